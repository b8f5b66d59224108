/*
 * Binds the book_detail_cartoon layout, a FrameLayout root holding an AnimViewPager and a
 * PagerDot, to typed fields. inflate builds the tree and hands its root to bind. bind looks up the
 * dot view before the pager by ID and throws at the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.AnimViewPager;
import com.torbedor.iReader.nativeBookStore.ui.view.PagerDot;
import com.torbedor.read.R;

public final class BookDetailCartoonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PagerDot pagerDot;

  @NonNull
  public final AnimViewPager viewPager;

  public BookDetailCartoonBinding(@NonNull FrameLayout rootView, @NonNull PagerDot pagerDot,
      @NonNull AnimViewPager viewPager) {
    this.rootView = rootView;
    this.pagerDot = pagerDot;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root's layout parameters be
    // generated for that parent. A parent is only added to when attachToParent is true, and it
    // must then be non-null.
    View root = inflater.inflate(R.layout.book_detail_cartoon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCartoonBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.pager_dot_view;
      missingId = "pagerDotView";
      PagerDot pagerDot = rootView.findViewById(id);
      if (pagerDot == null) {
        break missingId;
      }

      // The reported name viewpager comes from the resource ID and differs in case from the field
      // viewPager.
      id = R.id.viewpager;
      missingId = "viewpager";
      AnimViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed.
      return new BookDetailCartoonBinding((FrameLayout) rootView, pagerDot, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
