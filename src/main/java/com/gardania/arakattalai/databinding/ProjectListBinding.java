/*
 * Holds typed references to thirteen views inside the project_list layout, whose top view is a
 * RelativeLayout. inflate builds the view tree and passes its root to bind, and bind can also be
 * called alone on a tree that already exists. bind finds every view by id before the private
 * constructor runs, so each public field of an instance is non-null. The first id that cannot be
 * found stops the search, and a NullPointerException naming that id is thrown instead.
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

public final class ProjectListBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot. It is the object given to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final AutoImageSlider autoImageSlider;

  @NonNull
  public final TextView cityName;

  /**
   * Typed as plain View, so the lookup in bind accepts any view class that carries this id.
   */
  @NonNull
  public final View clickOverlay;

  @NonNull
  public final MaterialButton donateButton;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView noOfDays;

  @NonNull
  public final TextView servicesStatus;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView templeName;

  /**
   * Private, so that only bind can create an instance, and only after every lookup has succeeded.
   */
  private ProjectListBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull AutoImageSlider autoImageSlider, @NonNull TextView cityName,
      @NonNull View clickOverlay, @NonNull MaterialButton donateButton, @NonNull TextView endDate,
      @NonNull TextView endTime, @NonNull TextView noOfDays, @NonNull TextView servicesStatus,
      @NonNull TextView startDate, @NonNull TextView startTime, @NonNull LinearLayout statusLayout,
      @NonNull TextView templeName) {
    this.rootView = rootView;
    this.amount = amount;
    this.autoImageSlider = autoImageSlider;
    this.cityName = cityName;
    this.clickOverlay = clickOverlay;
    this.donateButton = donateButton;
    this.endDate = endDate;
    this.endTime = endTime;
    this.noOfDays = noOfDays;
    this.servicesStatus = servicesStatus;
    this.startDate = startDate;
    this.startTime = startTime;
    this.statusLayout = statusLayout;
    this.templeName = templeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters suited to it.
    // Attaching is done separately below, which is why false is passed here.
    View root = inflater.inflate(R.layout.project_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order, so when several views are absent only the first in this sequence
    // is reported. For example, if amount is found but autoImageSlider is not, id holds
    // R.id.autoImageSlider when the break fires.
    missingId: {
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

      id = R.id.city_name;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.clickOverlay;
      View clickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
        break missingId;
      }

      id = R.id.donateButton;
      MaterialButton donateButton = ViewBindings.findChildViewById(rootView, id);
      if (donateButton == null) {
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

      id = R.id.temple_name;
      TextView templeName = ViewBindings.findChildViewById(rootView, id);
      if (templeName == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout. Any other root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new ProjectListBinding((RelativeLayout) rootView, amount, autoImageSlider, cityName,
          clickOverlay, donateButton, endDate, endTime, noOfDays, servicesStatus, startDate,
          startTime, statusLayout, templeName);
    }
    // Only a break reaches this line, so id names the first view that was not found.
    // getResourceName turns it into a readable package:id/entry name for the message. The label
    // and this local can both be called missingId because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
