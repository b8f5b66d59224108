/*
 * Binds the new_user_block_item_layout layout, whose root is a LinearLayout, to eleven typed child
 * views. The three-argument inflate inflates against an optional parent and then calls bind; the
 * one-argument form passes no parent. bind checks each id in turn and throws a
 * NullPointerException naming the first view it cannot find. When all are present, it casts the
 * root and hands every view to the constructor. The views are read-only after that, and the
 * binding keeps no other state.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class NewUserBlockItemLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it is given to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under iv_book_bg as a Material ShapeableImageView; a plain ImageView under that id would
   * fail the implicit cast in bind.
   */
  @NonNull
  public final ShapeableImageView ivBookBg;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutBottomLeft;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final LinearLayout layoutNewUserBottom;

  @NonNull
  public final LinearLayout layoutNewUserTop;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvMidText;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView topText;

  public NewUserBlockItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivBookBg, @NonNull ImageView ivHot,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutBottomLeft,
      @NonNull LinearLayout layoutItem, @NonNull LinearLayout layoutNewUserBottom,
      @NonNull LinearLayout layoutNewUserTop, @NonNull TextView tvBottomText,
      @NonNull TextView tvMidText, @NonNull TextView tvScore, @NonNull TextView topText) {
    this.rootView = rootView;
    this.ivBookBg = ivBookBg;
    this.ivHot = ivHot;
    this.layoutBottom = layoutBottom;
    this.layoutBottomLeft = layoutBottomLeft;
    this.layoutItem = layoutItem;
    this.layoutNewUserBottom = layoutNewUserBottom;
    this.layoutNewUserTop = layoutNewUserTop;
    this.tvBottomText = tvBottomText;
    this.tvMidText = tvMidText;
    this.tvScore = tvScore;
    this.topText = topText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserBlockItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserBlockItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets proper LayoutParams. Adding it to the parent is a
    // separate step controlled by attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.new_user_block_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserBlockItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the binding name of the first missing view.
    int id;
    String missingId;
    // Each findViewById searches the whole subtree under rootView, so nesting depth does not
    // matter, only that the id exists once somewhere below. The checks run in declaration order,
    // so with layout_bottom and tv_score both missing, the message reports layoutBottom.
    missingId: {
      id = R.id.iv_book_bg;
      ShapeableImageView ivBookBg = rootView.findViewById(id);
      if (ivBookBg == null) {
        missingId = "ivBookBg";
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = rootView.findViewById(id);
      if (ivHot == null) {
        missingId = "ivHot";
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        missingId = "layoutBottom";
        break missingId;
      }

      id = R.id.layout_bottom_left;
      LinearLayout layoutBottomLeft = rootView.findViewById(id);
      if (layoutBottomLeft == null) {
        missingId = "layoutBottomLeft";
        break missingId;
      }

      id = R.id.layout_item;
      LinearLayout layoutItem = rootView.findViewById(id);
      if (layoutItem == null) {
        missingId = "layoutItem";
        break missingId;
      }

      id = R.id.layout_new_user_bottom;
      LinearLayout layoutNewUserBottom = rootView.findViewById(id);
      if (layoutNewUserBottom == null) {
        missingId = "layoutNewUserBottom";
        break missingId;
      }

      id = R.id.layout_new_user_top;
      LinearLayout layoutNewUserTop = rootView.findViewById(id);
      if (layoutNewUserTop == null) {
        missingId = "layoutNewUserTop";
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = rootView.findViewById(id);
      if (tvBottomText == null) {
        missingId = "tvBottomText";
        break missingId;
      }

      id = R.id.tv_mid_text;
      TextView tvMidText = rootView.findViewById(id);
      if (tvMidText == null) {
        missingId = "tvMidText";
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        missingId = "tvScore";
        break missingId;
      }

      // The view found under tv_top_text is kept in the topText field.
      id = R.id.tv_top_text;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        missingId = "tvTopText";
        break missingId;
      }

      // Runs only after all eleven lookups succeed, so a missing id never leaves a partly built
      // binding.
      return new NewUserBlockItemLayoutBinding((LinearLayout) rootView, ivBookBg, ivHot,
          layoutBottom, layoutBottomLeft, layoutItem, layoutNewUserBottom, layoutNewUserTop,
          tvBottomText, tvMidText, tvScore, topText);
    }
    // The message ends with the binding name taken from the failed branch, for example "Missing
    // required view with ID: ivHot".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
