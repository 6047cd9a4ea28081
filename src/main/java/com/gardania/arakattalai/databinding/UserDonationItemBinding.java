/*
 * Wraps one user donation list item so callers get typed, non-null references to its views. Either
 * inflate overload builds the user_donation_item layout and hands the root to bind. bind looks up
 * eight children by id in a fixed order, stops at the first that is absent and throws a
 * NullPointerException naming it. The root MaterialCardView is held privately, returned by getRoot
 * and also exposed as cardMonthly, so both refer to the same object. Every reference is final and
 * set once, when bind succeeds.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.gardania.arakattalai.R;

public final class UserDonationItemBinding implements ViewBinding {
  /**
   * The same object as cardMonthly; getRoot hands it out typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnDonate;

  @NonNull
  public final MaterialButton btnInvoice;

  /**
   * Not found among the children: bind fills it by casting the root, so it always equals
   * getRoot().
   */
  @NonNull
  public final MaterialCardView cardMonthly;

  @NonNull
  public final TextView donationAmount;

  @NonNull
  public final TextView donationDate;

  @NonNull
  public final TextView donationStatus;

  @NonNull
  public final RelativeLayout donationStatusLayout;

  @NonNull
  public final TextView donationTime;

  @NonNull
  public final TextView serviceName;

  private UserDonationItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnDonate, @NonNull MaterialButton btnInvoice,
      @NonNull MaterialCardView cardMonthly, @NonNull TextView donationAmount,
      @NonNull TextView donationDate, @NonNull TextView donationStatus,
      @NonNull RelativeLayout donationStatusLayout, @NonNull TextView donationTime,
      @NonNull TextView serviceName) {
    this.rootView = rootView;
    this.btnDonate = btnDonate;
    this.btnInvoice = btnInvoice;
    this.cardMonthly = cardMonthly;
    this.donationAmount = donationAmount;
    this.donationDate = donationDate;
    this.donationStatus = donationStatus;
    this.donationStatusLayout = donationStatusLayout;
    this.donationTime = donationTime;
    this.serviceName = serviceName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDonationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDonationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters; the optional attach happens by hand below, and bind receives the same root
    // either way.
    View root = inflater.inflate(R.layout.user_donation_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // any view is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDonationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with btnInvoice and service_name
      // both absent, only btnInvoice is named. A view found under the right id but of an
      // incompatible type throws ClassCastException on assignment.
      id = R.id.btnDonate;
      MaterialButton btnDonate = ViewBindings.findChildViewById(rootView, id);
      if (btnDonate == null) {
        break missingId;
      }

      id = R.id.btnInvoice;
      MaterialButton btnInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoice == null) {
        break missingId;
      }

      // If the root is not a MaterialCardView this throws ClassCastException, after both button
      // lookups have already succeeded.
      MaterialCardView cardMonthly = (MaterialCardView) rootView;

      id = R.id.donation_amount;
      TextView donationAmount = ViewBindings.findChildViewById(rootView, id);
      if (donationAmount == null) {
        break missingId;
      }

      id = R.id.donation_date;
      TextView donationDate = ViewBindings.findChildViewById(rootView, id);
      if (donationDate == null) {
        break missingId;
      }

      id = R.id.donation_status;
      TextView donationStatus = ViewBindings.findChildViewById(rootView, id);
      if (donationStatus == null) {
        break missingId;
      }

      // Unlike the neighbouring text views, this id must resolve to a RelativeLayout or a subclass
      // of it.
      id = R.id.donation_status_layout;
      RelativeLayout donationStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (donationStatusLayout == null) {
        break missingId;
      }

      id = R.id.donation_time;
      TextView donationTime = ViewBindings.findChildViewById(rootView, id);
      if (donationTime == null) {
        break missingId;
      }

      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      // Reached only when all eight child lookups found a view.
      return new UserDonationItemBinding((MaterialCardView) rootView, btnDonate, btnInvoice,
          cardMonthly, donationAmount, donationDate, donationStatus, donationStatusLayout,
          donationTime, serviceName);
    }
    // Turns the numeric id left by the failed lookup into its resource name, for example
    // "com.gardania.arakattalai:id/donation_status", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
