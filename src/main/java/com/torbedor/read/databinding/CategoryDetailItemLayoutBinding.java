/*
 * Wraps the single-child category detail item layout: inflate builds the tree and passes its root
 * to bind. bind finds the one CategoryItemView child and throws an exception naming it when it is
 * absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.CategoryItemView;
import com.torbedor.read.R;

public final class CategoryDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final CategoryItemView categoryItemview;

  public CategoryDetailItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull CategoryItemView categoryItemview) {
    this.rootView = rootView;
    this.categoryItemview = categoryItemview;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by addView only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.category_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDetailItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view records its name and leaves the block.
    String missingId;
    missingId: {
      CategoryItemView categoryItemview = rootView.findViewById(R.id.category_itemview);
      if (categoryItemview == null) {
        missingId = "categoryItemview";
        break missingId;
      }

      // rootView is cast to BottomLineLinearLayout only after the child is found, so a root of
      // another class throws ClassCastException here instead of the missing-view exception.
      return new CategoryDetailItemLayoutBinding((BottomLineLinearLayout) rootView,
          categoryItemview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
