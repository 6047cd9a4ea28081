/*
 * Binds the two text views of the notification_item layout, whose root is a CardView. inflate
 * hands the new root to bind, which finds txtDescription and then txtTitle. It returns the object
 * only if both exist, and otherwise throws with the missing id.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardania.arakattalai.R;

public final class NotificationItemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  private NotificationItemBinding(@NonNull CardView rootView, @NonNull TextView txtDescription,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // txtDescription is checked before txtTitle. If both are missing, the message names
    // txtDescription.
    missingId: {
      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting assumes the root is a CardView and throws ClassCastException otherwise.
      return new NotificationItemBinding((CardView) rootView, txtDescription, txtTitle);
    }
    // For example, com.gardania.arakattalai:id/txtTitle when only the second lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
