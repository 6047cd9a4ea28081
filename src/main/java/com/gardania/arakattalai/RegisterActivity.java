/*
 * Runs a registration form that checks the profile fields, builds one JSON body and posts it to
 * the register endpoint, then acts on the reply. A returned payment record hands off to the
 * Razorpay checkout, whose success or failure callbacks come back into this activity; without one,
 * gotoNext decides between MainActivity and staying here. The scheme and donation-type choices are
 * built once in onCreate from config, and their positions index schemeList and serviceIds when the
 * body is posted. The donation list loads at start and again after a failed payment or an
 * incomplete profile, and its retry action reuses postRegister with a different body.
 */
package com.gardania.arakattalai;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.gardania.arakattalai.adapter.SchemeAdapter;
import com.gardania.arakattalai.adapter.UserDonationAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.databinding.ActivityRegisterBinding;
import com.gardania.arakattalai.pojo.Scheme;
import com.gardania.arakattalai.pojo.UserDonation;
import com.gardania.arakattalai.utils.CustomJsonArrayRequest;
import com.gardania.arakattalai.utils.CustomJsonObjectRequest;
import com.gardania.arakattalai.utils.UploadImage;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.IntConsumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Completes the profile of a user whose registration is not finished (user_status 0): the fields
 * that ProfileFragment edits, a payment scheme and an optional first donation, posted to
 * /api/userdata/register with donate_type 1. A returned payment opens Razorpay's checkout, whose
 * result comes back here; a complete profile then opens MainActivity. Below the form are the
 * user's donations (retry, invoice) and log out.
 */
public class RegisterActivity extends AppCompatActivity implements PaymentResultListener {

    /**
     * Request code for the gallery pick, checked in onActivityResult to tell that result apart
     * from UCrop's REQUEST_CROP.
     */
    private static final int PICK_IMAGE = 100;

