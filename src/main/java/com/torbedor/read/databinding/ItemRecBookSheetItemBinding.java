/*
 * Wraps the item_rec_book_sheet_item layout: a ConstraintLayout holding a CardView and a cover
 * image. inflate always delegates to bind. bind confirms both children exist before building the
 * binding, failing with the name of the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemRecBookSheetItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvBookCover;

  @NonNull
  public final ImageView ivCover;

  public ItemRecBookSheetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvBookCover, @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.cvBookCover = cvBookCover;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecBookSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecBookSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the explicit addView only runs when attachToParent is true, and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rec_book_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecBookSheetItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // cv_book_cover is checked before ivCover. Whichever null is hit first ends the block, and its
    // field name goes into the exception message.
    missingId: {
      id = R.id.cv_book_cover;
      missingId = "cvBookCover";
      CardView cvBookCover = (CardView) rootView.findViewById(id);
      if (cvBookCover == null) {
        break missingId;
      }

      id = R.id.ivCover;
      missingId = "ivCover";
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // Both views were found. The root must be a ConstraintLayout, and the two children must be a
      // CardView and an ImageView, or the casts above throw.
      return new ItemRecBookSheetItemBinding((ConstraintLayout) rootView, cvBookCover, ivCover);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
