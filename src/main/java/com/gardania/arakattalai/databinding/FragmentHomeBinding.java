/*
 * Gives typed access to fragment_home's banner slider and menu RecyclerView. inflate creates the
 * layout unattached and adds it to the parent only when asked. bind finds both views by id; if
 * either is missing it throws a NullPointerException naming that id, and no binding is built.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallarex.autoimageslider.AutoImageSlider;
import com.gardania.arakattalai.R;

/**
 * Holds the views of fragment_home: the banner slider and the menu grid.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoImageSlider autoImageSlider;

  @NonNull
  public final RecyclerView homeMenuRecycler;

  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AutoImageSlider autoImageSlider, @NonNull RecyclerView homeMenuRecycler) {
    this.rootView = rootView;
    this.autoImageSlider = autoImageSlider;
    this.homeMenuRecycler = homeMenuRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that root stays the layout's own root, which bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id set to the view not found. The slider is checked first, so
    // if both views are missing the message names autoImageSlider.
    missingId: {
      id = R.id.autoImageSlider;
      AutoImageSlider autoImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (autoImageSlider == null) {
        break missingId;
      }

      id = R.id.homeMenuRecycler;
      RecyclerView homeMenuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (homeMenuRecycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new FragmentHomeBinding((LinearLayout) rootView, autoImageSlider, homeMenuRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
