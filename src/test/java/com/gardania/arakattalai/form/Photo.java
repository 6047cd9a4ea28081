package com.gardania.arakattalai.form;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Drives a photo change as the image picker and the crop screen answer it. */
final class Photo {
    private Photo() {
    }

    /** Answers the pick with the image, runs the crop screen it opens, hands back and returns that screen's result. */
    static Intent pickAndCrop(Activity host, Uri image) {
        ShadowActivity shadow = shadowOf(host);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        Intent crop = shadow.getNextStartedActivity();
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).setup().get());
        shadow.receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
        return cropper.getResultIntent();
    }
}
