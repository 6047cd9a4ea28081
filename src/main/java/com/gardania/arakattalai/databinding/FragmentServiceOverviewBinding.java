/*
 * Gathers the thirteen child views of the fragment_service_overview layout, under a FrameLayout
 * root, into final typed fields: TextViews, LinearLayouts, a RecyclerView, a WebView and a
 * RelativeLayout. inflate builds the tree from the layout and hands it to bind, and bind can also
 * be called on a tree that already exists. bind checks each id in a fixed order and either returns
 * a binding with all fields filled or throws NullPointerException naming the first id it could not
 * find.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardania.arakattalai.R;

public final class FragmentServiceOverviewBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, the one method ViewBinding requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView panchatcharamCount;

  @NonNull
  public final TextView panchatcharamHeader;

  @NonNull
  public final LinearLayout panchatcharamUsersHeader;

  @NonNull
  public final LinearLayout pradoshamThingsHeader;

  @NonNull
  public final LinearLayout pradoshamThingsTableHeader;

  @NonNull
  public final RecyclerView serviceRecyclerView;

  @NonNull
  public final WebView servicesWebView;

  @NonNull
  public final TextView thingName;

  @NonNull
  public final TextView thingQty;

  @NonNull
  public final TextView thingSno;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userSno;

  @NonNull
  public final RelativeLayout webLoader;

  /**
   * Reached only from bind after every lookup has returned a view, so none of the fourteen
   * arguments is null.
   */
  private FragmentServiceOverviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView panchatcharamCount, @NonNull TextView panchatcharamHeader,
      @NonNull LinearLayout panchatcharamUsersHeader, @NonNull LinearLayout pradoshamThingsHeader,
      @NonNull LinearLayout pradoshamThingsTableHeader,
      @NonNull RecyclerView serviceRecyclerView, @NonNull WebView servicesWebView,
      @NonNull TextView thingName, @NonNull TextView thingQty, @NonNull TextView thingSno,
      @NonNull TextView userName, @NonNull TextView userSno, @NonNull RelativeLayout webLoader) {
    this.rootView = rootView;
    this.panchatcharamCount = panchatcharamCount;
    this.panchatcharamHeader = panchatcharamHeader;
    this.panchatcharamUsersHeader = panchatcharamUsersHeader;
    this.pradoshamThingsHeader = pradoshamThingsHeader;
    this.pradoshamThingsTableHeader = pradoshamThingsTableHeader;
    this.serviceRecyclerView = serviceRecyclerView;
    this.servicesWebView = servicesWebView;
    this.thingName = thingName;
    this.thingQty = thingQty;
    this.thingSno = thingSno;
    this.userName = userName;
    this.userSno = userSno;
    this.webLoader = webLoader;
  }

  /**
   * Returns the FrameLayout passed to bind, which is the same object inflate created when the
   * binding came from inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root keeps only the layout's own params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater applies parent's layout params without
    // adding the view; the addView below then attaches it, and throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_service_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceOverviewBinding bind(@NonNull View rootView) {
    // id always names the view being looked up; the labelled block lets any failed check jump
    // straight to the error path with that id still set.
    int id;
    missingId: {
      // Lookups stop at the first miss, so with thing_qty and user_name both absent only thing_qty
      // is reported, and fixing it may reveal the next.
      id = R.id.panchatcharam_count;
      TextView panchatcharamCount = ViewBindings.findChildViewById(rootView, id);
      if (panchatcharamCount == null) {
        break missingId;
      }

      id = R.id.panchatcharam_header;
      TextView panchatcharamHeader = ViewBindings.findChildViewById(rootView, id);
      if (panchatcharamHeader == null) {
        break missingId;
      }

      id = R.id.panchatcharam_users_header;
      LinearLayout panchatcharamUsersHeader = ViewBindings.findChildViewById(rootView, id);
      if (panchatcharamUsersHeader == null) {
        break missingId;
      }

      id = R.id.pradosham_things_header;
      LinearLayout pradoshamThingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (pradoshamThingsHeader == null) {
        break missingId;
      }

      id = R.id.pradosham_things_table_header;
      LinearLayout pradoshamThingsTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (pradoshamThingsTableHeader == null) {
        break missingId;
      }

      id = R.id.service_recycler_view;
      RecyclerView serviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.services_webView;
      WebView servicesWebView = ViewBindings.findChildViewById(rootView, id);
      if (servicesWebView == null) {
        break missingId;
      }

      id = R.id.thing_name;
      TextView thingName = ViewBindings.findChildViewById(rootView, id);
      if (thingName == null) {
        break missingId;
      }

      id = R.id.thing_qty;
      TextView thingQty = ViewBindings.findChildViewById(rootView, id);
      if (thingQty == null) {
        break missingId;
      }

      id = R.id.thing_sno;
      TextView thingSno = ViewBindings.findChildViewById(rootView, id);
      if (thingSno == null) {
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

      // webLoader is checked last, so it is reported only when all twelve views before it were
      // found.
      id = R.id.webLoader;
      RelativeLayout webLoader = ViewBindings.findChildViewById(rootView, id);
      if (webLoader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, as when a tree
      // inflated from some other layout is passed in.
      return new FragmentServiceOverviewBinding((FrameLayout) rootView, panchatcharamCount,
          panchatcharamHeader, panchatcharamUsersHeader, pradoshamThingsHeader,
          pradoshamThingsTableHeader, serviceRecyclerView, servicesWebView, thingName, thingQty,
          thingSno, userName, userSno, webLoader);
    }
    // The resource name has the form package:id/entry, for example
    // "com.gardania.arakattalai:id/thing_qty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
