/*
 * Wraps the view inflated from the store_item_view_multi_image_container layout and exposes its
 * FlexboxLayout root, with no child view fields. Both inflate overloads end in bind, which rejects
 * null and casts the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.torbedor.read.R;

public final class StoreItemViewMultiImageContainerBinding implements ViewBinding {
  @NonNull
  public final FlexboxLayout rootView;

  public StoreItemViewMultiImageContainerBinding(@NonNull FlexboxLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewMultiImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewMultiImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent and
    // keeps root as the inflated view, not parent. If attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.store_item_view_multi_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewMultiImageContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FlexboxLayout fails here with ClassCastException.
    return new StoreItemViewMultiImageContainerBinding((FlexboxLayout) rootView);
  }
}
