/*
 * Binds the three text views of the pradosham_things_list layout, whose root is a
 * ConstraintLayout. inflate hands the root to bind, which finds thing_name, thing_qty and
 * thing_sno in that order. bind returns the object only when all three exist, and otherwise throws
 * a NullPointerException naming the first missing id.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardania.arakattalai.R;

public final class PradoshamThingsListBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView thingName;

  @NonNull
  public final TextView thingQty;

  @NonNull
  public final TextView thingSno;

  private PradoshamThingsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView thingName, @NonNull TextView thingQty, @NonNull TextView thingSno) {
    this.rootView = rootView;
    this.thingName = thingName;
    this.thingQty = thingQty;
    this.thingSno = thingSno;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PradoshamThingsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PradoshamThingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout's own root comes back; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.pradosham_things_list, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PradoshamThingsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If thing_name and thing_qty are both missing, id stops at thing_name and the message names
    // only that one.
    missingId: {
      id = R.id.thing_name;
      TextView thingName = ViewBindings.findChildViewById(rootView, id);
      if (thingName == null) {
        break missingId;
      }

      id = R.id.thing_qty;
      TextView thingQty = ViewBindings.findChildViewById(rootView, id);
      if (thingQty == null) {
        break missingId;
      }

      id = R.id.thing_sno;
      TextView thingSno = ViewBindings.findChildViewById(rootView, id);
      if (thingSno == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PradoshamThingsListBinding((ConstraintLayout) rootView, thingName, thingQty,
          thingSno);
    }
    // For example, com.gardania.arakattalai:id/thing_qty when that is the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
