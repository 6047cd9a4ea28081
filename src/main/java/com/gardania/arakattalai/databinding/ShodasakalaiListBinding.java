/*
 * Holds typed references to ten views inside the shodasakalai_list layout, whose top view is a
 * RelativeLayout. inflate creates the view tree and hands its root to bind, and bind can also be
 * applied to a tree built elsewhere. bind resolves the ten ids one after another and constructs
 * the binding only once all of them are found, so no public field of an instance is null.
 * Otherwise the first id not found is reported through a NullPointerException carrying its
 * resource name.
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
import com.gardania.arakattalai.R;

public final class ShodasakalaiListBinding implements ViewBinding {
  /**
   * The layout's top view, exposed through getRoot. It is the same object passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoImageSlider autoImageSlider;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup in bind.
   */
  @NonNull
  public final View clickOverlay;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView poojaDay;

  @NonNull
  public final TextView servicesStatus;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Private, so that bind is the only route to an instance and runs only after every lookup has
   * succeeded.
   */
  private ShodasakalaiListBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoImageSlider autoImageSlider, @NonNull View clickOverlay,
      @NonNull TextView endDate, @NonNull TextView endTime, @NonNull TextView location,
      @NonNull TextView poojaDay, @NonNull TextView servicesStatus, @NonNull TextView startDate,
      @NonNull TextView startTime, @NonNull LinearLayout statusLayout) {
    this.rootView = rootView;
    this.autoImageSlider = autoImageSlider;
    this.clickOverlay = clickOverlay;
    this.endDate = endDate;
    this.endTime = endTime;
    this.location = location;
    this.poojaDay = poojaDay;
    this.servicesStatus = servicesStatus;
    this.startDate = startDate;
    this.startTime = startTime;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShodasakalaiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShodasakalaiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens below, so false is passed
    // here.
    View root = inflater.inflate(R.layout.shodasakalai_list, parent, false);
    // With attachToParent true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShodasakalaiListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow field order, so only the first missing view is reported. If location is found
    // but pooja_day is not, id holds R.id.pooja_day at the break.
    missingId: {
      id = R.id.autoImageSlider;
      AutoImageSlider autoImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (autoImageSlider == null) {
        break missingId;
      }

      id = R.id.clickOverlay;
      View clickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (clickOverlay == null) {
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

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.pooja_day;
      TextView poojaDay = ViewBindings.findChildViewById(rootView, id);
      if (poojaDay == null) {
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

      // The cast assumes the layout's top view is a RelativeLayout. Another type throws
      // ClassCastException here rather than the missing-view error.
      return new ShodasakalaiListBinding((RelativeLayout) rootView, autoImageSlider, clickOverlay,
          endDate, endTime, location, poojaDay, servicesStatus, startDate, startTime, statusLayout);
    }
    // Only a break reaches here, so id names a view that was not found. getResourceName converts
    // it to package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
