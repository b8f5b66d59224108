/*
 * Binds the store_item_view_hor_single_big layout, whose ConstraintLayout root has one required
 * child, a ShapeableImageView under R.id.iv_cover. The inflate overloads create the tree and pass
 * it to bind, which checks that child and wraps both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemViewHorSingleBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  public StoreItemViewHorSingleBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cover) {
    this.rootView = rootView;
    this.cover = cover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same view that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static StoreItemViewHorSingleBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewHorSingleBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_view_hor_single_big, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewHorSingleBigBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // With a single lookup, the only name the message can report is ivCover.
    missingId: {
      missingId = "ivCover";
      ShapeableImageView cover = (ShapeableImageView) rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new StoreItemViewHorSingleBigBinding((ConstraintLayout) rootView, cover);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
