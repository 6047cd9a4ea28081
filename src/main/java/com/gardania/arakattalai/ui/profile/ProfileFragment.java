/*
 * Shows and edits the signed-in user's profile, starting from the record that
 * config.getUser_data() returns. onCreateView binds the form, wires its listeners and fills it
 * through setUserData. A pincode lookup fills the address fields and an area list. A picked image
 * is cropped by UCrop, sent with UploadImage and written back as profile_img. The update button
 * runs the field checks in checkForSubscription, then gotoRegister posts the form, stores the
 * returned user in config, switches the locale and recreates the activity; one Volley queue serves
 * both requests and is cancelled and stopped in onDestroyView.
 */
package com.gardania.arakattalai.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.gardania.arakattalai.MainActivity;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.utils.CustomJsonObjectRequest;
import com.gardania.arakattalai.utils.UploadImage;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {

    /**
     * Created near the end of onCreateView and shared by fetchPincodeDetails and gotoRegister;
     * onDestroyView stops it, so requests can only be queued while the view exists.
     */
    private RequestQueue requestQueue;
    private TextInputEditText etName, etFname, etWhatsapp, etDob, etEmail, etPancard;
    private TextInputEditText etDoorNo, etStreet, etCity, etDistrict, etState, etCountry, etPincode;
    private MaterialAutoCompleteTextView dropdownGender, dropdownAppLanguage, dropdownContentLanguage, areaAutoComplete;
    private MaterialCheckBox checkboxSameNumber;
    private MaterialButton btnUpdate, btnFetch;
    private RelativeLayout loaderLayout;
    private LottieAnimationView loader;
    private MaterialButton btnRetry;
    private ShapeableImageView image_profile;
    /**
     * genderAdapter is kept as a field so setUserData can turn the stored gender index back into
     * its label with getItem.
     */
    private ArrayAdapter<String> genderAdapter, appLangAdapter, contentLangAdapter;

    /**
     * Index into the gender list, posted as is under "gender"; -1 means nothing was picked, and
     * the update checks do not reject it, so -1 can be sent.
     */
    private int selectedGenderPosition = -1;
    /**
     * setUserData replaces these with the stored languages and the dropdown listeners with the
     * clicked ones; gotoRegister maps "Tamil" to "ta" and anything else to "en".
     */
    private String selectedAppLang = "English";
    private String selectedContentLang = "Tamil";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);

        loaderLayout = rootView.findViewById(R.id.loaderLayout);
        loader = rootView.findViewById(R.id.loader);
        btnRetry = rootView.findViewById(R.id.btnRetry);
        btnUpdate = rootView.findViewById(R.id.btnUpdate);

        image_profile = rootView.findViewById(R.id.image_profile);
        MaterialButton btnChangeProfile = rootView.findViewById(R.id.btnChangeProfile);
        btnChangeProfile.setOnClickListener(view -> {
            Intent picker = new Intent(Intent.ACTION_PICK);
            picker.setType("image/*"); // Only images
            // Request code 100 is what onActivityResult matches to hand the picked image to the
            // cropper.
            startActivityForResult(picker, 100);
        });

        // Input Fields
        etName = rootView.findViewById(R.id.edit_name);
        etFname = rootView.findViewById(R.id.edit_fname);
        checkboxSameNumber = rootView.findViewById(R.id.checkbox_same_number);
        etWhatsapp = rootView.findViewById(R.id.edit_whatsapp);
        etDob = rootView.findViewById(R.id.edit_dob);
        etEmail = rootView.findViewById(R.id.edit_email);
        etPancard = rootView.findViewById(R.id.edit_pancard);

        // Address Fields
        etDoorNo = rootView.findViewById(R.id.edit_door_no);
        etStreet = rootView.findViewById(R.id.edit_street);
        etCity = rootView.findViewById(R.id.edit_city);
        etDistrict = rootView.findViewById(R.id.edit_district);
        etState = rootView.findViewById(R.id.edit_state);
        etCountry = rootView.findViewById(R.id.edit_country);
        etPincode = rootView.findViewById(R.id.edit_pincode);

        btnFetch = rootView.findViewById(R.id.btnFetch);
        areaAutoComplete = rootView.findViewById(R.id.areaAutoComplete);

        btnFetch.setOnClickListener(v -> {

            String pincode = etPincode.getText().toString();

            // Only a length of exactly 6 is checked here, e.g. "60001" shows the toast; the
            // characters themselves are not checked.
            if (pincode.length() == 6) {
                fetchPincodeDetails(pincode);
            } else {
                Toast.makeText(getContext(), "Enter valid pincode", Toast.LENGTH_SHORT).show();
            }
        });

        // Gender Dropdown
        dropdownGender = rootView.findViewById(R.id.dropdown_gender);
        // The order of these items fixes the meaning of the stored gender index: 0 male, 1 female,
        // 2 transgender, 3 prefer not to say; setUserData reads the same positions back.
        String[] genderItems = {getString(R.string.profile_gender_male), getString(R.string.profile_gender_female), getString(R.string.profile_gender_transgender), getString(R.string.profile_gender_prefer_not_to_say)};
        genderAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, genderItems);
        dropdownGender.setAdapter(genderAdapter);
        dropdownGender.setOnItemClickListener((parent, view, position, id) -> selectedGenderPosition = position);

        // App Language Dropdown
        dropdownAppLanguage = rootView.findViewById(R.id.dropdown_app_lang);
        String[] appLangItems = {"English", "Tamil"};
        appLangAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, appLangItems);
        dropdownAppLanguage.setAdapter(appLangAdapter);
        // The display name, not a code, is kept; gotoRegister turns it into "ta" or "en" when
        // posting.
        dropdownAppLanguage.setOnItemClickListener((parent, view, position, id) -> selectedAppLang = appLangItems[position]);

        // Content Language Dropdown
        dropdownContentLanguage = rootView.findViewById(R.id.dropdown_content_lang);
        // The content list starts with Tamil while the app list starts with English; each listener
        // reads its own array, so positions map to the right name.
        String[] contentLangItems = {"Tamil", "English"};
        contentLangAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, contentLangItems);
        dropdownContentLanguage.setAdapter(contentLangAdapter);
        dropdownContentLanguage.setOnItemClickListener((parent, view, position, id) -> selectedContentLang = contentLangItems[position]);

        // Checkbox Listener for WhatsApp Number
        checkboxSameNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking copies the mobile number from config and locks the field, and
                // unchecking clears it; setUserData's setChecked(true) also fires this, which puts
                // the same matching number back.
                if (isChecked) {
                    etWhatsapp.setEnabled(false);
                    etWhatsapp.setText(config.getUser_mobile());
                } else {
                    etWhatsapp.setEnabled(true);
                    etWhatsapp.setText("");
                }
            }
        });

        // Date Picker Implementation
        etDob.setOnClickListener(view -> {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Build the date picker
            MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                    .setTitleText("Select Date of Birth")
                    .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                    .build();

            datePicker.show(getParentFragmentManager(), "DATE_PICKER");

            datePicker.addOnPositiveButtonClickListener(selection -> {
                Date selectedDate = new Date(selection);

                // dd-MM-yyyy is the same format setUserData writes, so the field has one format
                // whichever path filled it; e.g. 5 March 2004 shows "05-03-2004".
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String formattedDate = sdf.format(selectedDate);

                etDob.setText(formattedDate);
            });
        });

        // Nothing is sent unless every check in checkForSubscription passes.
        btnUpdate.setOnClickListener( view -> checkForSubscription());

        // setUserData makes no Volley request, so filling the form before the queue exists is
        // fine; the image is loaded through Glide.
        setUserData();

        requestQueue = Volley.newRequestQueue(requireContext());
        // The overlay is hidden until one of the requests shows it.
        loaderLayout.setVisibility(View.GONE);

        return rootView;
    }

    /**
     * Sends a GET to config.PINCODE_API plus the pincode and expects an array whose first object
     * holds a "PostOffice" array. The first post office fills city (from "Block"), district, state
     * and country, and the "Name" of every entry goes into the area dropdown. The area text is
     * cleared first, so an area from an earlier pincode is not kept.
     */
    private void fetchPincodeDetails(String pincode) {

        loaderLayout.setVisibility(View.VISIBLE);

        String url = config.PINCODE_API + pincode;

        JsonArrayRequest request = new JsonArrayRequest(

                JsonArrayRequest.Method.GET,
                url,
                null,

                response -> {

                    try {

                        // If element 0 or a "PostOffice" array is missing, a JSONException is
                        // thrown and the catch only hides the overlay, so the user sees no
                        // message.
                        JSONArray root = response.getJSONObject(0).getJSONArray("PostOffice");

                        // An empty list leaves every field unchanged, but the overlay is still
                        // hidden.
                        if (root.length() > 0) {

                            JSONObject first = root.getJSONObject(0);

                            areaAutoComplete.setText("");
                            etCity.setText(first.getString("Block"));
                            etDistrict.setText(first.getString("District"));
                            etState.setText(first.getString("State"));
                            etCountry.setText(first.getString("Country"));

                            List<String> areas = new ArrayList<>();

                            for (int i = 0; i < root.length(); i++) {
                                areas.add(root.getJSONObject(i).getString("Name"));
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                    getContext(),
                                    android.R.layout.simple_spinner_item,
                                    areas);

                            adapter.setDropDownViewResource(
                                    android.R.layout.simple_spinner_dropdown_item);

                            areaAutoComplete.setAdapter(adapter);

                            // Tapping the field opens the whole list without the user typing a
                            // filter.
                            areaAutoComplete.setOnClickListener(v -> areaAutoComplete.showDropDown());
                        }

                        // The overlay is hidden on each path: success, the catch below and the
                        // error listener.
                        loaderLayout.setVisibility(View.GONE);

                    } catch (Exception e) {

                        e.printStackTrace();
                        loaderLayout.setVisibility(View.GONE);
                    }
                },

                error -> {
                    loaderLayout.setVisibility(View.GONE);
                    Toast.makeText(getContext(), "API Error", Toast.LENGTH_SHORT).show();
                }
        );

        requestQueue.add(request);
    }

    /**
     * One try block covers every field, so the first missing key or unparseable date stops the
     * filling there. For example, a record without "dob" leaves email, PAN and all address fields
     * empty. Nothing happens when config holds no user data.
     */
    private void setUserData() {
        JSONObject userData;
        if (config.getUser_data() != null) {
            try {
                userData = config.getUser_data();

                // 1. Set Profile Image (using Glide)
                String userProfilePath = config.SERVER_ADDRESS + config.USER_PROFILE_PATH + userData.getString("profile_img");
                Log.d("Image URL",userProfilePath);
                // Both caches are skipped, so the picture is fetched fresh rather than taken from
                // an earlier cached copy of the same URL.
                Glide.with(this)
                        .load(userProfilePath)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(image_profile);

                // 2. Set Basic Info
                etName.setText(userData.getString("name"));
                etFname.setText(userData.getString("father_name"));
                etWhatsapp.setText(userData.getString("whatsapp_no"));
                if(userData.getString("whatsapp_no").equals(config.getUser_mobile())){
                    // setChecked runs the checkbox listener, which sets the field to the mobile
                    // number and disables it; the next line repeats the disable.
                    checkboxSameNumber.setChecked(true);
                    etWhatsapp.setEnabled(false);
                }

                // 3. Handle Dropdowns (Index-based selection)
                // 'gender' is an index into the gender list
                selectedGenderPosition = userData.getInt("gender");
                // Passing false as the filter flag sets the text without popping up a filtered
                // list.
                dropdownGender.setText(genderAdapter.getItem(selectedGenderPosition), false);

                // 'app_lang' is stored as a language code; "ta" means Tamil
                String appLangCode = userData.getString("app_lang");
                // Any code other than "ta" is shown as English.
                String appLangToSet = appLangCode.equals("ta") ? "Tamil" : "English";
                dropdownAppLanguage.setText(appLangToSet, false);
                // The field is synced by hand because setText does not fire the item click
                // listener that normally updates it.
                selectedAppLang = appLangToSet;

                // 'content_lang' is stored as a language code; "ta" means Tamil
                String contentLangCode = userData.getString("content_lang");
                String contentLangToSet = contentLangCode.equals("ta") ? "Tamil" : "English";
                dropdownContentLanguage.setText(contentLangToSet, false);
                selectedContentLang = contentLangToSet;

                // 4. Date of Birth (Format Conversion Required)
                String rawDate = userData.getString("dob"); // e.g., "2004-01-01"

                // Converts the server's yyyy-MM-dd into the form's dd-MM-yyyy, e.g. "2004-01-01"
                // becomes "01-01-2004"; an unparseable value throws ParseException, which skips
                // the remaining fields.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

                Date dateObj = inputFormat.parse(rawDate);
                String formattedDate = outputFormat.format(dateObj);

                etDob.setText(formattedDate);

                // 5. Address Details
                etEmail.setText(userData.getString("email"));
                etPancard.setText(userData.getString("pan_card"));
                etDoorNo.setText(userData.getString("door_no"));
                etStreet.setText(userData.getString("street"));
                areaAutoComplete.setText(userData.getString("area"));
                etCity.setText(userData.getString("city"));
                etDistrict.setText(userData.getString("district"));
                etState.setText(userData.getString("state"));
                etCountry.setText(userData.getString("country"));
                etPincode.setText(userData.getString("pincode"));

            } catch (JSONException | ParseException e) {
                // Failures are only logged, and the form stays partly filled.
                e.printStackTrace();
            }
        }
    }

    public ArrayAdapter<String> setSpinner(List<String> list) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // There are three cases: a picked image starts the crop, a finished crop starts the
        // upload, and a crop error shows a toast. A cancelled pick or crop matches none of them
        // and does nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            Uri imageUri = data.getData();

            String imageType = ".jpg";

            // Destination file in cache
            Uri destinationUri =
                    Uri.fromFile(
                            new File(requireContext().getCacheDir(),
                                    "cropped" + imageType)
                    );

            UCrop ucrop =
                    UCrop.of(imageUri, destinationUri);

            // Set aspect ratio square
            ucrop.withAspectRatio(1, 1);

            // Set max resolution
            ucrop.withMaxResultSize(800, 800);
            // Starting with this fragment sends the crop result back to this method under
            // UCrop.REQUEST_CROP, cut to a 1:1 square of at most 800 by 800.
            ucrop.start(requireContext(), this);
        }

        else if (requestCode == UCrop.REQUEST_CROP
                && resultCode == Activity.RESULT_OK
                && data != null) {

            Uri resultUri =
                    UCrop.getOutput(data);

            if (resultUri != null) {

                loaderLayout.setVisibility(View.VISIBLE);

                // getPath works because the destination was built with Uri.fromFile, so the result
                // is a file URI.
                File file = new File(resultUri.getPath());

                // The callback reports an error flag, a message and, on success, the stored image
                // path; the overlay is hidden in either case.
                UploadImage.uploadImage(file, config.SERVER_ADDRESS + "/", config.getUser_id(), config.AUTH_KEY, 0, (error, message, imagePath) -> {
                    loaderLayout.setVisibility(View.GONE);
                    if(error){
                        Log.d("Upload Error",message);
                        Toast.makeText(requireContext(),message,Toast.LENGTH_SHORT).show();
                    } else {
                        // The local cropped file is shown directly, so no new download is needed
                        // to see the change.
                        Glide.with(requireContext())
                                .load(file)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(image_profile);
                        try {
                            JSONObject userData = config.getUser_data();
                            // Storing the new name under profile_img lets setUserData build the
                            // right URL the next time the form is filled.
                            userData.put("profile_img", imagePath);
                            config.setUser_data(userData);

                        }catch (JSONException e){
                            throw new RuntimeException(e);
                        }

                        Toast.makeText(requireContext(),message,Toast.LENGTH_SHORT).show();
                        Log.d("Upload","Success: " + message);
                    }
                });
            }

        }

        else if (resultCode == UCrop.RESULT_ERROR && data != null) {

            Throwable error =
                    UCrop.getError(data);

            Toast.makeText(requireContext(),
                    "Crop error: " + (error != null
                            ? error.getMessage()
                            : "Unknown error"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the checks in order and shows the toast for the first failing one; father name, date of
     * birth, email, PAN and gender are not checked. Emptiness is tested on trimmed text, but the
     * length checks use the raw text and only set a minimum. For example, a 12-character WhatsApp
     * number passes, and a 9-character one is rejected.
     */
    private void checkForSubscription(){

        if (etName.getText().toString().trim().equals("")) {
            Toast.makeText(getContext(), "Please enter your name.", Toast.LENGTH_LONG).show();

        }else if (etWhatsapp.getText().toString().trim().equals("")) {
            Toast.makeText(getContext(), "Please enter your WhatsApp number.", Toast.LENGTH_LONG).show();

        }else if (etDoorNo.getText().toString().trim().equals("")) {
            Toast.makeText(getContext(), "Please enter your Door number.", Toast.LENGTH_LONG).show();

        }else if (etStreet.getText().toString().trim().equals("")) {
            Toast.makeText(getContext(), "Please enter your Street.", Toast.LENGTH_LONG).show();

        }else if (areaAutoComplete.getText().toString().trim().equals("")) {
            Toast.makeText(getContext(), "Please enter your Area.", Toast.LENGTH_LONG).show();

        }else if (etCity.getText().toString().trim().equals("")) {
            Toast.makeText(getContext(), "Please enter your city.", Toast.LENGTH_LONG).show();

        } else if (etDistrict.getText().toString().trim().equals("")){
            Toast.makeText(getContext(), "Please enter your District.", Toast.LENGTH_LONG).show();

        } else if (etState.getText().toString().trim().equals("")){
            Toast.makeText(getContext(), "Please enter your State.", Toast.LENGTH_LONG).show();

        } else if (etCountry.getText().toString().trim().equals("")){
            Toast.makeText(getContext(), "Please enter your Country.", Toast.LENGTH_LONG).show();

        } else if (etPincode.getText().toString().trim().equals("")) {
            Toast.makeText(getContext(), "Please enter your pincode.", Toast.LENGTH_LONG).show();

        } else if (etWhatsapp.getText().toString().length() < 10) {
            Toast.makeText(getContext(), "WhatsApp number should be 10 digits.", Toast.LENGTH_LONG).show();

        } else if (etPincode.getText().toString().length() < 6) {
            Toast.makeText(getContext(), "Pincode should be 6 digits.", Toast.LENGTH_LONG).show();

        } else {
            gotoRegister();
        }
    }

    /**
     * Builds the POST body from the form and sends it to /api/userdata/register. Some keys differ
     * from those setUserData reads: "donar_name" instead of "name" and "pancard" instead of
     * "pan_card". "dob" is sent in the field's dd-MM-yyyy form.
     */
    private void gotoRegister(){

        // Reset UI for loading
        loader.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        // Disabling the button stops a second tap from queuing another POST; the response and
        // error handlers enable it again.
        btnUpdate.setEnabled(false);

        String url = config.SERVER_ADDRESS + "/api/userdata/register";

        JSONObject postParams = new JSONObject();

        try {
            postParams.put("auth_key", config.AUTH_KEY);
            postParams.put("donate_type", 2);
            postParams.put("user_id", config.getUser_id());
            postParams.put("donar_name", etName.getText().toString());
            postParams.put("father_name", etFname.getText().toString());
            postParams.put("gender", selectedGenderPosition);
            // The languages are sent as codes, "ta" for Tamil and "en" otherwise, matching what
            // setUserData decodes.
            postParams.put("app_lang", "Tamil".equals(selectedAppLang) ? "ta" : "en");
            postParams.put("content_lang", "Tamil".equals(selectedContentLang) ? "ta" : "en");
            postParams.put("whatsapp_no", etWhatsapp.getText().toString());
            postParams.put("dob", etDob.getText().toString());
            postParams.put("email", etEmail.getText().toString());
            postParams.put("pancard", etPancard.getText().toString());
            postParams.put("door_no", etDoorNo.getText().toString());
            postParams.put("street", etStreet.getText().toString());
            postParams.put("area", areaAutoComplete.getText().toString());
            postParams.put("city", etCity.getText().toString());
            postParams.put("district", etDistrict.getText().toString());
            postParams.put("state", etState.getText().toString());
            postParams.put("country", etCountry.getText().toString());
            // The pincode is sent as a JSON number parsed from the field text, e.g. "600001"
            // becomes 600001.
            postParams.put("pincode",Integer.valueOf(etPincode.getText().toString()));

            Log.d("Register PostParams",postParams.toString());

        } catch (JSONException e) {
            // If a put fails, the request is still sent with the keys added before the failure.
            e.printStackTrace();
        }

        // Create the request
        CustomJsonObjectRequest postRequest = new CustomJsonObjectRequest(
                Request.Method.POST,
                url,
                postParams,
                jsonResponse -> {

                    try {
                        // The response must hold a "user" array; its first element replaces the
                        // stored user record, and its id, name, email and mobile_no are copied
                        // into config.
                        JSONArray jsonArray = jsonResponse.getJSONArray("user");

                        if (jsonArray.length() > 0) {
                            JSONObject finalResponse = jsonArray.getJSONObject(0);
                            config.setUser_data(finalResponse);
                            config.setUser_id(finalResponse.getInt("id"));
                            config.setUser_name(finalResponse.getString("name"));
                            config.setUser_email(finalResponse.getString("email"));
                            config.setUser_mobile(finalResponse.getString("mobile_no"));
                            // --- Handle Language Change ---
                            String newLang = finalResponse.getString("app_lang");
                            // The server's app_lang code is used as the locale language, e.g. "ta"
                            // gives Locale("ta"), and is applied as the default and to this
                            // fragment's resources.
                            Locale myLocale = new Locale(newLang);
                            Locale.setDefault(myLocale);
                            Configuration configuration = new Configuration();
                            configuration.setLocale(myLocale);
                            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
                        }

                        loaderLayout.setVisibility(View.GONE);
                        btnUpdate.setEnabled(true);

                        Toast.makeText(getContext(), "Profile Updated Successfully", Toast.LENGTH_LONG).show();
                        // Restart the activity to apply the new language
                        requireActivity().recreate();

                    } catch (JSONException e) {
                        // A parse failure changes no locale and does not recreate; it only
                        // restores the button and reports the error.
                        loaderLayout.setVisibility(View.GONE);
                        btnUpdate.setEnabled(true);
                        Log.d("Error parsing JSON:", String.valueOf(e.getMessage()));
                        Toast.makeText(getContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                },
                error -> {
                    // Network or HTTP errors enable the button again so the user can retry.
                    error.printStackTrace();
                    loaderLayout.setVisibility(View.GONE);
                    btnUpdate.setEnabled(true);
                    Log.d("Error parsing JSON:", String.valueOf(error.getMessage()));
                    Toast.makeText(getContext(), "Network Error", Toast.LENGTH_LONG).show();
                }
        );

        // Add to queue
        requestQueue.add(postRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view's lifecycle owner, so the callback is removed when the view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                MainActivity.showBottomNavigation();
                // The callback disables itself before the call below, so that back press goes to
                // the next handler or the default behaviour instead of returning here.
                setEnabled(false);
                requireActivity().onBackPressed();
            }
        });
    }
}
