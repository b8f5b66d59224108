/*
 * Inflates or wraps the store_item_fb_ads layout and keeps typed references to its
 * ConstraintLayout root and five children: a divider view, a ShapeableImageView, a MaterialButton
 * and two text views. Both inflate overloads end in bind, which finds the children by ID in field
 * order and builds the binding only if all are present, throwing a NullPointerException naming the
 * first missing one otherwise.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemFbAdsBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull
  public final View divider3;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final MaterialButton mbtnRead;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor assigns fields as given and does not check them; bind is what ensures each is
   * non-null.
   */
  public StoreItemFbAdsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider3,
      @NonNull ShapeableImageView ivCover, @NonNull MaterialButton mbtnRead,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider3 = divider3;
    this.ivCover = ivCover;
    this.mbtnRead = mbtnRead;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemFbAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the inflater, but adding to it happens only here, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static StoreItemFbAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_fb_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemFbAdsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        missingId = "divider3";
        break missingId;
      }

      // The ID iv_cover is also used in other layouts, but the search is scoped to this root, so
      // only this layout's cover is found.
      id = R.id.iv_cover;
      // The typed assignment casts to ShapeableImageView, so a plain ImageView at this ID throws
      // ClassCastException.
      ShapeableImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        missingId = "ivCover";
        break missingId;
      }

      id = R.id.mbtn_read;
      MaterialButton mbtnRead = rootView.findViewById(id);
      if (mbtnRead == null) {
        missingId = "mbtnRead";
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        missingId = "tvDesc";
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new StoreItemFbAdsBinding((ConstraintLayout) rootView, divider3, ivCover, mbtnRead,
          tvDesc, tvTitle);
    }
    // Only the break paths reach here, each after assigning missingId; a missing button gives
    // "Missing required view with ID: mbtnRead".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
