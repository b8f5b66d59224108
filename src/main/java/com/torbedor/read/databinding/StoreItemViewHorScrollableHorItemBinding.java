/*
 * Binds the store_item_view_hor_scrollable_hor_item layout, a FrameLayout root with a
 * ShapeableImageView and a MaterialTextView. The inflate overloads create the tree and pass it to
 * bind, which checks both children before building the binding, so a binding returned by bind
 * holds all three views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class StoreItemViewHorScrollableHorItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under R.id.iv_cover; title comes from R.id.tv_title.
   */
  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final MaterialTextView title;

  public StoreItemViewHorScrollableHorItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView cover, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewHorScrollableHorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewHorScrollableHorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given; the one-argument inflate passes
    // none.
    View root = inflater.inflate(R.layout.store_item_view_hor_scrollable_hor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewHorScrollableHorItemBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // If ivCover is missing, tvTitle is never looked up and the message names ivCover alone.
    missingId: {
      missingId = "ivCover";
      ShapeableImageView cover = (ShapeableImageView) rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // The cast needs the view under tv_title to be a MaterialTextView; a plain TextView under
      // that ID throws ClassCastException.
      MaterialTextView title = (MaterialTextView) rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      return new StoreItemViewHorScrollableHorItemBinding((FrameLayout) rootView, cover, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
