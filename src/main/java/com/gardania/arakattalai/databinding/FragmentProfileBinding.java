/*
 * Binds the views of the fragment_profile layout to final, typed fields, so callers can use the
 * children directly. inflate builds the tree and passes its root to bind. bind looks up
 * twenty-eight children by id in a fixed order and stops at the first one that is absent. If all
 * are found, bind passes them, in constructor order, to the private constructor, and the binding
 * keeps them for its whole lifetime. Otherwise bind throws with the resource name of the missing
 * id. getRoot returns the root as a RelativeLayout.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns exactly the view handed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once by the constructor, so it keeps pointing at the
   * view bind found, whatever later happens to the tree.
   */
  @NonNull
  public final MaterialAutoCompleteTextView areaAutoComplete;

  @NonNull
  public final MaterialButton btnChangeProfile;

  @NonNull
  public final MaterialButton btnFetch;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final MaterialCheckBox checkboxSameNumber;

  @NonNull
  public final MaterialAutoCompleteTextView dropdownAppLang;

  @NonNull
  public final MaterialAutoCompleteTextView dropdownContentLang;

  @NonNull
  public final MaterialAutoCompleteTextView dropdownGender;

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
  public final ShapeableImageView imageProfile;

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
   * Many parameters share a type: thirteen TextInputEditText, four MaterialButton and four
   * MaterialAutoCompleteTextView. Swapping two of them still compiles and wires a field to the
   * wrong view, so keep this order matched to the call in bind.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialAutoCompleteTextView areaAutoComplete,
      @NonNull MaterialButton btnChangeProfile, @NonNull MaterialButton btnFetch,
      @NonNull MaterialButton btnRetry, @NonNull MaterialButton btnUpdate,
      @NonNull MaterialCheckBox checkboxSameNumber,
      @NonNull MaterialAutoCompleteTextView dropdownAppLang,
      @NonNull MaterialAutoCompleteTextView dropdownContentLang,
      @NonNull MaterialAutoCompleteTextView dropdownGender, @NonNull TextInputEditText editCity,
      @NonNull TextInputEditText editCountry, @NonNull TextInputEditText editDistrict,
      @NonNull TextInputEditText editDob, @NonNull TextInputEditText editDoorNo,
      @NonNull TextInputEditText editEmail, @NonNull TextInputEditText editFname,
      @NonNull TextInputEditText editName, @NonNull TextInputEditText editPancard,
      @NonNull TextInputEditText editPincode, @NonNull TextInputEditText editState,
      @NonNull TextInputEditText editStreet, @NonNull TextInputEditText editWhatsapp,
      @NonNull ShapeableImageView imageProfile, @NonNull TextInputLayout layoutWhatsappNumber,
      @NonNull LottieAnimationView loader, @NonNull RelativeLayout loaderLayout,
      @NonNull FrameLayout profileImageContainer, @NonNull LinearLayout schemeLyt) {
    this.rootView = rootView;
    this.areaAutoComplete = areaAutoComplete;
    this.btnChangeProfile = btnChangeProfile;
    this.btnFetch = btnFetch;
    this.btnRetry = btnRetry;
    this.btnUpdate = btnUpdate;
    this.checkboxSameNumber = checkboxSameNumber;
    this.dropdownAppLang = dropdownAppLang;
    this.dropdownContentLang = dropdownContentLang;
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
    this.imageProfile = imageProfile;
    this.layoutWhatsappNumber = layoutWhatsappNumber;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
    this.profileImageContainer = profileImageContainer;
    this.schemeLyt = schemeLyt;
  }

  /**
   * The covariant return type lets callers use the root as a RelativeLayout without casting it
   * themselves; the cast already happened in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root is inflated detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can produce layout params of the right type; passing
    // false keeps the inflater from attaching, and the check below does that instead.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Returns a binding only when all twenty-eight lookups succeed; the constructor is reached from
   * nowhere else in this class.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView rather than rootView itself, and it
      // returns null when rootView is not a ViewGroup, so in that case the first id,
      // areaAutoComplete, is reported as missing.
      id = R.id.areaAutoComplete;
      // The result is cast to the declared type at assignment, so an id that exists on a view of
      // another type throws ClassCastException here, not the NullPointerException below.
      MaterialAutoCompleteTextView areaAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (areaAutoComplete == null) {
        break missingId;
      }

      // The four MaterialButton lookups share one type, so a wrong id in any of them would still
      // compile and bind the field to another button.
      id = R.id.btnChangeProfile;
      MaterialButton btnChangeProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeProfile == null) {
        break missingId;
      }

      id = R.id.btnFetch;
      MaterialButton btnFetch = ViewBindings.findChildViewById(rootView, id);
      if (btnFetch == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.checkbox_same_number;
      MaterialCheckBox checkboxSameNumber = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSameNumber == null) {
        break missingId;
      }

      id = R.id.dropdown_app_lang;
      MaterialAutoCompleteTextView dropdownAppLang = ViewBindings.findChildViewById(rootView, id);
      if (dropdownAppLang == null) {
        break missingId;
      }

      id = R.id.dropdown_content_lang;
      MaterialAutoCompleteTextView dropdownContentLang = ViewBindings.findChildViewById(rootView, id);
      if (dropdownContentLang == null) {
        break missingId;
      }

      id = R.id.dropdown_gender;
      MaterialAutoCompleteTextView dropdownGender = ViewBindings.findChildViewById(rootView, id);
      if (dropdownGender == null) {
        break missingId;
      }

      // The thirteen TextInputEditText lookups from here to edit_whatsapp share one type, so each
      // id must match its own field, or two fields could silently hold each other's views.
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

      id = R.id.image_profile;
      ShapeableImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.layout_whatsapp_number;
      TextInputLayout layoutWhatsappNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsappNumber == null) {
        break missingId;
      }

      // loader is checked before loaderLayout, so if both ids are absent the message names loader,
      // not loaderLayout.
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

      // schemeLyt is the last check; getting past it means all twenty-eight views were found.
      id = R.id.schemeLyt;
      LinearLayout schemeLyt = ViewBindings.findChildViewById(rootView, id);
      if (schemeLyt == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout; arguments
      // follow the constructor's parameter order exactly.
      return new FragmentProfileBinding((RelativeLayout) rootView, areaAutoComplete,
          btnChangeProfile, btnFetch, btnRetry, btnUpdate, checkboxSameNumber, dropdownAppLang,
          dropdownContentLang, dropdownGender, editCity, editCountry, editDistrict, editDob,
          editDoorNo, editEmail, editFname, editName, editPancard, editPincode, editState,
          editStreet, editWhatsapp, imageProfile, layoutWhatsappNumber, loader, loaderLayout,
          profileImageContainer, schemeLyt);
    }
    // getResourceName gives "package:type/entry", for example
    // "com.gardania.arakattalai:id/edit_whatsapp". A missing view therefore surfaces as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Neither inflate overload catches this, so the exception reaches the caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
