/*
 * Gives typed, non-null access to the forty views of the activity_register layout: five
 * auto-complete dropdowns, fourteen TextInputEditText fields and the TextInputLayout for one of
 * them, a checkbox, seven buttons, two RecyclerViews, a WebView with its container, a shapeable
 * profile image with its frame, and a Lottie loader with its overlay. inflate builds the tree from
 * R.layout.activity_register, adds it to a parent if asked, and passes the root to bind. bind
 * resolves every required id under that root in a fixed order and then hands all references to the
 * private constructor. The first id it cannot find ends the search with a NullPointerException
 * naming that id. getRoot returns the RelativeLayout root.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gardania.arakattalai.R;

public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which narrows the View return type of ViewBinding
     * to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * All forty public view fields are final and non-null; they are set once, by the private
     * constructor, which only bind calls after every lookup has succeeded. Fields, constructor
     * parameters and lookups all follow the same order.
     */
    @NonNull
    public final MaterialAutoCompleteTextView areaAutoComplete;

    @NonNull
    public final MaterialButton btnChangeProfile;

    @NonNull
    public final MaterialButton btnClose;

    @NonNull
    public final MaterialButton btnDonate;

    @NonNull
    public final MaterialButton btnFetch;

    @NonNull
    public final MaterialButton btnLogout;

    /**
     * Here btnRegister is a MaterialButton, while the login binding's field of the same name is a
     * plain TextView, so code shared between the two screens cannot treat the two fields as one
     * type.
     */
    @NonNull
    public final MaterialButton btnRegister;

    @NonNull
    public final MaterialButton btnRetry;

    /**
     * Only the reference is held; the binding sets no checked state and no listener.
     */
    @NonNull
    public final MaterialCheckBox checkboxSameNumber;

    @NonNull
    public final LinearLayout donationLyt;

    /**
     * Like areaAutoComplete, these four dropdowns are MaterialAutoCompleteTextView; the binding
     * sets no adapter or entries on any of them.
     */
    @NonNull
    public final MaterialAutoCompleteTextView dropdownAppLang;

    @NonNull
    public final MaterialAutoCompleteTextView dropdownContentLang;

    @NonNull
    public final MaterialAutoCompleteTextView dropdownDonationType;

    @NonNull
    public final MaterialAutoCompleteTextView dropdownGender;

    /**
     * editCity through editWhatsapp, plus etAmount, are fourteen fields of the same
     * TextInputEditText type, so the compiler cannot catch two of them being swapped in the
     * constructor call.
     */
    @NonNull
    public final TextInputEditText editCity;

    @NonNull
    public final TextInputEditText editCountry;

    @NonNull
    public final TextInputEditText editDistrict;

    @NonNull
    public final TextInputEditText editDob;

    @NonNull
    public final TextInputEditText editDoorNo;

    @NonNull
    public final TextInputEditText editEmail;

    @NonNull
    public final TextInputEditText editFname;

    @NonNull
    public final TextInputEditText editName;

    @NonNull
    public final TextInputEditText editPancard;

    @NonNull
    public final TextInputEditText editPincode;

    @NonNull
    public final TextInputEditText editState;

    @NonNull
    public final TextInputEditText editStreet;

    @NonNull
    public final TextInputEditText editWhatsapp;

    @NonNull
    public final TextInputEditText etAmount;

    @NonNull
    public final ShapeableImageView imageProfile;

    /**
     * The TextInputLayout wrapper is held apart from the editWhatsapp text field, so each of the
     * two can be reached on its own.
     */
    @NonNull
    public final TextInputLayout layoutWhatsappNumber;

    @NonNull
    public final LottieAnimationView loader;

    @NonNull
    public final RelativeLayout loaderLayout;

    @NonNull
    public final FrameLayout profileImageContainer;

    @NonNull
    public final LinearLayout schemeLyt;

    /**
     * Neither RecyclerView gets an adapter or layout manager here; until code using the binding
     * supplies them, a RecyclerView shows no items.
     */
    @NonNull
    public final RecyclerView schemeRecyclerview;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView userDonationTitleText;

    @NonNull
    public final RecyclerView userdonationRecyclerview;

    /**
     * Held as a plain reference: the binding loads no content and changes no WebView settings.
     */
    @NonNull
    public final WebView webView;

    @NonNull
    public final LinearLayout webViewLayout;

    /**
     * Private and purely positional: it stores each argument in the field of the same name and
     * does no lookup. With fourteen TextInputEditText, seven MaterialButton and five
     * MaterialAutoCompleteTextView parameters, arguments in the wrong order still compile, so the
     * call in bind must keep the exact parameter order.
     */
    private ActivityRegisterBinding(@NonNull RelativeLayout rootView,
            @NonNull MaterialAutoCompleteTextView areaAutoComplete,
            @NonNull MaterialButton btnChangeProfile, @NonNull MaterialButton btnClose,
            @NonNull MaterialButton btnDonate, @NonNull MaterialButton btnFetch,
            @NonNull MaterialButton btnLogout, @NonNull MaterialButton btnRegister,
            @NonNull MaterialButton btnRetry, @NonNull MaterialCheckBox checkboxSameNumber,
            @NonNull LinearLayout donationLyt,
            @NonNull MaterialAutoCompleteTextView dropdownAppLang,
            @NonNull MaterialAutoCompleteTextView dropdownContentLang,
            @NonNull MaterialAutoCompleteTextView dropdownDonationType,
            @NonNull MaterialAutoCompleteTextView dropdownGender,
            @NonNull TextInputEditText editCity, @NonNull TextInputEditText editCountry,
            @NonNull TextInputEditText editDistrict, @NonNull TextInputEditText editDob,
            @NonNull TextInputEditText editDoorNo, @NonNull TextInputEditText editEmail,
            @NonNull TextInputEditText editFname, @NonNull TextInputEditText editName,
            @NonNull TextInputEditText editPancard, @NonNull TextInputEditText editPincode,
            @NonNull TextInputEditText editState, @NonNull TextInputEditText editStreet,
            @NonNull TextInputEditText editWhatsapp, @NonNull TextInputEditText etAmount,
            @NonNull ShapeableImageView imageProfile,
            @NonNull TextInputLayout layoutWhatsappNumber, @NonNull LottieAnimationView loader,
            @NonNull RelativeLayout loaderLayout,
            @NonNull FrameLayout profileImageContainer, @NonNull LinearLayout schemeLyt,
            @NonNull RecyclerView schemeRecyclerview, @NonNull TextView titleText,
            @NonNull TextView userDonationTitleText,
            @NonNull RecyclerView userdonationRecyclerview, @NonNull WebView webView,
            @NonNull LinearLayout webViewLayout) {
        this.rootView = rootView;
        this.areaAutoComplete = areaAutoComplete;
        this.btnChangeProfile = btnChangeProfile;
        this.btnClose = btnClose;
        this.btnDonate = btnDonate;
        this.btnFetch = btnFetch;
        this.btnLogout = btnLogout;
        this.btnRegister = btnRegister;
        this.btnRetry = btnRetry;
        this.checkboxSameNumber = checkboxSameNumber;
        this.donationLyt = donationLyt;
        this.dropdownAppLang = dropdownAppLang;
        this.dropdownContentLang = dropdownContentLang;
        this.dropdownDonationType = dropdownDonationType;
        this.dropdownGender = dropdownGender;
        this.editCity = editCity;
        this.editCountry = editCountry;
        this.editDistrict = editDistrict;
        this.editDob = editDob;
        this.editDoorNo = editDoorNo;
        this.editEmail = editEmail;
        this.editFname = editFname;
        this.editName = editName;
        this.editPancard = editPancard;
        this.editPincode = editPincode;
        this.editState = editState;
        this.editStreet = editStreet;
        this.editWhatsapp = editWhatsapp;
        this.etAmount = etAmount;
        this.imageProfile = imageProfile;
        this.layoutWhatsappNumber = layoutWhatsappNumber;
        this.loader = loader;
        this.loaderLayout = loaderLayout;
        this.profileImageContainer = profileImageContainer;
        this.schemeLyt = schemeLyt;
        this.schemeRecyclerview = schemeRecyclerview;
        this.titleText = titleText;
        this.userDonationTitleText = userDonationTitleText;
        this.userdonationRecyclerview = userdonationRecyclerview;
        this.webView = webView;
        this.webViewLayout = webViewLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same root instance that bind received and cast; the binding never inflates
        // again.
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // layout_ attributes on the root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; attaching is done by hand below, while a non-null
        // parent still decides the type of the root's layout params.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        // Passing attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so when a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // id is assigned before each lookup so that after a break it still holds the id that
            // failed; lookups run in field order, and only the first missing view is reported even
            // if several are absent.
            id = R.id.areaAutoComplete;
            // findChildViewById is generic, so a view that exists under this id but is not a
            // MaterialAutoCompleteTextView fails here with ClassCastException rather than the
            // missing-view message; the same holds for each typed lookup below.
            MaterialAutoCompleteTextView areaAutoComplete = ViewBindings.findChildViewById(rootView,
                    id);
            if (areaAutoComplete == null) {
                break missingId;
            }

            id = R.id.btnChangeProfile;
            MaterialButton btnChangeProfile = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeProfile == null) {
                break missingId;
            }

            id = R.id.btnClose;
            MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnDonate;
            MaterialButton btnDonate = ViewBindings.findChildViewById(rootView, id);
            if (btnDonate == null) {
                break missingId;
            }

            id = R.id.btnFetch;
            MaterialButton btnFetch = ViewBindings.findChildViewById(rootView, id);
            if (btnFetch == null) {
                break missingId;
            }

            id = R.id.btnLogout;
            MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.btnRegister;
            MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.checkbox_same_number;
            MaterialCheckBox checkboxSameNumber = ViewBindings.findChildViewById(rootView, id);
            if (checkboxSameNumber == null) {
                break missingId;
            }

            id = R.id.donationLyt;
            LinearLayout donationLyt = ViewBindings.findChildViewById(rootView, id);
            if (donationLyt == null) {
                break missingId;
            }

            id = R.id.dropdown_app_lang;
            MaterialAutoCompleteTextView dropdownAppLang = ViewBindings.findChildViewById(rootView,
                    id);
            if (dropdownAppLang == null) {
                break missingId;
            }

            id = R.id.dropdown_content_lang;
            MaterialAutoCompleteTextView dropdownContentLang = ViewBindings.findChildViewById(rootView,
                    id);
            if (dropdownContentLang == null) {
                break missingId;
            }

            id = R.id.dropdown_donation_type;
            MaterialAutoCompleteTextView dropdownDonationType = ViewBindings.findChildViewById(rootView,
                    id);
            if (dropdownDonationType == null) {
                break missingId;
            }

            id = R.id.dropdown_gender;
            MaterialAutoCompleteTextView dropdownGender = ViewBindings.findChildViewById(rootView,
                    id);
            if (dropdownGender == null) {
                break missingId;
            }

            id = R.id.edit_city;
            TextInputEditText editCity = ViewBindings.findChildViewById(rootView, id);
            if (editCity == null) {
                break missingId;
            }

            id = R.id.edit_country;
            TextInputEditText editCountry = ViewBindings.findChildViewById(rootView, id);
            if (editCountry == null) {
                break missingId;
            }

            id = R.id.edit_district;
            TextInputEditText editDistrict = ViewBindings.findChildViewById(rootView, id);
            if (editDistrict == null) {
                break missingId;
            }

            id = R.id.edit_dob;
            TextInputEditText editDob = ViewBindings.findChildViewById(rootView, id);
            if (editDob == null) {
                break missingId;
            }

            id = R.id.edit_door_no;
            TextInputEditText editDoorNo = ViewBindings.findChildViewById(rootView, id);
            if (editDoorNo == null) {
                break missingId;
            }

            id = R.id.edit_email;
            TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
            if (editEmail == null) {
                break missingId;
            }

            id = R.id.edit_fname;
            TextInputEditText editFname = ViewBindings.findChildViewById(rootView, id);
            if (editFname == null) {
                break missingId;
            }

            id = R.id.edit_name;
            TextInputEditText editName = ViewBindings.findChildViewById(rootView, id);
            if (editName == null) {
                break missingId;
            }

            id = R.id.edit_pancard;
            TextInputEditText editPancard = ViewBindings.findChildViewById(rootView, id);
            if (editPancard == null) {
                break missingId;
            }

            id = R.id.edit_pincode;
            TextInputEditText editPincode = ViewBindings.findChildViewById(rootView, id);
            if (editPincode == null) {
                break missingId;
            }

            id = R.id.edit_state;
            TextInputEditText editState = ViewBindings.findChildViewById(rootView, id);
            if (editState == null) {
                break missingId;
            }

            id = R.id.edit_street;
            TextInputEditText editStreet = ViewBindings.findChildViewById(rootView, id);
            if (editStreet == null) {
                break missingId;
            }

            id = R.id.edit_whatsapp;
            TextInputEditText editWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (editWhatsapp == null) {
                break missingId;
            }

            id = R.id.etAmount;
            TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.image_profile;
            ShapeableImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
            if (imageProfile == null) {
                break missingId;
            }

            // Looked up by its own id, separate from the edit_whatsapp lookup above, so both the
            // wrapper and the text field must be present.
            id = R.id.layout_whatsapp_number;
            TextInputLayout layoutWhatsappNumber = ViewBindings.findChildViewById(rootView, id);
            if (layoutWhatsappNumber == null) {
                break missingId;
            }

            // loader and loaderLayout use the same R.id constants as the login binding; no clash
            // arises, because each binding searches only under its own root.
            id = R.id.loader;
            LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.loaderLayout;
            RelativeLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (loaderLayout == null) {
                break missingId;
            }

            id = R.id.profile_image_container;
            FrameLayout profileImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (profileImageContainer == null) {
                break missingId;
            }

            id = R.id.schemeLyt;
            LinearLayout schemeLyt = ViewBindings.findChildViewById(rootView, id);
            if (schemeLyt == null) {
                break missingId;
            }

            id = R.id.scheme_recyclerview;
            RecyclerView schemeRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (schemeRecyclerview == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.userDonationTitleText;
            TextView userDonationTitleText = ViewBindings.findChildViewById(rootView, id);
            if (userDonationTitleText == null) {
                break missingId;
            }

            id = R.id.userdonation_recyclerview;
            RecyclerView userdonationRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (userdonationRecyclerview == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all forty views were found.
            id = R.id.webViewLayout;
            LinearLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (webViewLayout == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list exactly. The cast
            // requires the layout's root to be a RelativeLayout; otherwise ClassCastException is
            // thrown.
            return new ActivityRegisterBinding((RelativeLayout) rootView, areaAutoComplete,
                    btnChangeProfile, btnClose, btnDonate, btnFetch, btnLogout, btnRegister,
                    btnRetry, checkboxSameNumber, donationLyt, dropdownAppLang, dropdownContentLang,
                    dropdownDonationType, dropdownGender, editCity, editCountry, editDistrict,
                    editDob, editDoorNo, editEmail, editFname, editName, editPancard, editPincode,
                    editState, editStreet, editWhatsapp, etAmount, imageProfile,
                    layoutWhatsappNumber, loader, loaderLayout, profileImageContainer, schemeLyt,
                    schemeRecyclerview, titleText, userDonationTitleText, userdonationRecyclerview,
                    webView, webViewLayout);
        }
        // Reached only by a break. If edit_city and webView were both absent, the search stops at
        // edit_city, so getResourceName returns the full package:type/entry name ending in
        // id/edit_city, and only that id appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so callers of bind and inflate never
        // receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