    private ActivityRegisterBinding binding;
    /**
     * Filled once in onCreate in config.getScheme() order; the scheme position stored in config
     * indexes this list when registering.
     */
    private final List<Scheme> schemeList = new ArrayList<>();
    /**
     * Ids of config.service entries from index 1 on, kept parallel to the donation-type dropdown
     * names, so dropdown position i posts serviceIds.get(i).
     */
    private final List<Integer> serviceIds = new ArrayList<>();
    // As in ProfileFragment: gender is sent as its position, the languages as "ta" or "en".
    private int selectedGenderPosition = -1, selectedDonationTypePosition = 0;
    /**
     * Display names, turned into "ta" or "en" only when posting; the defaults are what gets sent
     * if the user never opens these dropdowns.
     */
    private String selectedAppLang = "English", selectedContentLang = "Tamil";
    /**
     * Shared by every request on this screen; created in onCreate and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the Razorpay checkout ahead of time, before any payment is started.
        Checkout.preload(getApplicationContext());
        requestQueue = Volley.newRequestQueue(this);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Starts the chain pick, then crop, then upload, all handled in onActivityResult.
        binding.btnChangeProfile.setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE));
        binding.btnFetch.setOnClickListener(v -> {
            String pincode = binding.editPincode.getText().toString();
            // Only the length is checked here, so any six characters go to the lookup;
            // profileError later insists on six digits.
            if (pincode.length() == 6) {
                fetchPincodeDetails(pincode);
            } else {
                toast(getString(R.string.reg_msg_valid_pincode));
            }
        });

        String[] genderItems = {getString(R.string.profile_gender_male), getString(R.string.profile_gender_female), getString(R.string.profile_gender_transgender), getString(R.string.profile_gender_prefer_not_to_say)};
        // The position stays -1 until a gender is tapped, and profileError rejects -1.
        setDropdown(binding.dropdownGender, genderItems, position -> selectedGenderPosition = position);
        String[] appLangItems = {"English", "Tamil"};
        // The lambda reads the captured array, so tapping position 1 stores "Tamil".
        setDropdown(binding.dropdownAppLang, appLangItems, position -> selectedAppLang = appLangItems[position]);
        String[] contentLangItems = {"Tamil", "English"};
        setDropdown(binding.dropdownContentLang, contentLangItems, position -> selectedContentLang = contentLangItems[position]);

        // Checked copies the login mobile into the WhatsApp field and locks it; unchecked unlocks
        // and empties it.
        binding.checkboxSameNumber.setOnCheckedChangeListener((button, isChecked) -> {
            binding.editWhatsapp.setEnabled(!isChecked);
            binding.editWhatsapp.setText(isChecked ? config.getUser_mobile() : "");
        });

        // A new picker and formatter are built on each tap of the field.
        binding.editDob.setOnClickListener(v -> {
            MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                    .setTitleText("Select Date of Birth")
                    .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                    .build();
            // The selection is midnight UTC of the chosen day, so it is written in UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Picking 5 March 1990 writes "05-03-1990" into the field, the form later posted as
            // dob.
            datePicker.addOnPositiveButtonClickListener(selection -> binding.editDob.setText(sdf.format(new Date(selection))));
            datePicker.show(getSupportFragmentManager(), "DATE_PICKER");
        });

        // LoginActivity's register link opens this screen before any login, with no user yet.
        JSONObject user = config.getUser_data() != null ? config.getUser_data() : new JSONObject();
        // The schemes; the one posted is config.select_scheme's, where SchemeAdapter keeps the choice.
        JSONArray schemeArray = config.getScheme();
        // Index of the user's current scheme in schemeList; stays 0, the first scheme, when no id
        // matches or the user object is empty, since optInt then gives 0.
        int selectScheme = 0;
        for (int i = 0; i < schemeArray.length(); i++) {
            try {
                JSONObject scheme = schemeArray.getJSONObject(i);
                if (user.optInt("scheme_sno") == scheme.getInt("id")) {
                    // The size is read before the add, so it is the index this scheme is about to
                    // get.
                    selectScheme = schemeList.size();
                }
                // Descriptions carry line breaks as a literal backslash-n, turned into real
                // newlines for display.
                schemeList.add(new Scheme(scheme.getInt("id"), 1, scheme.getString("scheme_name"),
                        scheme.getString("description").replace("\\n", "\n"), scheme.getInt("amount")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With no schemes the section is hidden and register posts no scheme_id.
        binding.schemeLyt.setVisibility(schemeList.isEmpty() ? View.GONE : View.VISIBLE);
        SchemeAdapter schemeAdapter = new SchemeAdapter(this, schemeList);
        binding.schemeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.schemeRecyclerview.setAdapter(schemeAdapter);
        schemeAdapter.setSelectedPosition(selectScheme);

        // Donation types as DonationFragment lists them: config.service without its entry 0.
        List<String> serviceNames = new ArrayList<>();
        // The names follow the stored app_lang, not the language chosen on this form; "ta" picks
        // the Tamil names.
        boolean tamil = "ta".equals(user.optString("app_lang"));
        // Starts at 1, so config.service entry 0 never appears among the donation types.
        for (int j = 1; j < config.service.length(); j++) {
            JSONObject service = config.service.optJSONObject(j);
            serviceIds.add(service.optInt("id"));
            serviceNames.add(service.optString(tamil ? "service_tname" : "service_name"));
        }
        binding.donationLyt.setVisibility(serviceIds.isEmpty() ? View.GONE : View.VISIBLE);
        // The tapped position later indexes serviceIds.
        setDropdown(binding.dropdownDonationType, serviceNames.toArray(new String[0]), position -> selectedDonationTypePosition = position);
        if (!serviceNames.isEmpty()) {
            // Shows the first type without filtering or opening the list;
            // selectedDonationTypePosition starts at 0, so the shown text and the posted id agree
            // even with no tap.
            binding.dropdownDonationType.setText(serviceNames.get(0), false);
        }

        // Both buttons share register; only the donate path checks an amount and adds the donation
        // fields.
        binding.btnRegister.setOnClickListener(v -> register(false));
        binding.btnDonate.setOnClickListener(v -> register(true));
        binding.btnRetry.setOnClickListener(v -> loadUserDonations());
        // Logging out needs a confirmation before gotoLogOut posts anything.
        binding.btnLogout.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Confirm Logout")
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", (dialog, which) -> gotoLogOut())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show());

        binding.userdonationRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // JavaScript and the "Android" bridge let the invoice page call WebAppActivityInterface,
        // and the plain WebViewClient keeps link loads inside this WebView.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.addJavascriptInterface(new WebAppActivityInterface(this, binding.webView), "Android");
        // Closing only hides the overlay; the loaded page stays in the WebView.
        binding.btnClose.setOnClickListener(v -> binding.webViewLayout.setVisibility(View.GONE));
        loadUserDonations();
    }

    /**
     * Shows the items and passes only the tapped position to onChosen, so each caller's array
     * order must match how it maps positions to values.
     */
    private void setDropdown(MaterialAutoCompleteTextView dropdown, String[] items, IntConsumer onChosen) {
        dropdown.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        dropdown.setOnItemClickListener((parent, view, position, id) -> onChosen.accept(position));
    }

