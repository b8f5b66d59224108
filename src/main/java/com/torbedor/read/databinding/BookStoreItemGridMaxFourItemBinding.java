/*
 * Holds typed references to the cover image and name text of layout
 * book_store_item_grid_max_four_item. inflate builds the tree from that layout and hands its root
 * to bind, which looks up both views in order and builds the holder only when both exist.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookStoreItemGridMaxFourItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView tvName;

  public BookStoreItemGridMaxFourItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatTextView tvName
  ) {
    this.root = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookStoreItemGridMaxFourItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemGridMaxFourItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned root is the item itself; with
    // attachToParent set, the caller's parent receives it through addView, which throws if parent
    // is null.
    View root = inflater.inflate(R.layout.book_store_item_grid_max_four_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemGridMaxFourItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order ivCover then tvName, and the first one missing ends the block with
    // its name left in missingId.
    missingView: {
      missingId = "ivCover";
      ShapeableImageView ivCover = (ShapeableImageView) rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingView;
      }

      missingId = "tvName";
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingView;
      }

      // Fails with a ClassCastException if the layout's root element is not a ConstraintLayout.
      return new BookStoreItemGridMaxFourItemBinding((ConstraintLayout) rootView, ivCover, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
