/*
 * Holds typed references to nine views inside the shodasakalai_calendar_list layout, whose top
 * view is a RelativeLayout. inflate creates the tree and passes its root to bind, and bind may
 * also be called alone on an existing tree. bind finds each view by id in field order and calls
 * the private constructor only after all nine are found, so every public field is non-null. The
 * first absent id stops the search and is reported through a NullPointerException.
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

import com.gardania.arakattalai.R;

public final class ShodasakalaiCalendarListBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. It is the object passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView apDate;

  /**
   * Typed as plain View, so the lookup accepts whatever view class carries this id.
   */
  @NonNull
  public final View apIcon;

  @NonNull
  public final TextView apLabel;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView servicesStatus;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout statusLayout;

  private ShodasakalaiCalendarListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView apDate, @NonNull View apIcon, @NonNull TextView apLabel,
      @NonNull TextView endDate, @NonNull TextView endTime, @NonNull TextView servicesStatus,
      @NonNull TextView startDate, @NonNull TextView startTime,
      @NonNull LinearLayout statusLayout) {
    this.rootView = rootView;
    this.apDate = apDate;
    this.apIcon = apIcon;
    this.apLabel = apLabel;
    this.endDate = endDate;
    this.endTime = endTime;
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
  public static ShodasakalaiCalendarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShodasakalaiCalendarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout parameters, and false keeps the inflater
    // from attaching the view itself.
    View root = inflater.inflate(R.layout.shodasakalai_calendar_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShodasakalaiCalendarListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of lookups decides which id is reported. If ap_date and ap_icon are found but
    // ap_label is missing, id is R.id.ap_label when the block is left.
    missingId: {
      id = R.id.ap_date;
      TextView apDate = ViewBindings.findChildViewById(rootView, id);
      if (apDate == null) {
        break missingId;
      }

      id = R.id.ap_icon;
      View apIcon = ViewBindings.findChildViewById(rootView, id);
      if (apIcon == null) {
        break missingId;
      }

      id = R.id.ap_label;
      TextView apLabel = ViewBindings.findChildViewById(rootView, id);
      if (apLabel == null) {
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

      // The cast assumes a RelativeLayout root. Another root type throws ClassCastException here
      // instead of the missing-view error.
      return new ShodasakalaiCalendarListBinding((RelativeLayout) rootView, apDate, apIcon, apLabel,
          endDate, endTime, servicesStatus, startDate, startTime, statusLayout);
    }
    // Reached only through a break, so id names the first missing view. getResourceName gives its
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
