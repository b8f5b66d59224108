/*
 * Binds the h_scroll_animation layout, a FrameLayout root holding a TextView under scroll_h_item.
 * The binding comes either from inflating through this class or from passing an existing root to
 * bind.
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

public final class HScrollAnimationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView scrollHItem;

  /**
   * Stores the two views as given; only bind checks that the child exists.
   */
  public HScrollAnimationBinding(@NonNull FrameLayout rootView, @NonNull TextView scrollHItem) {
    this.rootView = rootView;
    this.scrollHItem = scrollHItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HScrollAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HScrollAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h_scroll_animation, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HScrollAnimationBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "scrollHItem";
      TextView scrollHItem = (TextView) rootView.findViewById(R.id.scroll_h_item);
      if (scrollHItem == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind receives a view that is not a
      // FrameLayout.
      return new HScrollAnimationBinding((FrameLayout) rootView, scrollHItem);
    }
    // Reached only by the break above. The message carries the field name scrollHItem, not the
    // resource name scroll_h_item.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
