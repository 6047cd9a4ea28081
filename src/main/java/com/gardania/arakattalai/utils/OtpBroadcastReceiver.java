/*
 * Pulls a one-time code out of an SMS Retriever broadcast. onReceive ignores anything that is not
 * a successful SMS_RETRIEVED_ACTION carrying a message. Otherwise it passes the first standalone
 * four-digit group in the text to the listener. The listener must be set with setOtpListener
 * before the broadcast arrives; with none set, the code is dropped.
 */
package com.gardania.arakattalai.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever broadcast and hands the first 4-digit code in the message to the
 * listener set with setOtpListener.
 */
public class OtpBroadcastReceiver extends BroadcastReceiver {

    public interface OtpListener {
        void onOtpReceived(String otp);
    }

    /**
     * The word boundaries stop four digits inside a longer number from matching: "Your OTP is
     * 4821" yields 4821, while "123456" yields nothing.
     */
    private static final Pattern OTP_PATTERN = Pattern.compile("\\b\\d{4}\\b");

    private OtpListener otpListener;

    public void setOtpListener(OtpListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Object status = extras.get(SmsRetriever.EXTRA_STATUS);
        // The instanceof check means a missing or differently typed status extra is ignored rather
        // than causing a ClassCastException.
        if (!(status instanceof Status) || ((Status) status).getStatusCode() != CommonStatusCodes.SUCCESS) {
            return;
        }
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (message == null || otpListener == null) {
            return;
        }
        Matcher matcher = OTP_PATTERN.matcher(message);
        if (matcher.find()) {
            otpListener.onOtpReceived(matcher.group());
        }
    }
}
