/*
 * Gives a fragment typed access to fragment_my_donation's buttons, loader, list and web view.
 * inflate creates the layout unattached, adds it to a parent only on request, and passes the root
 * to bind. bind looks up seven views by id in a fixed order and builds the binding only when all
 * are found. getRoot returns the RelativeLayout root for the fragment to show.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.R;

/**
 * Holds the views of R.layout.fragment_my_donation: the donations list, the invoice WebView panel
 * and the loader overlay. bind either finds every view or throws.
 */
public final class FragmentMyDonationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the layout root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final RecyclerView mydonationRecyclerView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webViewLayout;

  /**
   * Private, so bindings are made only through bind, which makes sure every field is non-null.
   */
  private FragmentMyDonationBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull MaterialButton btnRetry,
      @NonNull LottieAnimationView loader, @NonNull RelativeLayout loaderLayout,
      @NonNull RecyclerView mydonationRecyclerView, @NonNull WebView webView,
      @NonNull LinearLayout webViewLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
    this.mydonationRecyclerView = mydonationRecyclerView;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDonationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDonationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached so that root is the layout itself, not the parent that an attaching inflate
    // returns.
    View root = inflater.inflate(R.layout.fragment_my_donation, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDonationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // Lookups run in this order, btnClose through webViewLayout, so with several views missing
      // the message names the earliest one: a layout lacking btnRetry and webView reports
      // btnRetry.
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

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

      id = R.id.mydonationRecyclerView;
      RecyclerView mydonationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mydonationRecyclerView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      LinearLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root cast throws if the layout root is
      // not a RelativeLayout.
      return new FragmentMyDonationBinding((RelativeLayout) rootView, btnClose, btnRetry, loader,
          loaderLayout, mydonationRecyclerView, webView, webViewLayout);
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
