/*
 * Holds typed references to the views of the book_list layout, whose root is a RelativeLayout. An
 * instance comes from bind, either called directly on an existing view tree or reached through
 * inflate, which creates the layout first. bind resolves all seven child IDs before constructing,
 * so a returned instance never holds a null view, and the first ID it cannot find aborts with a
 * NullPointerException naming that ID.
 */
package com.gardania.arakattalai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.gardania.arakattalai.R;

public final class BookListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final ImageView bookImg;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final MaterialButton btnRead;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final CardView templeCard;

  private BookListBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookAuthor,
      @NonNull ImageView bookImg, @NonNull TextView bookTitle, @NonNull MaterialButton btnRead,
      @NonNull LinearLayout contentLayout, @NonNull TextView description,
      @NonNull CardView templeCard) {
    this.rootView = rootView;
    this.bookAuthor = bookAuthor;
    this.bookImg = bookImg;
    this.bookTitle = bookTitle;
    this.btnRead = btnRead;
    this.contentLayout = contentLayout;
    this.description = description;
    this.templeCard = templeCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation passes false for attachment, so the parent only shapes the root's layout
    // parameters and the inflater returns the layout's own root rather than the parent; attaching,
    // if asked for, happens next.
    View root = inflater.inflate(R.layout.book_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the exception below, reporting its ID.
    int id;
    missingId: {
      id = R.id.book_author;
      // The lookup is generic and its result is cast only when stored, so a view with this ID but
      // of another class fails here with ClassCastException instead of reaching the missing-ID
      // exception.
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_img;
      ImageView bookImg = ViewBindings.findChildViewById(rootView, id);
      if (bookImg == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.btnRead;
      MaterialButton btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.templeCard;
      CardView templeCard = ViewBindings.findChildViewById(rootView, id);
      if (templeCard == null) {
        break missingId;
      }

      return new BookListBinding((RelativeLayout) rootView, bookAuthor, bookImg, bookTitle,
          btnRead, contentLayout, description, templeCard);
    }
    // id still holds the last ID tried. If book_author and book_img exist but book_title does not,
    // the message ends with book_title's full name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
