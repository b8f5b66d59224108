/*
 * Binds book_detail_item_view_pager2, rooted at a NestedScrollableHost. bind looks up a
 * NestedScrollableHost container and then a ViewPager2, and throws a NullPointerException naming
 * the first one absent. Because findViewById also matches the view it is called on, containerView
 * is the root itself if the root carries nsh_container.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torbedor.read.R;
import com.torbedor.read.kt.bookdetail.view.NestedScrollableHost;

public final class BookDetailItemViewPager2Binding implements ViewBinding {
  @NonNull
  public final NestedScrollableHost rootView;

  @NonNull
  public final NestedScrollableHost containerView;

  @NonNull
  public final ViewPager2 viewPager;

  public BookDetailItemViewPager2Binding(@NonNull NestedScrollableHost rootView,
      @NonNull NestedScrollableHost containerView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollableHost getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemViewPager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemViewPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than the parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.book_detail_item_view_pager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemViewPager2Binding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "nshContainer";
      // Example: if no view has nsh_container, missingId stays "nshContainer", the pager is never
      // searched, and the message ends in nshContainer.
      NestedScrollableHost containerView =
          (NestedScrollableHost) rootView.findViewById(R.id.nsh_container);
      if (containerView == null) {
        break missingId;
      }

      missingId = "viewPager2";
      // This ID comes from R.id while the container's comes from R.id. Both must exist in this
      // layout.
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(R.id.viewPager2);
      // Reached only after the container was found, so a null here always reports "viewPager2".
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to NestedScrollableHost, so a root of another type throws
      // ClassCastException even when both children are found.
      return new BookDetailItemViewPager2Binding((NestedScrollableHost) rootView, containerView,
          viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
