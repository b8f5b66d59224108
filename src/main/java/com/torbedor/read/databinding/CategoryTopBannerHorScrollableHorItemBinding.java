/*
 * Binds the banner item layout: a RelativeLayout root with an indicator view, a cover image and a
 * title text. inflate turns R.layout.category_top_banner_hor_scrollable_hor_item into a tree and
 * passes its root to bind. bind resolves the three ids in order and builds the binding only when
 * all are present, otherwise throwing with the first missing name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class CategoryTopBannerHorScrollableHorItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.item_indcator is accepted and only its
   * absence fails bind.
   */
  @NonNull
  public final View itemIndcator;

  /**
   * ShapeableImageView and MaterialTextView come from the Material Components library, so the
   * layout must place these classes or their subclasses under the matching ids for the typed
   * lookups to succeed.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final MaterialTextView tvTitle;

  public CategoryTopBannerHorScrollableHorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemIndcator, @NonNull ShapeableImageView ivCover,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.itemIndcator = itemIndcator;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTopBannerHorScrollableHorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTopBannerHorScrollableHorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attachToParent true then adds the root with addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.category_top_banner_hor_scrollable_hor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTopBannerHorScrollableHorItemBinding bind(@NonNull View rootView) {
    // The first missing view records its name and leaves the block.
    String missingId;
    missingId: {
      // First lookup, so if itemIndcator and ivCover are both missing, the exception names
      // itemIndcator.
      View itemIndcator = rootView.findViewById(R.id.item_indcator);
      if (itemIndcator == null) {
        missingId = "itemIndcator";
        break missingId;
      }

      // This lookup uses the generated R constant, so it follows the id across builds.
      ShapeableImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        missingId = "ivCover";
        break missingId;
      }

      // Also an R constant; a layout without this view makes the lookup return null and bind
      // throws naming tvTitle.
      MaterialTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, so a root of another class fails with
      // ClassCastException after all three lookups pass.
      return new CategoryTopBannerHorScrollableHorItemBinding((RelativeLayout) rootView,
          itemIndcator, ivCover, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
