/*
 * Binds layout book_store_item_leaderboard_item: a cover image and three text views inside a
 * ConstraintLayout root. Besides standalone inflation, BookStoreItemLeaderboard4ItemBinding calls
 * bind on each of its four nested slots, so a failure here also surfaces through that class.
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

public final class BookStoreItemLeaderboardItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvTag;

  public BookStoreItemLeaderboardItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvTag
  ) {
    this.root = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookStoreItemLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root; a null parent combined with
    // attachToParent set throws in addView.
    View root = inflater.inflate(R.layout.book_store_item_leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemLeaderboardItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the order ivCover, tvName, tvNum, tvTag; missingId is overwritten before
    // each, so only the first absent one is reported.
    missingView: {
      missingId = "ivCover";
      // iv_cover is read from R.id, the other three ids from R.id.
      ShapeableImageView ivCover = (ShapeableImageView) rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingView;
      }

      missingId = "tvName";
      AppCompatTextView tvName = (AppCompatTextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingView;
      }

      missingId = "tvNum";
      // findViewById searches only the given root and its descendants, so inside a nested slot
      // just that slot's own tv_num is found, never a sibling slot's.
      AppCompatTextView tvNum = (AppCompatTextView) rootView.findViewById(R.id.tv_num);
      if (tvNum == null) {
        break missingView;
      }

      missingId = "tvTag";
      AppCompatTextView tvTag = (AppCompatTextView) rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        break missingView;
      }

      // Casting the root to ConstraintLayout throws a ClassCastException if the layout's top
      // element is another type.
      return new BookStoreItemLeaderboardItemBinding((ConstraintLayout) rootView, ivCover, tvName,
          tvNum, tvTag);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