    /** Fills city, district, state, country and the area choices as ProfileFragment does. */
    private void fetchPincodeDetails(String pincode) {
        // The loader stays up until one of the two callbacks hides it.
        binding.loaderLayout.setVisibility(View.VISIBLE);
        CustomJsonArrayRequest request = new CustomJsonArrayRequest(Request.Method.GET, config.PINCODE_API + pincode, null,
                response -> {
                    binding.loaderLayout.setVisibility(View.GONE);
                    try {
                        // Only the first element of the reply is read; with no offices the fields
                        // stay as they were, and a missing key lands in the catch, which also
                        // leaves them unchanged.
                        JSONArray offices = response.getJSONObject(0).getJSONArray("PostOffice");
                        if (offices.length() > 0) {
                            JSONObject first = offices.getJSONObject(0);
                            // The old area is cleared because its choices belonged to the previous
                            // pincode.
                            binding.areaAutoComplete.setText("");
                            binding.editCity.setText(first.getString("Block"));
                            binding.editDistrict.setText(first.getString("District"));
                            binding.editState.setText(first.getString("State"));
                            binding.editCountry.setText(first.getString("Country"));
                            // One area choice per post office, in reply order; city, district,
                            // state and country come from the first office only.
                            String[] areas = new String[offices.length()];
                            for (int i = 0; i < areas.length; i++) {
                                areas[i] = offices.getJSONObject(i).getString("Name");
                            }
                            binding.areaAutoComplete.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, areas));
                            // A tap on the field opens the area list without any typing.
                            binding.areaAutoComplete.setOnClickListener(v -> binding.areaAutoComplete.showDropDown());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    binding.loaderLayout.setVisibility(View.GONE);
                    toast("API Error");
                });
        requestQueue.add(request);
    }

    /** The first required field that is empty or short, in ProfileFragment's order; 0 when all pass. */
    private int profileError() {
        // fields and messages are parallel arrays, so an entry added to one needs its partner at
        // the same index in the other.
        TextView[] fields = {binding.editName, binding.editWhatsapp, binding.editDoorNo, binding.editStreet, binding.areaAutoComplete,
                binding.editCity, binding.editDistrict, binding.editState, binding.editCountry, binding.editPincode};
        int[] messages = {R.string.reg_msg_please_enter_your_name, R.string.reg_msg_please_enter_your_whatsapp_number,
                R.string.reg_msg_please_enter_your_door_no, R.string.reg_msg_please_enter_your_street,
                R.string.reg_msg_please_enter_your_area, R.string.reg_msg_please_enter_your_city,
                R.string.reg_msg_please_enter_your_district, R.string.reg_msg_please_enter_your_state,
                R.string.reg_msg_please_enter_your_country, R.string.reg_msg_please_enter_your_pincode};
        // The first empty field wins: with name and street both empty, only the name message is
        // returned.
        for (int i = 0; i < fields.length; i++) {
            // Trimmed, so a field of spaces counts as empty.
            if (fields[i].getText().toString().trim().isEmpty()) {
                return messages[i];
            }
        }
        // ProfileFragment reads the stored gender as an index into its four choices.
        if (selectedGenderPosition < 0) {
            return R.string.reg_msg_please_select_your_gender;
        }
        // Counts the untrimmed length, so "98765" fails while any ten or more characters pass.
        if (binding.editWhatsapp.getText().length() < 10) {
            return R.string.reg_msg_whatsapp_number_should_be_10_digits;
        }
        // Digits only, since the pincode is sent as a number.
        return binding.editPincode.getText().toString().matches("\\d{6}") ? 0 : R.string.reg_msg_pincode_should_be_6_digits;
    }

