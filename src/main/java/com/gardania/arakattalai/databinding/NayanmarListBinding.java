/*
 * Gives typed access to the ten child views of the nayanmar_list layout and to its RelativeLayout
 * root. Both inflate overloads inflate the layout and pass the root to bind. bind checks the views
 * one by one in a fixed order and either returns a fully populated object or throws a
 * NullPointerException naming the first missing id. Because the constructor is private, no
 * instance exists with a null view field.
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

public final class NayanmarListBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, whose return type is narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoImageSlider autoImageSlider;

  /**
   * Declared as plain View, so any view class can carry this id in the layout.
   */
  @NonNull
  public final View clickOverlay;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView name;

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
   * Only bind calls this, after finding every view, so the constructor does no checks of its own.
   */
  private NayanmarListBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoImageSlider autoImageSlider, @NonNull View clickOverlay,
      @NonNull TextView endDate, @NonNull TextView endTime, @NonNull TextView name,
      @NonNull TextView poojaDay, @NonNull TextView servicesStatus, @NonNull TextView startDate,
      @NonNull TextView startTime, @NonNull LinearLayout statusLayout) {
    this.rootView = rootView;
    this.autoImageSlider = autoImageSlider;
    this.clickOverlay = clickOverlay;
    this.endDate = endDate;
    this.endTime = endTime;
    this.name = name;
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
  public static NayanmarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is inflated without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NayanmarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done separately below, so the
    // returned root stays the layout's own view.
    View root = inflater.inflate(R.layout.nayanmar_list, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView runs unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NayanmarListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the error: if end_time is absent, autoImageSlider, clickOverlay and
    // end_date pass, id stays at end_time, and name onward is never looked up.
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      // Built only after all ten views are found. The cast throws ClassCastException if the given
      // root is not a RelativeLayout.
      return new NayanmarListBinding((RelativeLayout) rootView, autoImageSlider, clickOverlay,
          endDate, endTime, name, poojaDay, servicesStatus, startDate, startTime, statusLayout);
    }
    // Turns the id into its full name for the message, e.g. com.gardania.arakattalai:id/end_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
