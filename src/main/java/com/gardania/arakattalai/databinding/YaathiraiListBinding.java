/*
 * Wraps one yaathirai list entry so callers get typed, non-null references to its views. Either
 * inflate overload builds the yaathirai_list layout and passes the root to bind. bind looks up
 * fifteen children by id in a fixed order, stops at the first that is absent and throws a
 * NullPointerException naming it. The root RelativeLayout is held privately and reached only
 * through getRoot; no public field refers to it. Every reference is final and set once, when bind
 * succeeds.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallarex.autoimageslider.AutoImageSlider;
import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.R;

public final class YaathiraiListBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is cast to RelativeLayout when the binding is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * The one child whose type comes from the autoimageslider library rather than the platform or
   * Material components.
   */
  @NonNull
  public final AutoImageSlider autoImageSlider;

  @NonNull
  public final MaterialButton bookButton;

  /**
   * Typed as a plain View, so whatever widget carries this id in the layout passes the lookup
   * without a type check.
   */
  @NonNull
  public final View clickOverlay;

  /**
   * daysLeft and daysLeftTxt are separate ids, days_left and days_left_txt, and each must be
   * present on its own.
   */
  @NonNull
  public final TextView daysLeft;

  @NonNull
  public final TextView daysLeftTxt;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView noOfDays;

  /**
   * paymentDaysLayout and statusLayout are the only LinearLayout children; an id that resolves to
   * another container type fails on assignment in bind.
   */
  @NonNull
  public final LinearLayout paymentDaysLayout;

  @NonNull
  public final TextView paymentLastDate;

  @NonNull
  public final TextView servicesStatus;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView title;

  private YaathiraiListBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull AutoImageSlider autoImageSlider, @NonNull MaterialButton bookButton,
      @NonNull View clickOverlay, @NonNull TextView daysLeft, @NonNull TextView daysLeftTxt,
      @NonNull TextView endDate, @NonNull TextView endTime, @NonNull TextView noOfDays,
      @NonNull LinearLayout paymentDaysLayout, @NonNull TextView paymentLastDate,
      @NonNull TextView servicesStatus, @NonNull TextView startDate, @NonNull TextView startTime,
      @NonNull LinearLayout statusLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.autoImageSlider = autoImageSlider;
    this.bookButton = bookButton;
    this.clickOverlay = clickOverlay;
    this.daysLeft = daysLeft;
    this.daysLeftTxt = daysLeftTxt;
    this.endDate = endDate;
    this.endTime = endTime;
    this.noOfDays = noOfDays;
    this.paymentDaysLayout = paymentDaysLayout;
    this.paymentLastDate = paymentLastDate;
    this.servicesStatus = servicesStatus;
    this.startDate = startDate;
    this.startTime = startTime;
    this.statusLayout = statusLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YaathiraiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YaathiraiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters; the optional attach happens by hand below, and bind receives the same root
    // either way.
    View root = inflater.inflate(R.layout.yaathirai_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // bind is called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YaathiraiListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: with end_date and title both
      // absent, only end_date is named. A view under the right id but of an incompatible type
      // throws ClassCastException on assignment, not the missing-view error.
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.autoImageSlider;
      AutoImageSlider autoImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (autoImageSlider == null) {
        break missingId;
      }

      id = R.id.bookButton;
      MaterialButton bookButton = ViewBindings.findChildViewById(rootView, id);
      if (bookButton == null) {
        break missingId;
      }

      id = R.id.clickOverlay;
      // Because the variable is a plain View, this check only fails when no child carries the id
      // at all.
      View clickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
        break missingId;
      }

      id = R.id.days_left;
      TextView daysLeft = ViewBindings.findChildViewById(rootView, id);
      if (daysLeft == null) {
        break missingId;
      }

      id = R.id.days_left_txt;
      TextView daysLeftTxt = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftTxt == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.no_of_days;
      TextView noOfDays = ViewBindings.findChildViewById(rootView, id);
      if (noOfDays == null) {
        break missingId;
      }

      // Of the fifteen lookups this is one of the two that must resolve to a LinearLayout.
      id = R.id.payment_days_layout;
      LinearLayout paymentDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentDaysLayout == null) {
        break missingId;
      }

      id = R.id.payment_last_date;
      TextView paymentLastDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentLastDate == null) {
        break missingId;
      }

      id = R.id.services_status;
      TextView servicesStatus = ViewBindings.findChildViewById(rootView, id);
      if (servicesStatus == null) {
        break missingId;
      }

      id = R.id.start_date;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all fifteen lookups succeeded, so a root that is not a
      // RelativeLayout throws ClassCastException only when every child was found.
      return new YaathiraiListBinding((RelativeLayout) rootView, amount, autoImageSlider, bookButton,
          clickOverlay, daysLeft, daysLeftTxt, endDate, endTime, noOfDays, paymentDaysLayout,
          paymentLastDate, servicesStatus, startDate, startTime, statusLayout, title);
    }
    // Converts the id from the failed lookup into its name, for example
    // "com.gardania.arakattalai:id/end_time", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
