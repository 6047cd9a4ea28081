/*
 * Binds the fragment_about layout: a WebView, a retry Button, a Lottie animation view and the
 * RelativeLayout holding it, all under a RelativeLayout root. inflate builds the layout and hands
 * its root to bind. bind checks the four IDs in order and constructs only after all four are
 * found, so every public field is non-null once an instance exists.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.gardania.arakattalai.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView aboutUsWebView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final RelativeLayout loaderLayout;

  private FragmentAboutBinding(@NonNull RelativeLayout rootView, @NonNull WebView aboutUsWebView,
      @NonNull Button btnRetry, @NonNull LottieAnimationView loader,
      @NonNull RelativeLayout loaderLayout) {
    this.rootView = rootView;
    this.aboutUsWebView = aboutUsWebView;
    this.btnRetry = btnRetry;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its ID.
    int id;
    missingId: {
      id = R.id.about_us_webView;
      WebView aboutUsWebView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsWebView == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.loader;
      // A view under the loader ID that is not a LottieAnimationView fails here with
      // ClassCastException, not with the missing-view exception.
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderLayout;
      RelativeLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given anything other than a
      // RelativeLayout, even after all four lookups succeed.
      return new FragmentAboutBinding((RelativeLayout) rootView, aboutUsWebView, btnRetry, loader,
          loaderLayout);
    }
    // For example, a layout lacking only btnRetry stops at the second lookup, so id names btnRetry
    // and the message reports it in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
