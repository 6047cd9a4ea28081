/*
 * Binds the fragment_donation layout, a RelativeLayout root holding twenty named child views.
 * These are seven MaterialButtons, a CheckBox, two dropdown text fields, an amount input, four
 * TextViews, two LinearLayouts, a CardView, and a Lottie loader with its container. inflate builds
 * the layout and passes its root to bind. bind checks each ID in the order the fields are declared
 * and calls the constructor only when all twenty are found. A caller therefore either receives a
 * binding whose every field is a view of that tree or gets an exception naming the first absent
 * ID.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.gardania.arakattalai.R;

public final class FragmentDonationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btn100;

  @NonNull
  public final MaterialButton btn1000;

  @NonNull
  public final MaterialButton btn500;

  @NonNull
  public final MaterialButton btn5000;

  @NonNull
  public final MaterialButton btnDonate;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final MaterialButton btnSchemeDonate;

  @NonNull
  public final CheckBox checkboxBalance;

  @NonNull
  public final MaterialAutoCompleteTextView dropdownDonationType;

  @NonNull
  public final MaterialAutoCompleteTextView dropdownMembers;

  @NonNull
  public final TextInputEditText inputAmount;

  @NonNull
  public final TextView labelTotal;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final LinearLayout noOfMembersLyt;

  @NonNull
  public final TextView planAmount;

  @NonNull
  public final LinearLayout previousBalanceLyt;

  @NonNull
  public final TextView schemeName;

  @NonNull
  public final TextView schemeTotal;

  @NonNull
  public final CardView userSchemeCardview;

  /**
   * Takes the root plus twenty views by position. Seven arguments share the MaterialButton type,
   * so swapping two of them in bind's call would compile and bind the wrong buttons to fields.
   */
  private FragmentDonationBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btn100,
      @NonNull MaterialButton btn1000, @NonNull MaterialButton btn500,
      @NonNull MaterialButton btn5000, @NonNull MaterialButton btnDonate,
      @NonNull MaterialButton btnRetry, @NonNull MaterialButton btnSchemeDonate,
      @NonNull CheckBox checkboxBalance,
      @NonNull MaterialAutoCompleteTextView dropdownDonationType,
      @NonNull MaterialAutoCompleteTextView dropdownMembers,
      @NonNull TextInputEditText inputAmount, @NonNull TextView labelTotal,
      @NonNull LottieAnimationView loader, @NonNull RelativeLayout loaderLayout,
      @NonNull LinearLayout noOfMembersLyt, @NonNull TextView planAmount,
      @NonNull LinearLayout previousBalanceLyt, @NonNull TextView schemeName,
      @NonNull TextView schemeTotal, @NonNull CardView userSchemeCardview) {
    this.rootView = rootView;
    this.btn100 = btn100;
    this.btn1000 = btn1000;
    this.btn500 = btn500;
    this.btn5000 = btn5000;
    this.btnDonate = btnDonate;
    this.btnRetry = btnRetry;
    this.btnSchemeDonate = btnSchemeDonate;
    this.checkboxBalance = checkboxBalance;
    this.dropdownDonationType = dropdownDonationType;
    this.dropdownMembers = dropdownMembers;
    this.inputAmount = inputAmount;
    this.labelTotal = labelTotal;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
    this.noOfMembersLyt = noOfMembersLyt;
    this.planAmount = planAmount;
    this.previousBalanceLyt = previousBalanceLyt;
    this.schemeName = schemeName;
    this.schemeTotal = schemeTotal;
    this.userSchemeCardview = userSchemeCardview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type rather than View, so callers can use RelativeLayout methods
    // without casting.
    return rootView;
  }

  @NonNull
  public static FragmentDonationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout parameters;
    // whatever later adds getRoot to a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is present it only shapes the root's layout parameters. Passing false keeps
    // the inflater's return value the layout root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_donation, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null; nothing has
      // been bound yet at that point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDonationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its ID.
    int id;
    missingId: {
      // The four amount-named buttons are looked up in the order 100, 1000, 500, 5000, matching
      // the field declarations. So if both btn_500 and btn_1000 are absent, the error names
      // btn_1000.
      id = R.id.btn_100;
      MaterialButton btn100 = ViewBindings.findChildViewById(rootView, id);
      if (btn100 == null) {
        break missingId;
      }

      id = R.id.btn_1000;
      MaterialButton btn1000 = ViewBindings.findChildViewById(rootView, id);
      if (btn1000 == null) {
        break missingId;
      }

      id = R.id.btn_500;
      MaterialButton btn500 = ViewBindings.findChildViewById(rootView, id);
      if (btn500 == null) {
        break missingId;
      }

      id = R.id.btn_5000;
      MaterialButton btn5000 = ViewBindings.findChildViewById(rootView, id);
      if (btn5000 == null) {
        break missingId;
      }

      id = R.id.btnDonate;
      MaterialButton btnDonate = ViewBindings.findChildViewById(rootView, id);
      if (btnDonate == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnSchemeDonate;
      MaterialButton btnSchemeDonate = ViewBindings.findChildViewById(rootView, id);
      if (btnSchemeDonate == null) {
        break missingId;
      }

      id = R.id.checkbox_balance;
      CheckBox checkboxBalance = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBalance == null) {
        break missingId;
      }

      id = R.id.dropdown_donation_type;
      // A view under this ID that is not a MaterialAutoCompleteTextView fails with
      // ClassCastException on this assignment, because the generic lookup's result is cast only
      // when stored.
      MaterialAutoCompleteTextView dropdownDonationType = ViewBindings.findChildViewById(rootView, id);
      if (dropdownDonationType == null) {
        break missingId;
      }

      id = R.id.dropdown_members;
      MaterialAutoCompleteTextView dropdownMembers = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMembers == null) {
        break missingId;
      }

      id = R.id.input_amount;
      // Requires a TextInputEditText specifically; a plain EditText with this ID would fail the
      // same way.
      TextInputEditText inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.label_total;
      TextView labelTotal = ViewBindings.findChildViewById(rootView, id);
      if (labelTotal == null) {
        break missingId;
      }

      // The loader and loaderLayout IDs also appear in other layouts. The search stays below this
      // rootView, so only this tree's views are matched.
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

      id = R.id.noOfMembersLyt;
      LinearLayout noOfMembersLyt = ViewBindings.findChildViewById(rootView, id);
      if (noOfMembersLyt == null) {
        break missingId;
      }

      id = R.id.plan_amount;
      TextView planAmount = ViewBindings.findChildViewById(rootView, id);
      if (planAmount == null) {
        break missingId;
      }

      id = R.id.previousBalanceLyt;
      LinearLayout previousBalanceLyt = ViewBindings.findChildViewById(rootView, id);
      if (previousBalanceLyt == null) {
        break missingId;
      }

      id = R.id.scheme_name;
      TextView schemeName = ViewBindings.findChildViewById(rootView, id);
      if (schemeName == null) {
        break missingId;
      }

      id = R.id.scheme_total;
      TextView schemeTotal = ViewBindings.findChildViewById(rootView, id);
      if (schemeTotal == null) {
        break missingId;
      }

      id = R.id.userSchemeCardview;
      CardView userSchemeCardview = ViewBindings.findChildViewById(rootView, id);
      if (userSchemeCardview == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The RelativeLayout cast throws
      // ClassCastException when bind is handed another root type.
      return new FragmentDonationBinding((RelativeLayout) rootView, btn100, btn1000, btn500,
          btn5000, btnDonate, btnRetry, btnSchemeDonate, checkboxBalance, dropdownDonationType,
          dropdownMembers, inputAmount, labelTotal, loader, loaderLayout, noOfMembersLyt,
          planAmount, previousBalanceLyt, schemeName, schemeTotal, userSchemeCardview);
    }
    // getResourceName turns the saved id into package:id/name form. For example, if
    // userSchemeCardview is the only absent view, every earlier lookup passes and the message ends
    // with id/userSchemeCardview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