    /** With a donation, its amount must be a number of at least 100. */
    private void register(boolean donate) {
        // The profile is checked first and the amount only after it passes, so only one message is
        // shown.
        int error = profileError();
        String amountText = binding.etAmount.getText().toString().trim();
        if (donate && error == 0) {
            // Traced: "" asks for an amount, "12a" or a ten-digit value is invalid, "99" is under
            // 100, "500" passes; the nine-digit cap keeps parseInt within int range.
            error = amountText.isEmpty() ? R.string.reg_msg_enter_donation_amount
                    : !amountText.matches("\\d{1,9}") ? R.string.reg_msg_enter_valid_amount
                    : Integer.parseInt(amountText) < 100 ? R.string.reg_msg_enter_valid_amount_greater_than_100 : 0;
        }
        if (error != 0) {
            toast(getString(error));
            return;
        }
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("auth_key", config.AUTH_KEY);
            // Marks this as the registration post, unlike retryPayment, which sends 0.
            postParams.put("donate_type", 1);
            postParams.put("user_id", config.getUser_id());
            postParams.put("donar_name", binding.editName.getText().toString());
            postParams.put("father_name", binding.editFname.getText().toString());
            postParams.put("gender", selectedGenderPosition);
            postParams.put("app_lang", "Tamil".equals(selectedAppLang) ? "ta" : "en");
            postParams.put("content_lang", "Tamil".equals(selectedContentLang) ? "ta" : "en");
            postParams.put("whatsapp_no", binding.editWhatsapp.getText().toString());
            postParams.put("dob", binding.editDob.getText().toString());
            postParams.put("email", binding.editEmail.getText().toString());
            postParams.put("pancard", binding.editPancard.getText().toString());
            postParams.put("door_no", binding.editDoorNo.getText().toString());
            postParams.put("street", binding.editStreet.getText().toString());
            postParams.put("area", binding.areaAutoComplete.getText().toString());
            postParams.put("city", binding.editCity.getText().toString());
            postParams.put("district", binding.editDistrict.getText().toString());
            postParams.put("state", binding.editState.getText().toString());
            postParams.put("country", binding.editCountry.getText().toString());
            // profileError has already required six digits, so this parse cannot throw here.
            postParams.put("pincode", Integer.valueOf(binding.editPincode.getText().toString()));
            if (!schemeList.isEmpty()) {
                // Skipped when no schemes were loaded.
                postParams.put("scheme_id", schemeList.get(config.getSelect_scheme()).getId());
            }
            if (donate) {
                // A single donation: is_scheme 0 and members 1 are fixed, and the service comes
                // from the dropdown position.
                postParams.put("service_id", serviceIds.get(selectedDonationTypePosition));
                postParams.put("is_scheme", 0);
                postParams.put("amount", Integer.parseInt(amountText));
                postParams.put("members", 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postRegister(postParams);
    }

    /**
     * Posts to /api/userdata/register and stores the returned user. A returned payment opens the
     * checkout; without one, a complete profile opens MainActivity.
     */
    private void postRegister(JSONObject postParams) {
        // Retry is hidden while this request runs.
        binding.loaderLayout.setVisibility(View.VISIBLE);
        binding.btnRetry.setVisibility(View.GONE);
        CustomJsonObjectRequest postRequest = new CustomJsonObjectRequest(Request.Method.POST,
                config.SERVER_ADDRESS + "/api/userdata/register", postParams,
                response -> {
                    try {
                        // Both arrays must be present; a missing one goes to the catch and shows
                        // "Something went wrong".
                        JSONArray userArray = response.getJSONArray("user");
                        JSONArray paymentArray = response.getJSONArray("user_payment");
                        // An empty user array stores nothing and leaves the form as it is.
                        if (userArray.length() == 0) {
                            binding.loaderLayout.setVisibility(View.GONE);
                            return;
                        }
                        JSONObject user = userArray.getJSONObject(0);
                        // The user is stored before any payment, so gotoNext after a successful
                        // payment reads the new user_status.
                        config.setUser_data(user);
                        config.setUser_id(user.getInt("id"));
                        config.setUser_name(user.getString("name"));
                        config.setUser_email(user.getString("email"));
                        config.setUser_mobile(user.getString("mobile_no"));
                        // Only the first payment record is used.
                        if (paymentArray.length() > 0) {
                            JSONObject payment = paymentArray.getJSONObject(0);
                            startPayment(payment.getString("razorpay_order_id"), user.getString("name"), user.getString("mobile_no"),
                                    payment.getInt("amount"), payment.getInt("id"));
                        } else {
                            gotoNext();
                        }
                    } catch (JSONException e) {
                        binding.loaderLayout.setVisibility(View.GONE);
                        toast("Something went wrong");
                    }
                },
                error -> {
                    binding.loaderLayout.setVisibility(View.GONE);
                    toast("Network Error");
                });
        requestQueue.add(postRequest);
    }

    /**
     * Opens Razorpay's checkout for an order the server already created; the outcome arrives later
     * at onPaymentSuccess or onPaymentError.
     */
    private void startPayment(String razorpay_order_id, String name, String contact, int amountInRupees, int reference) {
        Checkout checkout = new Checkout();
        checkout.setKeyID(config.RAZORPAY_KEY);
        try {
            JSONObject options = new JSONObject();
            options.put("name", config.APP_NAME);
            options.put("description", "Service Donation");
            options.put("currency", "INR");
            options.put("order_id", razorpay_order_id);
            // Traced: a payment amount of 500 becomes 50000.
            options.put("amount", amountInRupees * 100); // paise
            options.put("prefill", new JSONObject().put("name", name).put("contact", contact));
            // The server's user_payment id, to match the gateway payment to it.
            options.put("notes", new JSONObject().put("reference", reference));
            checkout.open(this, options);
        } catch (Exception e) {
            // The loader is hidden here only when the checkout fails to open.
            binding.loaderLayout.setVisibility(View.GONE);
            toast("Error: " + e.getMessage());
        }
    }

    /** A complete profile opens MainActivity in the user's app language; otherwise the form stays. */
    private void gotoNext() {
        // Any status other than 1, such as 0, keeps the user here and refreshes the donation list.
        if (config.getUser_data().optInt("user_status") != 1) {
            loadUserDonations();
            return;
        }
        // app_lang is used as the locale code, "en" when missing; it is set both as default and on
        // the resources so MainActivity starts in that language.
        Locale locale = new Locale(config.getUser_data().optString("app_lang", "en"));
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        startActivity(new Intent(this, MainActivity.class));
        // Finished so that back from MainActivity does not return to this form.
        finish();
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        toast("Payment Success: " + razorpayPaymentID);
        // gotoNext reads the user stored in config before the checkout opened.
        gotoNext();
    }

    @Override
    public void onPaymentError(int code, String response) {
        toast("Payment Failed: " + response);
        // Reloading shows the failed donation in the list, where it can be retried.
        loadUserDonations();
    }

    /** The user's donations as MyDonationFragment lists them: retry re-pays a failed one, invoice opens in the WebView. */
    private void loadUserDonations() {
        binding.loaderLayout.setVisibility(View.VISIBLE);
        binding.btnRetry.setVisibility(View.GONE);
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("auth_key", config.AUTH_KEY);
            // The user id comes from config, which postRegister updates after each reply.
            postParams.put("user_id", config.getUser_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomJsonObjectRequest postRequest = new CustomJsonObjectRequest(Request.Method.POST,
                config.SERVER_ADDRESS + "/api/get-user-donations", postParams,
                response -> {
                    try {
                        JSONArray donationsArray = response.getJSONArray("user_donations");
                        // The raw array is kept in config as well as shown here.
                        config.setUser_donation(donationsArray);
                        // The invoice key is today's date as ddMMyyyy digits times a fixed factor,
                        // so the links built here depend on the day they are built.
                        long invKey = Long.parseLong(new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date())) * 254456;
                        List<UserDonation> donations = new ArrayList<>();
                        for (int i = 0; i < donationsArray.length(); i++) {
                            JSONObject obj = donationsArray.getJSONObject(i);
                            // Each invoice URL is SERVER_ADDRESS/bill-invoice/{donation
                            // id}/{invKey}.
                            donations.add(new UserDonation(true, obj.getInt("id"),
                                    config.SERVER_ADDRESS + "/bill-invoice/" + obj.getInt("id") + "/" + invKey,
                                    obj.getString("date_formatted"), obj.getString("time_formatted"), obj.optString("service_name", ""),
                                    obj.optString("service_tname", ""), obj.getInt("amount"), obj.getString("payment_status")));
                        }
                        // With no donations the list title is hidden.
                        binding.userDonationTitleText.setVisibility(donations.isEmpty() ? View.GONE : View.VISIBLE);
                        // A new adapter on each load: retry goes to retryPayment, an invoice URL
                        // opens in the WebView overlay.
                        binding.userdonationRecyclerview.setAdapter(new UserDonationAdapter(this, donations, this::retryPayment, url -> {
                            binding.webViewLayout.setVisibility(View.VISIBLE);
                            binding.webView.loadUrl(url);
                        }));
                        // The loader is hidden only after a successful parse; on either failure
                        // the retry button is shown instead.
                        binding.loaderLayout.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        binding.btnRetry.setVisibility(View.VISIBLE);
                        toast("Parse Error: " + e.getMessage());
                    }
                },
                error -> {
                    binding.btnRetry.setVisibility(View.VISIBLE);
                    toast("Network Error: " + error.getMessage());
                });
        requestQueue.add(postRequest);
    }

    /**
     * Pays again for an existing donation through the same register endpoint, naming it by
     * user_donation_id with donate_type 0 and service_id 0; the reply is handled as a
     * registration, so a returned payment reopens the checkout.
     */
    private void retryPayment(UserDonation donation) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("auth_key", config.AUTH_KEY);
            postParams.put("donate_type", 0);
            postParams.put("user_id", config.getUser_id());
            postParams.put("service_id", 0);
            postParams.put("user_donation_id", donation.getId());
            postParams.put("amount", donation.getAmount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postRegister(postParams);
    }

    /** As SettingFragment does: the server logs the device out, then LoginActivity opens. */
    private void gotoLogOut() {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("auth_key", config.AUTH_KEY);
            // The server logs out this device by its id.
            postParams.put("device_id", config.getDevice_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomJsonObjectRequest postRequest = new CustomJsonObjectRequest(Request.Method.POST,
                config.SERVER_ADDRESS + "/api/user-logout", postParams,
                response -> {
                    // LoginActivity opens only once the server answers; on a network error the
                    // user stays here.
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                },
                error -> toast("Network error"));
        requestQueue.add(postRequest);
    }

    /** The picked image is cropped square to at most 800x800 as ProfileFragment does, then uploaded. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery result goes to UCrop, whose own result comes back to this method as
        // REQUEST_CROP.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The same cache file is overwritten on each change.
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped.jpg"));
            UCrop.of(data.getData(), destinationUri).withAspectRatio(1, 1).withMaxResultSize(800, 800).start(this);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            File file = new File(UCrop.getOutput(data).getPath());
            binding.loaderLayout.setVisibility(View.VISIBLE);
            // The upload is tied to the current config user id; the callback hides the loader in
            // every case.
            UploadImage.uploadImage(file, config.SERVER_ADDRESS + "/", config.getUser_id(), config.AUTH_KEY, 0, (error, message, imagePath) -> {
                binding.loaderLayout.setVisibility(View.GONE);
                if (!error) {
                    // cropped.jpg is reused on each change, so no cached copy may be shown.
                    Glide.with(this).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.imageProfile);
                    try {
                        // The returned path is stored in the cached user, so later reads of config
                        // see the new picture.
                        config.getUser_data().put("profile_img", imagePath);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                // The server's message is shown whether the upload worked or not.
                toast(message);
            });
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            Throwable error = UCrop.getError(data);
            toast(getString(R.string.reg_msg_crop_error, error != null ? error.getMessage() : "Unknown error"));
        }
    }

    /**
     * Every message on this screen uses the long duration.
     */
    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replies that come after the screen is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }
}
