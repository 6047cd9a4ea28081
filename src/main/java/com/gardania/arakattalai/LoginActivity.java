/*
 * Runs a login screen. Once the camera and media permissions are granted, it posts the device ID
 * to the server; a device record with status 1 loads the user and reference data, applies the
 * user's language and moves on, and otherwise the loader overlay is hidden so the mobile-number
 * form can be used. Submitting a number posts it with a locally generated four-digit code, then
 * switches to the code form and starts the SMS Retriever, whose receiver (registered from onStart
 * to onStop) fills the code field. A matching code triggers device registration, after which the
 * returned user record picks the registration or main screen. All three server calls share one
 * Volley queue and hand their results to config setters.
 */
package com.gardania.arakattalai;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.chaos.view.PinView;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.utils.AppSignatureHelper;
import com.gardania.arakattalai.utils.CustomJsonArrayRequest;
import com.gardania.arakattalai.utils.CustomJsonObjectRequest;
import com.gardania.arakattalai.utils.OtpBroadcastReceiver;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    /**
     * Overlay that each server call shows and that is hidden again when the user has to act on the
     * form beneath it.
     */
    private RelativeLayout loaderLayout;
    private RelativeLayout payment_pendingLayout;
    private LinearLayout mobile_number_lyt, otp_lyt;
    private LottieAnimationView loader;
    private MaterialButton btnRetry, btnLogin, btnOtp;
    private EditText edit_mobile;
    private PinView edit_otp;
    /**
     * Chosen by SDK level in requestPermissionsIfNeeded and reread by every grant check, so it
     * must be set before any of those checks run.
     */
    private String[] requiredPermissions;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so on a device that
     * has been running longer than two seconds the first press never exits.
     */
    private long backPressedTime;
    private Toast backPressedToast;
    /**
     * Request code that onRequestPermissionsResult matches to recognise this screen's own
     * permission requests.
     */
    private static final int REQUEST_PERMISSIONS = 101;

    /**
     * A new receiver is created in each onStart and unregistered in onStop, so it listens only
     * while the screen is visible.
     */
    private OtpBroadcastReceiver otpBroadcastReceiver;
    private RequestQueue requestQueue;

    /**
     * The expected code: generated once in onCreate, sent to the server with the mobile number,
     * and compared with the digits the user enters.
     */
    private int otp;
    private String appHash, appName;
    private String otp_message;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loaderLayout = findViewById(R.id.loaderLayout);
        payment_pendingLayout = findViewById(R.id.payment_pendingLayout);
        mobile_number_lyt = findViewById(R.id.mobile_number_lyt);
        otp_lyt = findViewById(R.id.otp_lyt);
        loader = findViewById(R.id.loader);
        btnRetry = findViewById(R.id.btnRetry);
        edit_mobile = findViewById(R.id.edit_mobile);
        edit_otp = findViewById(R.id.edit_otp);
        btnLogin = findViewById(R.id.btnLogin);
        btnOtp = findViewById(R.id.btnOtp);
        TextView btnRegister = findViewById(R.id.btnRegister);

        // ANDROID_ID becomes the device identity sent in every request below.
        config.setDevice_id(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        AppSignatureHelper appSignature = new AppSignatureHelper(this);
        // Only the first signature hash is used; it is appended to the message text built in
        // userMobileRegister.
        appHash = appSignature.getAppSignatures().get(0);
        appName = config.APP_NAME;
        // nextInt(9000) yields 0 to 8999, so adding 1000 gives 1000 to 9999, always four digits;
        // for example 4321 + 1000 = 5321.
        this.otp = new SecureRandom().nextInt(9000) + 1000;

        Log.d("DeviceID", "User Device ID: " + config.getDevice_id());
        Log.d("SMSRetriever", "App Hash: " + appHash);

        requestQueue = Volley.newRequestQueue(this);

        // The device check runs only once every required permission is granted, either from here
        // or from onRequestPermissionsResult.
        requestPermissionsIfNeeded();

        // Retry always repeats the device check, even when the call that failed was a
        // mobile-number or device registration.
        btnRetry.setOnClickListener(view -> {
            checkDeviceLogin(config.getDevice_id());
        });

        btnOtp.setOnClickListener(view -> {
            // Checks run in order: empty, shorter than four characters, then an exact string match
            // with the stored code; because the code is at least 1000, an entry such as 0123 can
            // never match.
            if (edit_otp.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please enter OTP", Toast.LENGTH_SHORT).show();
            } else if (edit_otp.getText().length() < 4) {
                Toast.makeText(this, "OTP must be 4 digits", Toast.LENGTH_SHORT).show();
            } else if (edit_otp.getText().toString().equals(String.valueOf(otp))) {
                // The mobile-number form is shown again before registration starts, so a failed
                // call leaves the user at that form.
                mobile_number_lyt.setVisibility(View.VISIBLE);
                otp_lyt.setVisibility(View.GONE);
                userDeviceRegister(config.getDevice_id());
            } else {
                Toast.makeText(this, "Please enter valid OTP", Toast.LENGTH_SHORT).show();
            }
        });

        btnLogin.setOnClickListener(view -> gotoLogin());
        btnRegister.setOnClickListener(view -> {
            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            startActivity(intent);
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Two presses within 2000 ms close every activity in the task; otherwise the press
                // time is recorded and a toast warns. For example, presses at 10000 and 11500 ms
                // exit, while presses at 10000 and 12500 ms only show the toast again.
                if (SystemClock.elapsedRealtime() - backPressedTime <= 2000) {

                    finishAffinity();
                } else {
                    Toast.makeText(
                            LoginActivity.this,
                            getString(R.string.msg_press_back_again_to_exit),
                            Toast.LENGTH_SHORT
                    ).show();
                    backPressedTime = SystemClock.elapsedRealtime();
                }
            }
        });
    }

    /**
     * Builds an adapter that draws the closed spinner with the app's spinner_item layout and the
     * open list with the platform's dropdown row; the caller attaches it to a spinner.
     */
    public ArrayAdapter<String> setSpinner(List<String> spinner_datas) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, spinner_datas);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    public void gotoLogin() {

        // Only a minimum of ten characters is enforced; longer input is sent exactly as typed.
        if (edit_mobile.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter your mobile number", Toast.LENGTH_SHORT).show();
        } else if (edit_mobile.getText().length() < 10) {
            Toast.makeText(this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else {
            // Sends the code generated in onCreate, so resubmitting the number reuses the same
            // code.
            userMobileRegister(config.getDevice_id(), edit_mobile.getText().toString(), otp);
        }
    }

    // Runtime permissions
    private void requestPermissionsIfNeeded() {
        // From Android 13 storage reading is split into per-media permissions, so the requested
        // list depends on the SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requiredPermissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        } else {
            requiredPermissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE             // < 13
            };
        }

        checkAndRequestPermissions();
    }

    private void checkAndRequestPermissions() {
        if (areAllPermissionsGranted(this, requiredPermissions)) {
            // All permissions granted
            gotoCheckDevice();
        } else {
            // Request missing permissions
            ActivityCompat.requestPermissions(this, getMissingPermissions(), REQUEST_PERMISSIONS);
        }
    }

    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    private boolean areAllPermissionsGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Recomputed from the current grant state on every call, so a repeated request asks only for
     * what is still missing.
     */
    private String[] getMissingPermissions() {
        return Arrays.stream(requiredPermissions)
                .filter(permission -> ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                .toArray(String[]::new);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Grants are rechecked against the full list rather than grantResults, which covers only
        // the permissions asked for in this round.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (areAllPermissionsGranted(this, requiredPermissions)) {
                // Permissions granted
                gotoCheckDevice();
            } else {
                // Permissions denied -> Show Explanation Dialog
                showPermissionExplanationDialog();
            }
        }
    }

    // ======= DIALOG ==========
    private void showPermissionExplanationDialog() {
        // shouldShowRequestPermissionRationale returns false once the user has chosen not to be
        // asked again, so when no missing permission needs a rationale the user is sent to app
        // settings instead of being prompted again.
        boolean showRationale = false;
        for (String permission : getMissingPermissions()) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showRationale = true;
                break;
            }
        }

        if (showRationale) {
            new AlertDialog.Builder(this)
                    .setTitle("Permissions Required")
                    .setMessage("You must accept all permissions to continue.")
                    .setCancelable(false)
                    .setPositiveButton("Try Again", (dialog, which) -> {
                        // Asking again ends in onRequestPermissionsResult, which repeats this
                        // grant check.
                        ActivityCompat.requestPermissions(this, getMissingPermissions(), REQUEST_PERMISSIONS);
                    })
                    .setNegativeButton("Exit", (dialog, which) -> finish())
                    .show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Permissions Permanently Denied")
                    .setMessage("You have permanently denied some permissions. Please go to Settings and enable them manually.")
                    .setCancelable(false)
                    .setPositiveButton("Open Settings", (dialog, which) -> openAppSettings())
                    .setNegativeButton("Exit", (dialog, which) -> finish())
                    .show();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI opens this app's own details page in system settings.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void gotoCheckDevice() {
        checkDeviceLogin(config.getDevice_id());
    }

    /*
     *   USER REGISTER FROM MOBILE NUMBER
     */

    private void userDeviceRegister(String device_id) {
        // Shows the overlay and loader and hides retry; the failure paths reverse the last two but
        // leave the overlay up, so the retry button stays reachable.
        loaderLayout.setVisibility(View.VISIBLE);
        loader.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        String url = config.SERVER_ADDRESS + "/api/userdevice/register";

        JSONObject postParams = new JSONObject();
        try {
            postParams.put("auth_key", config.AUTH_KEY);
            postParams.put("device_id", device_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The response must contain a user object and a user_donations array; if either key is
        // missing, the catch shows the retry button.
        CustomJsonObjectRequest postRequest = new CustomJsonObjectRequest(
                Request.Method.POST, url, postParams,
                response -> {
                    try {
                        JSONObject user = response.getJSONObject("user");
                        JSONArray user_donations = response.getJSONArray("user_donations");

                        // Store user data globally
                        setUserData(user);
                        config.setUser_donation(user_donations);

                        // Redirect based on profile status
                        setIntent(user);

                    } catch (JSONException e) {
                        loader.setVisibility(View.GONE);
                        btnRetry.setVisibility(View.VISIBLE);
                        Toast.makeText(this, "Network Error3: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    error.printStackTrace();
                    loader.setVisibility(View.GONE);
                    btnRetry.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "Network Error4: " + error.getMessage(), Toast.LENGTH_LONG).show();
                }
        );

        requestQueue.add(postRequest);
    }

    /**
     * mobileOtp is the code generated in onCreate; the server receives it together with the
     * number.
     */
    private void userMobileRegister(String device_id, String mobile_no, Integer mobileOtp) {
        loaderLayout.setVisibility(View.VISIBLE);
        loader.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        String url = config.SERVER_ADDRESS + "/api/mobileno/register";


        JSONObject postParams = new JSONObject();
        try {
            postParams.put("auth_key", config.AUTH_KEY);
            postParams.put("device_id", device_id);
            postParams.put("mobile_no", mobile_no);
            postParams.put("mobile_otp", mobileOtp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomJsonArrayRequest postRequest = new CustomJsonArrayRequest(
                Request.Method.POST, url, postParams,
                response -> {
                    // An empty array means no user came back; the overlay is hidden without a
                    // message and the screen stays on the mobile-number step.
                    if (response.length() > 0) {
                        try {
                            JSONObject user = response.getJSONObject(0);

                            // Store user data globally
                            setUserData(user);

                            // Keeps the field equal to the code sent to the server; both hold the
                            // same value from onCreate.
                            otp = mobileOtp;
                            // The <#> prefix and the trailing app hash follow the SMS Retriever
                            // message format, which lets the retriever hand the SMS to this app.
                            otp_message = "Your OTP is " + otp + "\n\n<#> " + appName + ": " + otp + "\n" + appHash;
                            sendSms(otp_message, mobile_no);
                        } catch (JSONException e) {
                            loader.setVisibility(View.GONE);
                            btnRetry.setVisibility(View.VISIBLE);
                            Toast.makeText(this, "Network Error5: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        loaderLayout.setVisibility(View.GONE);
                    }
                },
                error -> {
                    error.printStackTrace();
                    loader.setVisibility(View.GONE);
                    btnRetry.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "Network Error6: " + error.getMessage(), Toast.LENGTH_LONG).show();
                }
        );


        requestQueue.add(postRequest);
    }

    /*
     *   CHECK DEVICE ID & DATA LOGIN
     */

    private void checkDeviceLogin(String device_id) {
        // Unlike the two registration calls, this changes only the loader and retry button and
        // leaves the overlay's visibility as it is.
        loader.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        String url = config.SERVER_ADDRESS + "/api/devicedata";

        JSONObject postParams = new JSONObject();
        try {
            postParams.put("auth_key", config.AUTH_KEY);
            postParams.put("device_id", device_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomJsonObjectRequest postRequest = new CustomJsonObjectRequest(
                Request.Method.POST, url, postParams,
                response -> {

                    try {
                        // All seven keys must be present even for an unknown device; if any one is
                        // missing, the parse error and the retry button are shown.
                        JSONArray user_device = response.getJSONArray("user_device");
                        JSONArray districts = response.getJSONArray("districts");
                        JSONArray services = response.getJSONArray("services");
                        JSONArray schemes = response.getJSONArray("schemes");
                        JSONArray user_donations = response.getJSONArray("user_donations");
                        JSONArray banners = response.getJSONArray("banners");
                        JSONObject settings = response.getJSONObject("site_settings");

                        // Reference lists are passed to config before the device status is
                        // checked, so they are set whether or not the device is logged in.
                        config.setDistrict(districts);
                        config.setService(services);
                        config.setScheme(schemes);
                        config.setSiteSettings(settings);
                        config.setBanners(banners);

                        // Only the first device record is read; a status other than 1, or no
                        // record at all, hides the overlay and leaves the user at the
                        // mobile-number form.
                        if (user_device.length() > 0) {
                            JSONObject u_device = user_device.getJSONObject(0);
                            int status = u_device.getInt("status");
                            if (status == 1) {

                                JSONObject user = response.getJSONObject("user");
                                config.setUser_donation(user_donations);
                                setUserData(user);
                                // MULTI LANGUAGES
                                String language = user.getString("app_lang");
                                // app_lang becomes the default locale and is applied to this
                                // activity's resources before setIntent starts the next screen.
                                Locale locale = new Locale(language);
                                Locale.setDefault(locale);
                                Configuration configuration = new Configuration();
                                configuration.setLocale(locale);
                                getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
                                setIntent(user);
                            } else {
                                loaderLayout.setVisibility(View.GONE);
                            }
                        } else {
                            loaderLayout.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        loader.setVisibility(View.GONE);
                        btnRetry.setVisibility(View.VISIBLE);
                        setToast("Parse Error: " + e.getMessage());
                    }
                },
                error -> {
                    error.printStackTrace();
                    loader.setVisibility(View.GONE);
                    btnRetry.setVisibility(View.VISIBLE);
                    setToast("Network Error: " + error.getMessage());
                }
        );

        requestQueue.add(postRequest);
    }

    /**
     * A user_status of 0 opens registration and any other value opens the main screen; in both
     * cases this activity finishes, so pressing back does not return to it.
     */
    private void setIntent(JSONObject user) throws JSONException {

        int user_status = user.getInt("user_status");
        if (user_status == 0) { // Not Completed Profile

            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
            startActivity(intent);
            finish();
        } else { // Clear to MainActivity

            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);

            finish();
        }
    }

    /**
     * Setters run in order, so if a later key such as email is missing, the earlier setters have
     * already run when the JSONException propagates.
     */
    private void setUserData(JSONObject user) throws JSONException {
        config.setUser_data(user);
        config.setUser_id(user.getInt("id"));
        config.setUser_name(user.getString("name"));
        config.setUser_email(user.getString("email"));
        config.setUser_mobile(user.getString("mobile_no"));
    }

    private void setToast(String error_message) {
        Toast.makeText(this, error_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the overlay, swaps the mobile-number form for the code form with focus on the code
     * field, then starts listening for the incoming SMS.
     */
    private void sendSms(String message, String phone) {
        loaderLayout.setVisibility(View.GONE);

        mobile_number_lyt.setVisibility(View.GONE);
        otp_lyt.setVisibility(View.VISIBLE);
        edit_otp.requestFocus();
        edit_otp.setFocusableInTouchMode(true);
        edit_otp.setCursorVisible(true);

        // Start listening for OTP
        startSmsListener();
    }

    private void startSmsListener() {
        // The retriever waits a limited time for one matching message; success and failure are
        // only logged, so after a failure the user can only type the code by hand.
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(aVoid -> Log.d("OTP", "SMS Retriever started"))
                .addOnFailureListener(e -> Log.e("OTP", "Failed to start SMS Retriever", e));
    }

    @Override
    protected void onStart() {
        super.onStart();

        otpBroadcastReceiver = new OtpBroadcastReceiver();
        // A received code is written into the field; the user still has to confirm it with the OTP
        // button.
        otpBroadcastReceiver.setOtpListener(code -> edit_otp.setText(code));

        // From Android 13, receivers registered at runtime must state whether they are exported.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            // Exported, since Play services sends the broadcast; SEND_PERMISSION lets only it do so.
            registerReceiver(otpBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        else
            registerReceiver(otpBroadcastReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Guards the unregister call; the field is assigned in each onStart before the matching
        // onStop.
        if (otpBroadcastReceiver != null) {
            unregisterReceiver(otpBroadcastReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replies that come after the screen is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
