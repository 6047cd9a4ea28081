/*
 * Holds typed references to the card at the root of the scheme_item layout and to eight views
 * inside it. inflate builds the tree and hands its root to bind. bind looks up each child by id
 * and constructs the binding only when all eight are found; otherwise it throws a
 * NullPointerException naming the first absent id. The root card is exposed twice, through getRoot
 * and through cardMonthly, and both refer to one object.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.gardania.arakattalai.R;

public final class SchemeItemBinding implements ViewBinding {
  /**
   * The same object as cardMonthly. getRoot returns it typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This view is not found by id lookup. bind takes it from the root itself, because the child
   * lookup searches only beneath the root view.
   */
  @NonNull
  public final MaterialCardView cardMonthly;

  @NonNull
  public final LinearLayout descriptionLyt;

  @NonNull
  public final RelativeLayout membersLyt;

  @NonNull
  public final MaterialRadioButton radioSelect;

  @NonNull
  public final Spinner spinnerMembers;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMembersTitle;

  @NonNull
  public final TextView tvTitle;

  private SchemeItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardMonthly, @NonNull LinearLayout descriptionLyt,
      @NonNull RelativeLayout membersLyt, @NonNull MaterialRadioButton radioSelect,
      @NonNull Spinner spinnerMembers, @NonNull TextView tvAmount,
      @NonNull TextView tvDescription, @NonNull TextView tvMembersTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardMonthly = cardMonthly;
    this.descriptionLyt = descriptionLyt;
    this.membersLyt = membersLyt;
    this.radioSelect = radioSelect;
    this.spinnerMembers = spinnerMembers;
    this.tvAmount = tvAmount;
    this.tvDescription = tvDescription;
    this.tvMembersTitle = tvMembersTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is left to the check below, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.scheme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchemeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root is cast rather than searched for, because this card is the top view. A root of
      // another type fails here with ClassCastException before any child lookup.
      MaterialCardView cardMonthly = (MaterialCardView) rootView;

      // From here, lookups run in field order. If descriptionLyt exists but membersLyt does not,
      // id is R.id.membersLyt at the break, and that name appears in the message.
      id = R.id.descriptionLyt;
      LinearLayout descriptionLyt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLyt == null) {
        break missingId;
      }

      id = R.id.membersLyt;
      RelativeLayout membersLyt = ViewBindings.findChildViewById(rootView, id);
      if (membersLyt == null) {
        break missingId;
      }

      id = R.id.radioSelect;
      MaterialRadioButton radioSelect = ViewBindings.findChildViewById(rootView, id);
      if (radioSelect == null) {
        break missingId;
      }

      id = R.id.spinnerMembers;
      Spinner spinnerMembers = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMembers == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMembersTitle;
      TextView tvMembersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed as both the root and cardMonthly.
      return new SchemeItemBinding((MaterialCardView) rootView, cardMonthly, descriptionLyt,
          membersLyt, radioSelect, spinnerMembers, tvAmount, tvDescription, tvMembersTitle,
          tvTitle);
    }
    // Only a break reaches this point, so id names the first view not found. getResourceName
    // renders it as package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
