/*
 * Binds the fragment_gallery layout: a FrameLayout root holding another FrameLayout, an ImageView
 * and a RecyclerView. inflate builds the layout and passes its root to bind. bind resolves the
 * three IDs in order and constructs only when all of them exist, so no field of a returned
 * instance is null.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardania.arakattalai.R;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullscreenContainer;

  @NonNull
  public final ImageView fullscreenImageView;

  @NonNull
  public final RecyclerView recyclerViewGallery;

  private FragmentGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullscreenContainer, @NonNull ImageView fullscreenImageView,
      @NonNull RecyclerView recyclerViewGallery) {
    this.rootView = rootView;
    this.fullscreenContainer = fullscreenContainer;
    this.fullscreenImageView = fullscreenImageView;
    this.recyclerViewGallery = recyclerViewGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view the layout root even when a parent is
    // given; attaching is left to the next lines.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its ID.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so when a lookup fails, id already names the
      // missing view by the time the exception is built.
      id = R.id.fullscreenContainer;
      FrameLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.fullscreenImageView;
      ImageView fullscreenImageView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImageView == null) {
        break missingId;
      }

      id = R.id.recyclerViewGallery;
      RecyclerView recyclerViewGallery = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGallery == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast to FrameLayout fails with
      // ClassCastException for any other root type.
      return new FragmentGalleryBinding((FrameLayout) rootView, fullscreenContainer,
          fullscreenImageView, recyclerViewGallery);
    }
    // For example, if fullscreenImageView is absent, the fullscreenContainer lookup passes, id
    // holds fullscreenImageView, and the message reports that name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
