/*
 * Holds the views of the fragment_setting layout: a RelativeLayout root with a ShapeableImageView,
 * three TextViews and a LinearLayout. inflate builds the tree and passes it to bind. bind finds
 * each of the five children by id and returns a binding with all fields set, or throws
 * NullPointerException naming the first id it cannot find.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.gardania.arakattalai.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView imageProfile;

  @NonNull
  public final TextView profileMobile;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileUserid;

  @NonNull
  public final LinearLayout settingsContainer;

  /**
   * Private; bind is its only caller and passes views already checked for null.
   */
  private FragmentSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView imageProfile, @NonNull TextView profileMobile,
      @NonNull TextView profileName, @NonNull TextView profileUserid,
      @NonNull LinearLayout settingsContainer) {
    this.rootView = rootView;
    this.imageProfile = imageProfile;
    this.profileMobile = profileMobile;
    this.profileName = profileName;
    this.profileUserid = profileUserid;
    this.settingsContainer = settingsContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that the inflater never adds the view; parent, when
    // present, only provides layout params, and the addView below needs parent non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that after a break it names the missing view; the order
    // is image_profile, profileMobile, profileName, profileUserid, settingsContainer, and only the
    // first miss is reported.
    int id;
    missingId: {
      id = R.id.image_profile;
      ShapeableImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.profileMobile;
      TextView profileMobile = ViewBindings.findChildViewById(rootView, id);
      if (profileMobile == null) {
        break missingId;
      }

      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profileUserid;
      TextView profileUserid = ViewBindings.findChildViewById(rootView, id);
      if (profileUserid == null) {
        break missingId;
      }

      id = R.id.settingsContainer;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FragmentSettingBinding((RelativeLayout) rootView, imageProfile, profileMobile,
          profileName, profileUserid, settingsContainer);
    }
    // For example, gives "Missing required view with ID:
    // com.gardania.arakattalai:id/profileName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
