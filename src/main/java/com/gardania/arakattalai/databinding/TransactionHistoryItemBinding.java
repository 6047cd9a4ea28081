/*
 * Wraps one transaction history list item so callers get typed, non-null references to its views
 * instead of looking each one up. Either inflate overload builds the transaction_history_item
 * layout and passes the result to bind. bind finds each child by id, stops at the first one that
 * is absent and throws a NullPointerException naming it. The root MaterialCardView is held
 * privately, returned by getRoot and also exposed as cardView, so both refer to the same object.
 * Every reference is final and set once, when bind succeeds.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.gardania.arakattalai.R;

public final class TransactionHistoryItemBinding implements ViewBinding {
  /**
   * The same object as cardView; getRoot returns it typed as MaterialCardView to satisfy
   * ViewBinding.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnToggleDetails;

  /**
   * bind fills this by casting the root itself rather than searching children, so it is always
   * identical to getRoot().
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout layoutDonations;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtServiceName;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTime;

  private TransactionHistoryItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnToggleDetails, @NonNull MaterialCardView cardView,
      @NonNull LinearLayout layoutDonations, @NonNull TextView txtAmount, @NonNull TextView txtDate,
      @NonNull TextView txtServiceName, @NonNull TextView txtStatus, @NonNull TextView txtTime) {
    this.rootView = rootView;
    this.btnToggleDetails = btnToggleDetails;
    this.cardView = cardView;
    this.layoutDonations = layoutDonations;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtServiceName = txtServiceName;
    this.txtStatus = txtStatus;
    this.txtTime = txtTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout
    // parameters; attaching is done by hand below, and bind receives the inflated root in both
    // cases.
    View root = inflater.inflate(R.layout.transaction_history_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if txtAmount and txtTime were both absent only txtAmount
      // would be named in the error; a view with the right id but an incompatible type throws
      // ClassCastException on assignment instead.
      id = R.id.btnToggleDetails;
      MaterialButton btnToggleDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleDetails == null) {
        break missingId;
      }

      // A layout whose root is not a MaterialCardView fails here with ClassCastException, not with
      // the missing-view error.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.layoutDonations;
      LinearLayout layoutDonations = ViewBindings.findChildViewById(rootView, id);
      if (layoutDonations == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtServiceName;
      TextView txtServiceName = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceName == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // Reached only when all seven child lookups found a view.
      return new TransactionHistoryItemBinding((MaterialCardView) rootView, btnToggleDetails,
          cardView, layoutDonations, txtAmount, txtDate, txtServiceName, txtStatus, txtTime);
    }
    // Converts the numeric id into its resource name, for example
    // "com.gardania.arakattalai:id/txtDate", so the error message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
