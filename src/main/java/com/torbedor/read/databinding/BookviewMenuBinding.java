/*
 * Wraps the inflated reading-menu layout so callers reach its eight child views through final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and hand its root
 * to bind. bind looks up each child by resource ID in a fixed order, then either returns a fully
 * populated binding or throws, naming the first view it did not find. Each instance holds
 * references only to the tree it was bound from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ReadCloseAnimView;
import com.torbedor.read.R;

/**
 * Every field is non-null because bind never constructs an instance after any lookup has returned
 * null.
 */
public final class BookviewMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView bookReadSlogan;

  /**
   * Typed as ReadCloseAnimView, so if the view under this ID is another class, bind fails with a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ReadCloseAnimView readBackAnimView;

  @NonNull
  public final LinearLayout readBackBookshelfLl;

  @NonNull
  public final TextView readBackBookshelfText;

  @NonNull
  public final ImageView readMark1;

  @NonNull
  public final ImageView readMarkArrow;

  @NonNull
  public final LinearLayout readMarkLl;

  @NonNull
  public final TextView readMarkText;

  /**
   * Stores the references as given and checks nothing, so a direct caller must supply non-null
   * views from one tree.
   */
  public BookviewMenuBinding(@NonNull RelativeLayout root, @NonNull ImageView bookReadSlogan,
      @NonNull ReadCloseAnimView readBackAnimView, @NonNull LinearLayout readBackBookshelfLl,
      @NonNull TextView readBackBookshelfText, @NonNull ImageView readMark1,
      @NonNull ImageView readMarkArrow, @NonNull LinearLayout readMarkLl,
      @NonNull TextView readMarkText) {
    this.root = root;
    this.bookReadSlogan = bookReadSlogan;
    this.readBackAnimView = readBackAnimView;
    this.readBackBookshelfLl = readBackBookshelfLl;
    this.readBackBookshelfText = readBackBookshelfText;
    this.readMark1 = readMark1;
    this.readMarkArrow = readMarkArrow;
    this.readMarkLl = readMarkLl;
    this.readMarkText = readMarkText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and the caller must
   * attach it.
   */
  @NonNull
  public static BookviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // parent without adding the view; attaching is done below.
    View root = inflater.inflate(R.layout.bookview_menu, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookviewMenuBinding bind(@NonNull View rootView) {
    // The error message names the first view that could not be found.
    int id;
    String missingId;
    // Each step sets the name before its lookup, so a break leaves missingId naming the view that
    // failed. For example, if read_mark1 is absent, the message ends in "readMark1" and the last
    // three lookups never run.
    missingId: {
      id = R.id.book_read_slogan;
      missingId = "bookReadSlogan";
      ImageView bookReadSlogan = rootView.findViewById(id);
      if (bookReadSlogan == null) {
        break missingId;
      }

      id = R.id.read_back_anim_view;
      missingId = "readBackAnimView";
      ReadCloseAnimView readBackAnimView = rootView.findViewById(id);
      if (readBackAnimView == null) {
        break missingId;
      }

      id = R.id.read_back_bookshelf_ll;
      missingId = "readBackBookshelfLl";
      LinearLayout readBackBookshelfLl = rootView.findViewById(id);
      if (readBackBookshelfLl == null) {
        break missingId;
      }

      id = R.id.read_back_bookshelf_text;
      missingId = "readBackBookshelfText";
      TextView readBackBookshelfText = rootView.findViewById(id);
      if (readBackBookshelfText == null) {
        break missingId;
      }

      id = R.id.read_mark1;
      missingId = "readMark1";
      ImageView readMark1 = rootView.findViewById(id);
      if (readMark1 == null) {
        break missingId;
      }

      id = R.id.read_mark_arrow;
      missingId = "readMarkArrow";
      ImageView readMarkArrow = rootView.findViewById(id);
      if (readMarkArrow == null) {
        break missingId;
      }

      id = R.id.read_mark_ll;
      missingId = "readMarkLl";
      LinearLayout readMarkLl = rootView.findViewById(id);
      if (readMarkLl == null) {
        break missingId;
      }

      id = R.id.read_mark_text;
      missingId = "readMarkText";
      TextView readMarkText = rootView.findViewById(id);
      if (readMarkText == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws after all eight lookups
      // succeed.
      return new BookviewMenuBinding((RelativeLayout) rootView, bookReadSlogan, readBackAnimView,
          readBackBookshelfLl, readBackBookshelfText, readMark1, readMarkArrow, readMarkLl,
          readMarkText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
