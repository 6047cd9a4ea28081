/*
 * Binds the views of the fragment_schemes layout to final, typed fields. inflate builds the tree
 * and passes its root to bind. bind finds, by id, two buttons, a Lottie loader with its
 * surrounding layout, a RecyclerView and a title TextView, stopping at the first that is absent.
 * If all are found, bind returns a binding that holds them; otherwise it throws with the name of
 * the missing id.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.R;

public final class FragmentSchemesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final RecyclerView schemeRecyclerview;

  @NonNull
  public final TextView titleText;

  /**
   * MaterialButton extends Button, so swapping the btnRetry and btnUpdate arguments in bind would
   * still compile; keep the two orders matched.
   */
  private FragmentSchemesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRetry,
      @NonNull MaterialButton btnUpdate, @NonNull LottieAnimationView loader,
      @NonNull RelativeLayout loaderLayout, @NonNull RecyclerView schemeRecyclerview,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.btnUpdate = btnUpdate;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
    this.schemeRecyclerview = schemeRecyclerview;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchemesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; with attachToParent true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_schemes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSchemesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.btnRetry;
      // A view found under this id but not a Button throws ClassCastException at this assignment
      // rather than reaching the error below.
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // loader precedes loaderLayout, so with both ids absent the message names loader.
      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderLayout;
      RelativeLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.scheme_recyclerview;
      RecyclerView schemeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (schemeRecyclerview == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout; arguments
      // follow the constructor's parameter order.
      return new FragmentSchemesBinding((RelativeLayout) rootView, btnRetry, btnUpdate, loader,
          loaderLayout, schemeRecyclerview, titleText);
    }
    // getResourceName gives "package:type/entry", for example
    // "com.gardania.arakattalai:id/titleText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
