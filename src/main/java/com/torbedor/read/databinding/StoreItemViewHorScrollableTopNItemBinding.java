/*
 * Binds the store_item_view_hor_scrollable_top_n_item layout, a ConstraintLayout root with six
 * children: a CardView, an ImageView, three MaterialTextViews and a TextView. bind finds each
 * child by ID in a fixed order, casts it and passes all of them to the constructor. The first
 * child it cannot find stops the whole bind with a NullPointerException that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class StoreItemViewHorScrollableTopNItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.cv_cover; bind only requires this view and coverImage to be under the root,
   * not that one contains the other.
   */
  @NonNull
  public final CardView coverCard;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final MaterialTextView author;

  @NonNull
  public final MaterialTextView hot;

  @NonNull
  public final MaterialTextView name;

  /**
   * Found under R.id.tv_rank and, unlike the three MaterialTextView fields, cast only to TextView.
   */
  @NonNull
  public final TextView rank;

  public StoreItemViewHorScrollableTopNItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView coverCard, @NonNull ImageView coverImage,
      @NonNull MaterialTextView author, @NonNull MaterialTextView hot,
      @NonNull MaterialTextView name, @NonNull TextView rank) {
    this.rootView = rootView;
    this.coverCard = coverCard;
    this.coverImage = coverImage;
    this.author = author;
    this.hot = hot;
    this.name = name;
    this.rank = rank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewHorScrollableTopNItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The result has no parent and gets no layout params from one; the caller attaches it if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewHorScrollableTopNItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params for the root; the flag alone decides attaching.
    View root = inflater.inflate(R.layout.store_item_view_hor_scrollable_top_n_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewHorScrollableTopNItemBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Six lookups run in field order; if tvAuthor and tvRank are both missing, only tvAuthor is
    // reported, since the block is left at the first null.
    missingId: {
      missingId = "cvCover";
      CardView coverCard = (CardView) rootView.findViewById(R.id.cv_cover);
      if (coverCard == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView coverImage = (ImageView) rootView.findViewById(R.id.iv_cover);
      if (coverImage == null) {
        break missingId;
      }

      missingId = "tvAuthor";
      MaterialTextView author = (MaterialTextView) rootView.findViewById(R.id.tv_author);
      if (author == null) {
        break missingId;
      }

      missingId = "tvHot";
      MaterialTextView hot = (MaterialTextView) rootView.findViewById(R.id.tv_hot);
      if (hot == null) {
        break missingId;
      }

      missingId = "tvName";
      MaterialTextView name = (MaterialTextView) rootView.findViewById(R.id.tv_name);
      if (name == null) {
        break missingId;
      }

      missingId = "tvRank";
      TextView rank = (TextView) rootView.findViewById(R.id.tv_rank);
      if (rank == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six
      // lookups have succeeded.
      return new StoreItemViewHorScrollableTopNItemBinding((ConstraintLayout) rootView, coverCard,
          coverImage, author, hot, name, rank);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
