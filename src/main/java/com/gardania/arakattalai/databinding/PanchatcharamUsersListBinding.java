/*
 * Binds the three text views of the panchatcharam_users_list layout, whose root is a
 * ConstraintLayout. Both inflate methods finish in bind, which looks up panchatcharam_count,
 * user_name and user_sno in that order. bind builds the object only when all three are present,
 * and otherwise throws with the first missing id, so no public field is ever null.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardania.arakattalai.R;

public final class PanchatcharamUsersListBinding implements ViewBinding {
  /**
   * Returned by getRoot with the ConstraintLayout type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView panchatcharamCount;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSno;

  /**
   * Private, so the views come only from bind's checked lookups.
   */
  private PanchatcharamUsersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView panchatcharamCount, @NonNull TextView userName, @NonNull TextView userSno) {
    this.rootView = rootView;
    this.panchatcharamCount = panchatcharamCount;
    this.userName = userName;
    this.userSno = userSno;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanchatcharamUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanchatcharamUsersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; the parent
    // contributes only layout parameters.
    View root = inflater.inflate(R.layout.panchatcharam_users_list, parent, false);
    // parent must not be null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanchatcharamUsersListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If user_name is the first absent view, id holds user_name at the break, and user_sno is
    // never looked up.
    missingId: {
      id = R.id.panchatcharam_count;
      TextView panchatcharamCount = ViewBindings.findChildViewById(rootView, id);
      if (panchatcharamCount == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_sno;
      TextView userSno = ViewBindings.findChildViewById(rootView, id);
      if (userSno == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException for any
      // other type.
      return new PanchatcharamUsersListBinding((ConstraintLayout) rootView, panchatcharamCount,
          userName, userSno);
    }
    // For example, com.gardania.arakattalai:id/user_sno when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
