/*
 * Gives typed access to a gallery layout: a LinearLayout root holding a ZYViewPager and a
 * PagerTextView. The inflate overloads build the tree from the layout resource and delegate to
 * bind. bind looks up both views in turn, stops at the first missing one, and stores them through
 * the constructor only when both exist. Both fields are final and set once, so they stay valid as
 * long as the instance does.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.bookDetail.PagerTextView;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class BookDetailGallaryViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYViewPager bookDetailViewPager;

  @NonNull
  public final PagerTextView pagerTextView;

  public BookDetailGallaryViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZYViewPager bookDetailViewPager, @NonNull PagerTextView pagerTextView) {
    this.rootView = rootView;
    this.bookDetailViewPager = bookDetailViewPager;
    this.pagerTextView = pagerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailGallaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailGallaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root; a given parent is used only for
    // layout params, and addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_gallary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailGallaryViewBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // The labeled block is left by break on a missing view, which falls through to the throw, or
    // by return when both views are present.
    missingId: {
      // The assignment casts whatever view has this ID to ZYViewPager, so a view of another type
      // under that ID throws ClassCastException instead of yielding null.
      ZYViewPager bookDetailViewPager = rootView.findViewById(R.id.book_detail_view_pager);
      if (bookDetailViewPager == null) {
        missingId = "bookDetailViewPager";
        break missingId;
      }

      PagerTextView pagerTextView = rootView.findViewById(R.id.pagerTextView);
      if (pagerTextView == null) {
        missingId = "pagerTextView";
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new BookDetailGallaryViewBinding((LinearLayout) rootView, bookDetailViewPager,
          pagerTextView);
    }
    // Example: a tree lacking pagerTextView produces "Missing required view with ID:
    // pagerTextView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
