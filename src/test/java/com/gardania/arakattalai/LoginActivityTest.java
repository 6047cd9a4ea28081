/*
 * Robolectric tests that drive LoginActivity against the server started by the StandInServer rule.
 * They cover a known device, login with a mobile number and OTP, an unreachable server and an
 * unexpected reply. Each test starts the activity through StandInServer.login or launch. It then
 * uses LocalServer.waitOnMain so Volley replies reach the main thread before it checks views,
 * toasts or the next started activity.
 */
package com.gardania.arakattalai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gardania.arakattalai.config.config;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule public StandInServer server = new StandInServer();

    /**
     * Clicks first and then reads the latest toast, so the assertion sees what this click
     * produced; a click that shows no toast would return an older one.
     */
    private static String toastAfter(View button) {
        button.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loggedInDeviceOpensMainOrRegisterWithItsLanguage() throws Exception {
        // A different default locale is set first, so the final assertion shows that the default
        // now matches the app_lang in the stored user data.
        Locale.setDefault(new Locale("ta"));
        Intent next = StandInServer.launch(StandInServer.LOGGED_IN_DEVICE);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Senthil Kumar", config.getUser_data().getString("name"));
        assertEquals(config.getUser_data().getString("app_lang"), Locale.getDefault().getLanguage());

        next = StandInServer.launch("a1b2c3d4e5f60002"); // user 2, user_status 0
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unknownDeviceLogsInWithMobileNumberAndOtp() throws Exception {
        LoginActivity login = StandInServer.login("feedc0de00000099");
        View form = login.findViewById(R.id.mobile_number_lyt), otpForm = login.findViewById(R.id.otp_lyt);
        // The mobile form is checked only once the loader has gone, which happens after the device
        // lookup returns.
        LocalServer.waitOnMain(() -> login.findViewById(R.id.loaderLayout).getVisibility() == View.GONE);
        assertTrue(form.isShown());

        EditText mobile = login.findViewById(R.id.edit_mobile), otp = login.findViewById(R.id.edit_otp);
        View send = login.findViewById(R.id.btnLogin), verify = login.findViewById(R.id.btnOtp);
        assertEquals("Please enter your mobile number", toastAfter(send));
        // Five digits is rejected, while the ten-digit number that follows passes validation and
        // sends the request.
        mobile.setText("98765");
        assertEquals("Please enter valid mobile number", toastAfter(send));
        mobile.setText("9876543210");
        send.performClick();
        LocalServer.waitOnMain(otpForm::isShown);
        assertTrue(otpForm.isShown() && !form.isShown());

        // The stand-in's SMS gateway prints the text; the OTP form takes that code.
        Matcher sms = Pattern.compile("SMS to 9876543210: .* OTP is (\\d{4})").matcher(String.join("\n", server.output));
        // The code is read from the server process output, so the test never needs to know how it
        // was chosen; the whole output is the failure message, to help diagnosis.
        assertTrue(server.output.toString(), sms.find());
        String code = sms.group(1);
        assertEquals("Please enter OTP", toastAfter(verify));
        otp.setText("12");
        assertEquals("OTP must be 4 digits", toastAfter(verify));
        // Picks a four-digit value that is guaranteed to differ from the real code, so the
        // wrong-OTP message cannot be skipped by a chance match.
        otp.setText(code.equals("1000") ? "1001" : "1000");
        assertEquals("Please enter valid OTP", toastAfter(verify));

        // The SMS Retriever hands the message to OtpBroadcastReceiver, which fills the PIN view. Play services,
        // another app, sends it: the receiver is exported and takes it only from a holder of SEND_PERMISSION.
        ShadowApplication.Wrapper receiver = shadowOf(login.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.intentFilter.hasAction(SmsRetriever.SMS_RETRIEVED_ACTION)).findFirst().get();
        // Masking with the flag tests that one bit, whatever other flags the registration carries.
        assertEquals(Context.RECEIVER_EXPORTED, receiver.flags & Context.RECEIVER_EXPORTED);
        assertEquals(SmsRetriever.SEND_PERMISSION, receiver.broadcastPermission);
        // Granting the permission lets the sent broadcast pass the receiver's broadcastPermission
        // requirement.
        shadowOf(login.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // The code appears twice in the message, and the receiver passes on its first standalone
        // four-digit match, which is that same value.
        login.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(login.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your OTP is " + code + "\n\n<#> Gardania: " + code));
        LocalServer.waitOnMain(() -> code.equals(otp.getText().toString()));
        assertEquals(code, otp.getText().toString());

        verify.performClick(); // /api/userdevice/register; 9876543210 is user 1, whose profile is complete
        // peek leaves the intent in place, so the next line can still take it with
        // getNextStartedActivity.
        LocalServer.waitOnMain(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerShowsRetryAndRetryReachesIt() throws Exception {
        String url = config.SERVER_ADDRESS;
        // Port 1 on loopback normally refuses connections at once, so the request fails quickly
        // with a network error.
        config.SERVER_ADDRESS = "http://127.0.0.1:1";
        LoginActivity login = StandInServer.login(StandInServer.LOGGED_IN_DEVICE);
        View retry = login.findViewById(R.id.btnRetry);
        LocalServer.waitOnMain(retry::isShown);
        assertTrue(retry.isShown());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Network Error"));

        // Restoring the rule's address before clicking lets the retry reach the running server and
        // follow the normal logged-in path to MainActivity.
        config.SERVER_ADDRESS = url;
        retry.performClick();
        LocalServer.waitOnMain(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unexpectedReplyShowsParseErrorAndRetry() throws Exception {
        // The reply is valid JSON with an empty user_device array, and the activity reports it as
        // a parse error with a Retry button.
        try (LocalServer bad = new LocalServer().on("/api/devicedata", ex -> LocalServer.reply(ex, 200, "{\"user_device\":[]}"))) {
            // An empty path leaves the URL ending at the port, the same shape the rule gives
            // SERVER_ADDRESS.
            config.SERVER_ADDRESS = bad.url("");
            LoginActivity login = StandInServer.login(StandInServer.LOGGED_IN_DEVICE);
            View retry = login.findViewById(R.id.btnRetry);
            LocalServer.waitOnMain(retry::isShown);
            assertTrue(retry.isShown());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Parse Error"));
        }
    }
}
