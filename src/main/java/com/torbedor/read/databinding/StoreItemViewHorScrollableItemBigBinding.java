/*
 * Binds the store_item_view_hor_scrollable_item_big layout, a ConstraintLayout root with a
 * ShapeableImageView and two TextViews. Inflation and binding follow the same path as the other
 * bindings in this package. inflate builds the tree and can add it to a parent, then bind looks
 * up, casts and stores each child, throwing on the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemViewHorScrollableItemBigBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  /**
   * Found under R.id.tv_hot and typed as TextView here, while the top-N item binding casts the
   * view under the same ID to MaterialTextView.
   */
  @NonNull
  public final TextView hot;

  @NonNull
  public final TextView title;

  public StoreItemViewHorScrollableItemBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cover, @NonNull TextView hot, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.hot = hot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewHorScrollableItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewHorScrollableItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_view_hor_scrollable_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewHorScrollableItemBigBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // The order is ivCover, tvHot, tvTitle; for a tree missing only tvTitle, two lookups succeed
    // and the third ends the block with missingId set to tvTitle.
    missingId: {
      missingId = "ivCover";
      ShapeableImageView cover = (ShapeableImageView) rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      missingId = "tvHot";
      TextView hot = (TextView) rootView.findViewById(R.id.tv_hot);
      if (hot == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = (TextView) rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new StoreItemViewHorScrollableItemBigBinding((ConstraintLayout) rootView, cover, hot,
          title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
