/*
 * Binds the seven child views of the pradosham_list layout, including a button, an image slider
 * and a status row, to final fields, with a RelativeLayout root. The two inflate overloads both
 * end in bind. bind checks each view in a fixed order and either builds the object through the
 * private constructor or throws with the first missing id. Because of this, every field of a
 * returned instance holds a found view.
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

public final class PradoshamListBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final AutoImageSlider autoImageSlider;

  /**
   * Declared as plain View, so only View methods are available, whatever class the layout uses.
   */
  @NonNull
  public final View clickOverlay;

  @NonNull
  public final MaterialButton donateButton;

  @NonNull
  public final TextView servicesDate;

  @NonNull
  public final TextView servicesStatus;

  @NonNull
  public final LinearLayout statusLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private PradoshamListBinding(@NonNull RelativeLayout rootView, @NonNull TextView amount,
      @NonNull AutoImageSlider autoImageSlider, @NonNull View clickOverlay,
      @NonNull MaterialButton donateButton, @NonNull TextView servicesDate,
      @NonNull TextView servicesStatus, @NonNull LinearLayout statusLayout) {
    this.rootView = rootView;
    this.amount = amount;
    this.autoImageSlider = autoImageSlider;
    this.clickOverlay = clickOverlay;
    this.donateButton = donateButton;
    this.servicesDate = servicesDate;
    this.servicesStatus = servicesStatus;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PradoshamListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PradoshamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done separately so the layout's
    // own root is returned.
    View root = inflater.inflate(R.layout.pradosham_list, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PradoshamListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. If autoImageSlider is absent, amount passes, id stays at
    // autoImageSlider, and the remaining five views are never looked up.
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

      // Built only when all seven views exist. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new PradoshamListBinding((RelativeLayout) rootView, amount, autoImageSlider,
          clickOverlay, donateButton, servicesDate, servicesStatus, statusLayout);
    }
    // For example, com.gardania.arakattalai:id/services_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
