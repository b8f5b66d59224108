/*
 * Holds typed references to the nine child views of the horizontal single-book store item layout,
 * under its ConstraintLayout root. The inflate overloads inflate the layout and hand its root to
 * bind. bind looks the children up by id in a fixed order and either builds the binding or throws
 * a NullPointerException naming the first view it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemViewSingleBookHorizontalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivItemCover;

  @NonNull
  public final AppCompatImageView ivItemHotIcon;

  @NonNull
  public final TextView tvItemAuthor;

  @NonNull
  public final TextView tvItemBookName;

  @NonNull
  public final TextView tvItemCorner;

  @NonNull
  public final TextView tvItemDes;

  @NonNull
  public final AppCompatTextView tvItemHotCount;

  @NonNull
  public final AppCompatTextView tvItemTag;

  @NonNull
  public final View viewItemHotDiv;

  /**
   * Stores the given references as they are, with no lookups or checks, so a caller using this
   * constructor directly must pass views that belong to the same layout.
   */
  public StoreItemViewSingleBookHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivItemCover, @NonNull AppCompatImageView ivItemHotIcon,
      @NonNull TextView tvItemAuthor, @NonNull TextView tvItemBookName, @NonNull TextView tvItemCorner,
      @NonNull TextView tvItemDes, @NonNull AppCompatTextView tvItemHotCount,
      @NonNull AppCompatTextView tvItemTag, @NonNull View viewItemHotDiv) {
    this.rootView = rootView;
    this.ivItemCover = ivItemCover;
    this.ivItemHotIcon = ivItemHotIcon;
    this.tvItemAuthor = tvItemAuthor;
    this.tvItemBookName = tvItemBookName;
    this.tvItemCorner = tvItemCorner;
    this.tvItemDes = tvItemDes;
    this.tvItemHotCount = tvItemHotCount;
    this.tvItemTag = tvItemTag;
    this.viewItemHotDiv = viewItemHotDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewSingleBookHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewSingleBookHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent while
    // root stays the inflated view; attachToParent true requires a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.store_item_view_single_book_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewSingleBookHorizontalBinding bind(@NonNull View rootView) {
    // Name of the required view being looked up; reported if it is missing.
    String missingId;
    // Lookups run in the order below, and the first null result breaks out of this block, so only
    // that one name is reported even if later views are also missing. For example, if both
    // tv_item_des and tv_item_tag are absent, the message ends with tvItemDes.
    missingId: {
      missingId = "ivItemCover";
      // findViewById searches the root and its descendants and returns null on no match, which is
      // the only failure checked here; a view of the wrong type instead fails at the assignment
      // with ClassCastException.
      ShapeableImageView ivItemCover = rootView.findViewById(R.id.iv_item_cover);
      if (ivItemCover == null) {
        break missingId;
      }

      missingId = "ivItemHotIcon";
      AppCompatImageView ivItemHotIcon = rootView.findViewById(R.id.iv_item_hot_icon);
      if (ivItemHotIcon == null) {
        break missingId;
      }

      missingId = "tvItemAuthor";
      TextView tvItemAuthor = rootView.findViewById(R.id.tv_item_author);
      if (tvItemAuthor == null) {
        break missingId;
      }

      missingId = "tvItemBookName";
      TextView tvItemBookName = rootView.findViewById(R.id.tv_item_bookName);
      if (tvItemBookName == null) {
        break missingId;
      }

      missingId = "tvItemCorner";
      TextView tvItemCorner = rootView.findViewById(R.id.tv_item_corner);
      if (tvItemCorner == null) {
        break missingId;
      }

      missingId = "tvItemDes";
      TextView tvItemDes = rootView.findViewById(R.id.tv_item_des);
      if (tvItemDes == null) {
        break missingId;
      }

      missingId = "tvItemHotCount";
      AppCompatTextView tvItemHotCount = rootView.findViewById(R.id.tv_item_hot_count);
      if (tvItemHotCount == null) {
        break missingId;
      }

      missingId = "tvItemTag";
      AppCompatTextView tvItemTag = rootView.findViewById(R.id.tv_item_tag);
      if (tvItemTag == null) {
        break missingId;
      }

      missingId = "viewItemHotDiv";
      // Typed as plain View, so a view of any type with this id satisfies the lookup.
      View viewItemHotDiv = rootView.findViewById(R.id.view_item_hot_div);
      if (viewItemHotDiv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new StoreItemViewSingleBookHorizontalBinding((ConstraintLayout) rootView, ivItemCover,
          ivItemHotIcon, tvItemAuthor, tvItemBookName, tvItemCorner, tvItemDes, tvItemHotCount,
          tvItemTag, viewItemHotDiv);
    }
    // missingId holds the field name, not the resource id, for example ivItemHotIcon rather than
    // iv_item_hot_icon.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
