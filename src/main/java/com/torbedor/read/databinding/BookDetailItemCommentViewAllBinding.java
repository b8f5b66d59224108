/*
 * Binds the view-all row, a FrameLayout root holding one TextView, by inflating the layout
 * resource or by wrapping an existing tree with bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailItemCommentViewAllBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvViewAll;

  public BookDetailItemCommentViewAllBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemCommentViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemCommentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent supplies only layout params, and attaching happens by
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.book_detail_item_comment_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemCommentViewAllBinding bind(@NonNull View rootView) {
    // If the root itself carries tv_view_all, findViewById returns the root, which the root's cast
    // to FrameLayout would then reject with ClassCastException.
    TextView tvViewAll = rootView.findViewById(R.id.tv_view_all);
    if (tvViewAll == null) {
      // With one required view the check throws directly, and the message reads "Missing required
      // view with ID: tvViewAll".
      throw new NullPointerException("Missing required view with ID: ".concat("tvViewAll"));
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new BookDetailItemCommentViewAllBinding((FrameLayout) rootView, tvViewAll);
  }
}
