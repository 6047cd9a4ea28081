/*
 * Binds the fragment_service_temples layout, whose RelativeLayout root holds a MaterialButton, a
 * RelativeLayout, a RecyclerView, a TextView, a WebView and a LinearLayout. inflate creates the
 * tree and bind fills the final fields from it. bind throws if any of the six ids is absent, so an
 * instance always has every view.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.R;

public final class FragmentServiceTemplesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final RecyclerView templeListView;

  @NonNull
  public final TextView templeTitle;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout webViewLayout;

  /**
   * Called only from bind once all six views are found.
   */
  private FragmentServiceTemplesBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull RelativeLayout loaderLayout,
      @NonNull RecyclerView templeListView, @NonNull TextView templeTitle,
      @NonNull WebView webView, @NonNull LinearLayout webViewLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.loaderLayout = loaderLayout;
    this.templeListView = templeListView;
    this.templeTitle = templeTitle;
    this.webView = webView;
    this.webViewLayout = webViewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceTemplesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root takes only the params written in the layout and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceTemplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on: the inflater only borrows parent's layout params, and the
    // view is added by hand below, which requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.fragment_service_temples, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceTemplesBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error path can report which view was missing; with
    // btnClose present but loaderLayout absent, the message ends in id/loaderLayout.
    int id;
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.loaderLayout;
      RelativeLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.temple_list_view;
      RecyclerView templeListView = ViewBindings.findChildViewById(rootView, id);
      if (templeListView == null) {
        break missingId;
      }

      // R.id.templeTitle is shared with FragmentServiceServicesBinding; the search is confined to
      // this rootView.
      id = R.id.templeTitle;
      TextView templeTitle = ViewBindings.findChildViewById(rootView, id);
      if (templeTitle == null) {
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

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentServiceTemplesBinding((RelativeLayout) rootView, btnClose, loaderLayout,
          templeListView, templeTitle, webView, webViewLayout);
    }
    // For example, gives "Missing required view with ID: com.gardania.arakattalai:id/webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
