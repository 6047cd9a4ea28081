// Stand-in for the uCrop library's crop screen (com.yalantis.ucrop.UCropActivity). It shows no
// crop frame: it crops the input at once around its centre to the requested aspect ratio, scales
// the crop down to the maximum size, writes it as a JPEG to the output Uri and returns that Uri.
// An unreadable input returns UCrop.RESULT_ERROR with the error.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(request.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("The input is not an image");
            }
            int width = source.getWidth(), height = source.getHeight();
            float x = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), y = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            float ratio = x > 0 && y > 0 ? x / y : (float) width / height;
            int cropWidth = Math.min(width, Math.round(height * ratio));
            int cropHeight = Math.min(height, Math.round(width / ratio));
            Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            int maxWidth = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), maxHeight = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
            float scale = 1;
            if (maxWidth > 0 && maxHeight > 0) {
                scale = Math.min(1, Math.min((float) maxWidth / cropWidth, (float) maxHeight / cropHeight));
            }
            if (scale < 1) {
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)),
                        Math.max(1, Math.round(cropHeight * scale)), true);
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    throw new IOException("Could not write the cropped image");
                }
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (IOException | RuntimeException e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }
}
