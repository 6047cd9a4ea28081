/*
 * Holds typed references to seven views inside the temple_list layout, whose top view is a
 * RelativeLayout. inflate creates the tree and passes its root to bind, and bind may also be
 * called alone on an existing tree. bind looks up each id in field order and builds the binding
 * only when all seven are present. Otherwise it throws a NullPointerException naming the first id
 * it could not find.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardania.arakattalai.R;

public final class TempleListBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. It is the object given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDonate;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView imgTemple;

  @NonNull
  public final CardView templeCard;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtTempleName;

  private TempleListBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDonate,
      @NonNull LinearLayout contentLayout, @NonNull ImageView imgTemple,
      @NonNull CardView templeCard, @NonNull TextView txtAmount, @NonNull TextView txtLocation,
      @NonNull TextView txtTempleName) {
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
  public static TempleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. False leaves attaching to the check
    // below.
    View root = inflater.inflate(R.layout.temple_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempleListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of lookups decides which id is reported. If btnDonate and contentLayout are found
    // but imgTemple is missing, id is R.id.imgTemple when the block is left.
    missingId: {
      id = R.id.btnDonate;
      Button btnDonate = ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes a RelativeLayout root. Any other root type throws ClassCastException
      // here.
      return new TempleListBinding((RelativeLayout) rootView, btnDonate, contentLayout, imgTemple,
          templeCard, txtAmount, txtLocation, txtTempleName);
    }
    // Only a break reaches this line, so id names the first view not found. getResourceName
    // renders it as package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
