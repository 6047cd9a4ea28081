/*
 * Binds the fragment_service_services layout, a FrameLayout root with nine required children: a
 * MaterialButton, a ViewPager2, three RelativeLayouts, two RecyclerViews and two TextViews.
 * inflate creates the tree and passes it to bind. bind resolves each child by id and returns a
 * binding whose final fields are all non-null, or throws NullPointerException naming the first
 * missing id.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.R;

public final class FragmentServiceServicesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton changeButton;

  @NonNull
  public final ViewPager2 fullScreenViewPager;

  @NonNull
  public final RelativeLayout fullscreenContainer;

  @NonNull
  public final RelativeLayout galleryLayout;

  @NonNull
  public final RecyclerView galleryRecyclerView;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final TextView selectedMonthYearTextView;

  @NonNull
  public final RecyclerView servicesRecyclerView;

  @NonNull
  public final TextView templeTitle;

  /**
   * Only bind invokes this, after all nine lookups succeed, so the fields keep the views found in
   * that one tree for the binding's whole life.
   */
  private FragmentServiceServicesBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton changeButton, @NonNull ViewPager2 fullScreenViewPager,
      @NonNull RelativeLayout fullscreenContainer, @NonNull RelativeLayout galleryLayout,
      @NonNull RecyclerView galleryRecyclerView, @NonNull RelativeLayout loaderLayout,
      @NonNull TextView selectedMonthYearTextView, @NonNull RecyclerView servicesRecyclerView,
      @NonNull TextView templeTitle) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.fullScreenViewPager = fullScreenViewPager;
    this.fullscreenContainer = fullscreenContainer;
    this.galleryLayout = galleryLayout;
    this.galleryRecyclerView = galleryRecyclerView;
    this.loaderLayout = loaderLayout;
    this.selectedMonthYearTextView = selectedMonthYearTextView;
    this.servicesRecyclerView = servicesRecyclerView;
    this.templeTitle = templeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent, if given, only supplies layout params, and
    // the branch below adds the view itself, which fails with NullPointerException when
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_service_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceServicesBinding bind(@NonNull View rootView) {
    // Each step stores the id before looking it up, so on any break id holds the view that was not
    // found, and the resource name below is built from it.
    int id;
    missingId: {
      // The same R.id.changeButton is a plain Button in FragmentShodasakalaiBinding; here the
      // found view must be a MaterialButton or the assignment throws ClassCastException.
      id = R.id.changeButton;
      MaterialButton changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.fullScreenViewPager;
      ViewPager2 fullScreenViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenViewPager == null) {
        break missingId;
      }

      id = R.id.fullscreenContainer;
      RelativeLayout fullscreenContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenContainer == null) {
        break missingId;
      }

      id = R.id.gallery_layout;
      RelativeLayout galleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryLayout == null) {
        break missingId;
      }

      id = R.id.gallery_recycler_view;
      RecyclerView galleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecyclerView == null) {
        break missingId;
      }

      // R.id.loaderLayout is also looked up by FragmentServiceBinding and
      // FragmentServiceTemplesBinding; the search runs under the rootView given, so each binding
      // gets the view from its own tree.
      id = R.id.loaderLayout;
      RelativeLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.selectedMonthYearTextView;
      TextView selectedMonthYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedMonthYearTextView == null) {
        break missingId;
      }

      id = R.id.services_recycler_view;
      RecyclerView servicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (servicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.templeTitle;
      TextView templeTitle = ViewBindings.findChildViewById(rootView, id);
      if (templeTitle == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if bind was handed the root of a
      // different layout.
      return new FragmentServiceServicesBinding((FrameLayout) rootView, changeButton,
          fullScreenViewPager, fullscreenContainer, galleryLayout, galleryRecyclerView, loaderLayout,
          selectedMonthYearTextView, servicesRecyclerView, templeTitle);
    }
    // Gives a message such as "Missing required view with ID:
    // com.gardania.arakattalai:id/changeButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
