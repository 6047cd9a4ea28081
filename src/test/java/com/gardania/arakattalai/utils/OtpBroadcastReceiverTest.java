/*
 * Registers an OtpBroadcastReceiver for the SMS Retriever action and sends three broadcasts. The
 * first is a success whose message holds a four-digit code, the second a timeout, and the third a
 * success with no four-digit code. Only the first should reach the listener, once, as "4821".
 */
package com.gardania.arakattalai.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtpBroadcastReceiverTest {

    /**
     * Builds the intent the retriever would deliver, carrying a Status and the message text in its
     * extras.
     */
    private static Intent retrieved(Status status, String message) {
        return new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, status)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
    }

    @Test
    public void retrieverBroadcastHandsTheFourDigitCodeToTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        OtpBroadcastReceiver receiver = new OtpBroadcastReceiver();
        List<String> codes = new ArrayList<>();
        receiver.setOtpListener(codes::add);
        context.registerReceiver(receiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), Context.RECEIVER_NOT_EXPORTED);

        context.sendBroadcast(retrieved(Status.RESULT_SUCCESS, "Your OTP is 4821\n\n<#> Gardania: 4821\nAb+9Cd/Ef12"));
        context.sendBroadcast(retrieved(Status.RESULT_TIMEOUT, "Your OTP is 1111"));
        context.sendBroadcast(retrieved(Status.RESULT_SUCCESS, "Order 123456 has no code"));
        // sendBroadcast only queues delivery, so the looper is idled before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("4821"), codes);
    }
}
