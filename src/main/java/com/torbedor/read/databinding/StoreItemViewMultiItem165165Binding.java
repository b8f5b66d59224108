/*
 * Binds a layout whose root is a ShapeableImageView and which must hold a ShapeableImageView with
 * id iv_cover. The inflate overloads inflate the layout and pass its root to bind, which looks up
 * iv_cover and either builds the binding or throws a NullPointerException naming the missing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemViewMultiItem165165Binding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  public StoreItemViewMultiItem165165Binding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewMultiItem165165Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewMultiItem165165Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false supplies layout params from parent without attaching, so root
    // stays the inflated view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.store_item_view_multi_item_165_165, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewMultiItem165165Binding bind(@NonNull View rootView) {
    // Name of the required view being looked up; reported if it is missing.
    String missingId;
    // A failed lookup breaks out of this block to the throw below, with missingId still naming the
    // view.
    missingId: {
      missingId = "ivCover";
      // findViewById also matches the root itself, so ivCover is the same object as rootView when
      // the root carries id iv_cover.
      ShapeableImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      // A root that is not a ShapeableImageView fails here with ClassCastException.
      return new StoreItemViewMultiItem165165Binding((ShapeableImageView) rootView, ivCover);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
