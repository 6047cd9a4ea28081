/*
 * Binds the fragment_book layout, whose RelativeLayout root holds a close button, a loader
 * container, a RecyclerView, a title TextView and a WebView inside a LinearLayout. Instances come
 * only from bind, called directly or through inflate. bind resolves the six IDs in a fixed order
 * and fails on the first absent one, so the constructor never receives null. The fields are final,
 * so an instance keeps pointing at the views it was bound to.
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

public final class FragmentBookBinding implements ViewBinding {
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

  private FragmentBookBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnClose,
      @NonNull RelativeLayout loaderLayout, @NonNull RecyclerView templeListView,
      @NonNull TextView templeTitle, @NonNull WebView webView, @NonNull LinearLayout webViewLayout) {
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
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_book, parent, false);
    // Attachment is done here rather than by the inflater, so the view passed to bind is the
    // layout's own root, which bind requires.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its ID.
    int id;
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.loaderLayout;
      // R.id.loaderLayout is a single app-wide ID that other layouts also use. The lookup searches
      // only below this rootView, so those layouts do not interfere.
      RelativeLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.temple_list_view;
      RecyclerView templeListView = ViewBindings.findChildViewById(rootView, id);
      if (templeListView == null) {
        break missingId;
      }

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

      // Reached only when all six lookups returned views. The root and loaderLayout are both
      // RelativeLayouts, so the argument order must match the constructor's parameter order; a
      // swap would still compile.
      return new FragmentBookBinding((RelativeLayout) rootView, btnClose, loaderLayout,
          templeListView, templeTitle, webView, webViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
