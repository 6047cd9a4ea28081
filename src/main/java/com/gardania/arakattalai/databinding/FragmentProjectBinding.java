/*
 * Binds the views of the fragment_project layout, whose root is a LinearLayout, to final, typed
 * fields. inflate builds the tree and passes its root to bind. bind finds a card, a change button,
 * a WebView, a RecyclerView, a ScrollView and a month-year TextView by id, stopping at the first
 * that is absent. If none is absent, bind returns a binding that holds them; otherwise it throws
 * with the missing id's resource name.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardania.arakattalai.R;

public final class FragmentProjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button changeButton;

  @NonNull
  public final WebView htmlWebView;

  @NonNull
  public final RecyclerView projectRecyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView selectedMonthYearTextView;

  /**
   * Button extends TextView, so passing changeButton in the TextView slot still compiles; keep the
   * argument order in bind matched to these parameters.
   */
  private FragmentProjectBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull Button changeButton, @NonNull WebView htmlWebView,
      @NonNull RecyclerView projectRecyclerView, @NonNull ScrollView scrollView,
      @NonNull TextView selectedMonthYearTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.changeButton = changeButton;
    this.htmlWebView = htmlWebView;
    this.projectRecyclerView = projectRecyclerView;
    this.scrollView = scrollView;
    this.selectedMonthYearTextView = selectedMonthYearTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; a true attachToParent needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // Views are checked in this order, so if cardView and html_webView are both absent the
      // message names cardView, the first failure.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.changeButton;
      Button changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.html_webView;
      WebView htmlWebView = ViewBindings.findChildViewById(rootView, id);
      if (htmlWebView == null) {
        break missingId;
      }

      id = R.id.project_recycler_view;
      RecyclerView projectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (projectRecyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectedMonthYearTextView;
      TextView selectedMonthYearTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectedMonthYearTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a LinearLayout; the lookups
      // above search only below rootView.
      return new FragmentProjectBinding((LinearLayout) rootView, cardView, changeButton, htmlWebView,
          projectRecyclerView, scrollView, selectedMonthYearTextView);
    }
    // The message carries the full resource name, for example
    // "com.gardania.arakattalai:id/html_webView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
