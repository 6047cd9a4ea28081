/*
 * Gives a fragment typed access to fragment_transaction_history's loader animation, its layout and
 * the transaction list. inflate creates the layout unattached and adds it to a parent only when
 * asked. bind finds the three views by id in order and returns a binding only when all of them
 * exist.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.gardania.arakattalai.R;

/**
 * Holds the views of R.layout.fragment_transaction_history: the payments list and the loader
 * overlay. bind either finds every view or throws.
 */
public final class FragmentTransactionHistoryBinding implements ViewBinding {
  /**
   * The layout root, which bind casts to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final RelativeLayout loaderLayout;

  @NonNull
  public final RecyclerView transactionHistoryRecyclerView;

  private FragmentTransactionHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView loader, @NonNull RelativeLayout loaderLayout,
      @NonNull RecyclerView transactionHistoryRecyclerView) {
    this.rootView = rootView;
    this.loader = loader;
    this.loaderLayout = loaderLayout;
    this.transactionHistoryRecyclerView = transactionHistoryRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens below so the returned root is the
    // layout's own.
    View root = inflater.inflate(R.layout.fragment_transaction_history, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // loader is checked before loaderLayout and the RecyclerView, so a layout missing both
      // loaderLayout and the list reports loaderLayout.
      id = R.id.loader;
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderLayout;
      RelativeLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.transactionHistoryRecyclerView;
      RecyclerView transactionHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryRecyclerView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws if the root is not a
      // RelativeLayout.
      return new FragmentTransactionHistoryBinding((RelativeLayout) rootView, loader, loaderLayout,
          transactionHistoryRecyclerView);
    }
    // id here is the first view not found, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
