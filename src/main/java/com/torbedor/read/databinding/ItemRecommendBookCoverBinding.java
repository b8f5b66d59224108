/*
 * Wraps the item_recommend_book_cover layout: a ConstraintLayout with a cover image and a mask
 * view. inflate ends in bind. bind looks up both children and throws a NullPointerException naming
 * the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemRecommendBookCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View vMask;

  public ItemRecommendBookCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull View vMask) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBookCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBookCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent true requires a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.item_recommend_book_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBookCoverBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The field name is recorded before each search, so a break reports exactly the view that was
    // absent. A missing ivCover yields "Missing required view with ID: ivCover".
    missingId: {
      id = R.id.ivCover;
      missingId = "ivCover";
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.v_mask;
      missingId = "vMask";
      // vMask is kept as a plain View with no cast, so any view type with ID v_mask satisfies it.
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      return new ItemRecommendBookCoverBinding((ConstraintLayout) rootView, ivCover, vMask);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
