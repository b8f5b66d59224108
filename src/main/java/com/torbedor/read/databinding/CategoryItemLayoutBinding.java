/*
 * Binds the category item layout, an image and a name text under a LinearLayout root, through an
 * inflate-then-bind path. The layout is inflated detached and optionally added to a parent. bind
 * then looks up both children and builds the binding only when both exist.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CategoryItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryName;

  public CategoryItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryImage, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; with attachToParent true, addView is then
    // called on parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.category_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing view records its name and leaves the block.
    String missingId;
    missingId: {
      // The image is checked first, so when both children are missing the exception names
      // categoryImage.
      ImageView categoryImage = rootView.findViewById(R.id.category_image);
      if (categoryImage == null) {
        missingId = "categoryImage";
        break missingId;
      }

      TextView categoryName = rootView.findViewById(R.id.category_name);
      if (categoryName == null) {
        missingId = "categoryName";
        break missingId;
      }

      // Reached only when both children were found; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new CategoryItemLayoutBinding((LinearLayout) rootView, categoryImage, categoryName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
