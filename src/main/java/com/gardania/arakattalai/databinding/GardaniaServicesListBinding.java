/*
 * Binds the views of the gardania_services_list layout to typed fields, so callers reach them
 * without searching by id. Both inflate methods end in bind, and a caller that already has an
 * inflated root can call bind directly. bind looks up the ten views in a fixed order and builds
 * the object through the private constructor only when every lookup succeeds. Otherwise it throws,
 * naming the first id it could not find. Every field is final and set once, so the object never
 * changes after bind returns it.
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

/**
 * Holds the ten child views of gardania_services_list, among them donateButton and
 * autoImageSlider, and its RelativeLayout root. After bind, no field is null.
 */
public final class GardaniaServicesListBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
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
   * Typed as plain View, so the layout may use any view class for this id, and callers get only
   * View methods on it.
   */
  @NonNull
  public final View clickOverlay;

  @NonNull
  public final MaterialButton donateButton;

  @NonNull
  public final TextView festivalName;

  @NonNull
  public final TextView servicesDate;

  @NonNull
  public final TextView servicesStatus;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView templeName;

  /**
   * Private, so bind is the only way to build one. It stores the views as given without checking
   * them, because bind has already found each one.
   */
  private GardaniaServicesListBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull AutoImageSlider autoImageSlider, @NonNull TextView cityName,
      @NonNull View clickOverlay, @NonNull MaterialButton donateButton,
      @NonNull TextView festivalName, @NonNull TextView servicesDate,
      @NonNull TextView servicesStatus, @NonNull LinearLayout statusLayout,
      @NonNull TextView templeName) {
    this.rootView = rootView;
    this.amount = amount;
    this.autoImageSlider = autoImageSlider;
    this.cityName = cityName;
    this.clickOverlay = clickOverlay;
    this.donateButton = donateButton;
    this.festivalName = festivalName;
    this.servicesDate = servicesDate;
    this.servicesStatus = servicesStatus;
    this.statusLayout = statusLayout;
    this.templeName = templeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GardaniaServicesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
    // from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GardaniaServicesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and the
    // inflater returns the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.gardania_services_list, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GardaniaServicesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failing view. For example,
    // if city_name is absent, amount and autoImageSlider pass, id stays at city_name, and the
    // later views are never looked up.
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

      id = R.id.festival_name;
      TextView festivalName = ViewBindings.findChildViewById(rootView, id);
      if (festivalName == null) {
        break missingId;
      }

      id = R.id.services_date;
      TextView servicesDate = ViewBindings.findChildViewById(rootView, id);
      if (servicesDate == null) {
        break missingId;
      }

      id = R.id.services_status;
      TextView servicesStatus = ViewBindings.findChildViewById(rootView, id);
      if (servicesStatus == null) {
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

      // Reached only when all ten lookups succeed. The cast assumes the root is a RelativeLayout;
      // any other root type throws ClassCastException here.
      return new GardaniaServicesListBinding((RelativeLayout) rootView, amount, autoImageSlider,
          cityName, clickOverlay, donateButton, festivalName, servicesDate, servicesStatus,
          statusLayout, templeName);
    }
    // Gives the full name for the message, e.g. com.gardania.arakattalai:id/temple_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
