/*
 * Gives typed access to the seven views of the pradosha_temple_list layout, whose root is a
 * RelativeLayout. inflate creates the root and passes it to bind, which finds btnDonate,
 * contentLayout, imgTemple, templeCard, txtAmount, txtLocation and txtTempleName in that order. If
 * one is missing, bind throws a NullPointerException naming it. Otherwise it builds the object
 * through the private constructor, so each public field refers to a found view.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.R;

public final class PradoshaTempleListBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnDonate;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imgTemple;

  /**
   * A CardView inside the layout, separate from the RelativeLayout root.
   */
  @NonNull
  public final CardView templeCard;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtTempleName;

  /**
   * Only bind calls this, after checking every view, so nothing is validated here.
   */
  private PradoshaTempleListBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnDonate, @NonNull LinearLayout contentLayout,
      @NonNull ImageView imgTemple, @NonNull CardView templeCard, @NonNull TextView txtAmount,
      @NonNull TextView txtLocation, @NonNull TextView txtTempleName) {
    this.rootView = rootView;
    this.btnDonate = btnDonate;
    this.contentLayout = contentLayout;
    this.imgTemple = imgTemple;
    this.templeCard = templeCard;
    this.txtAmount = txtAmount;
    this.txtLocation = txtLocation;
    this.txtTempleName = txtTempleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PradoshaTempleListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PradoshaTempleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the returned root is the layout's own view; the parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.pradosha_temple_list, parent, false);
    // A true flag needs a non-null parent, as addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PradoshaTempleListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is set before its lookup. For example, if contentLayout is absent, btnDonate passes,
    // id stays at contentLayout, and imgTemple onward is skipped.
    missingId: {
      id = R.id.btnDonate;
      MaterialButton btnDonate = ViewBindings.findChildViewById(rootView, id);
      if (btnDonate == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.imgTemple;
      ImageView imgTemple = ViewBindings.findChildViewById(rootView, id);
      if (imgTemple == null) {
        break missingId;
      }

      id = R.id.templeCard;
      CardView templeCard = ViewBindings.findChildViewById(rootView, id);
      if (templeCard == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtTempleName;
      TextView txtTempleName = ViewBindings.findChildViewById(rootView, id);
      if (txtTempleName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException at the cast.
      return new PradoshaTempleListBinding((RelativeLayout) rootView, btnDonate, contentLayout,
          imgTemple, templeCard, txtAmount, txtLocation, txtTempleName);
    }
    // For example, com.gardania.arakattalai:id/imgTemple when that lookup is the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
