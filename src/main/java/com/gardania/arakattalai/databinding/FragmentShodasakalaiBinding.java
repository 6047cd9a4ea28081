/*
 * Binds the fragment_shodasakalai layout, whose LinearLayout root holds a CardView, a Button, a
 * WebView, a ScrollView, a TextView and a RecyclerView. inflate builds the tree and hands it to
 * bind. bind looks up all six children by id, in a fixed order, and either returns a binding whose
 * final fields are all non-null or throws NullPointerException with the first missing id's
 * resource name.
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

public final class FragmentShodasakalaiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button changeButton;

  @NonNull
  public final WebView htmlWebView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView selectedMonthYearTextView;

  @NonNull
  public final RecyclerView shodasakalaiRecyclerView;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private FragmentShodasakalaiBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull Button changeButton, @NonNull WebView htmlWebView, @NonNull ScrollView scrollView,
      @NonNull TextView selectedMonthYearTextView,
      @NonNull RecyclerView shodasakalaiRecyclerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.changeButton = changeButton;
    this.htmlWebView = htmlWebView;
    this.scrollView = scrollView;
    this.selectedMonthYearTextView = selectedMonthYearTextView;
    this.shodasakalaiRecyclerView = shodasakalaiRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShodasakalaiBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and keeps only the layout params declared in the
    // layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShodasakalaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than passed to the inflater, so parent only supplies
    // layout params; a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_shodasakalai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShodasakalaiBinding bind(@NonNull View rootView) {
    // id names the lookup underway, so a break leaves it pointing at the missing view; if cardView
    // is present but scrollView and htmlWebView are absent, html_webView is reported because it is
    // checked first.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.changeButton;
      // R.id.changeButton is typed MaterialButton in FragmentServiceServicesBinding, while here
      // any Button, MaterialButton included, is accepted; another view type under this id throws
      // ClassCastException on assignment.
      Button changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.html_webView;
      WebView htmlWebView = ViewBindings.findChildViewById(rootView, id);
      if (htmlWebView == null) {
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

      id = R.id.shodasakalai_recycler_view;
      RecyclerView shodasakalaiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shodasakalaiRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentShodasakalaiBinding((LinearLayout) rootView, cardView, changeButton,
          htmlWebView, scrollView, selectedMonthYearTextView, shodasakalaiRecyclerView);
    }
    // For example, gives "Missing required view with ID: com.gardania.arakattalai:id/scrollView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
