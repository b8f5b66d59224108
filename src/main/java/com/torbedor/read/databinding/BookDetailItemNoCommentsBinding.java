/*
 * Binds the no-comments layout, whose root is itself a TextView, together with one TextView found
 * by ID, either by inflating the layout resource or by calling bind on an existing tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailItemNoCommentsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvComment;

  public BookDetailItemNoCommentsBinding(@NonNull TextView rootView, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemNoCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemNoCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent supplies layout params, and addView below
    // attaches only on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.book_detail_item_no_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemNoCommentsBinding bind(@NonNull View rootView) {
    // findViewById also tests the view it is called on, so if the root TextView carries
    // tv_comment, tvComment and rootView are the same object.
    TextView tvComment = rootView.findViewById(R.id.tv_comment);
    if (tvComment == null) {
      // A missing view throws straight away with "Missing required view with ID: tvComment".
      throw new NullPointerException("Missing required view with ID: ".concat("tvComment"));
    }

    // The root must be a TextView, or the cast throws ClassCastException.
    return new BookDetailItemNoCommentsBinding((TextView) rootView, tvComment);
  }
}
