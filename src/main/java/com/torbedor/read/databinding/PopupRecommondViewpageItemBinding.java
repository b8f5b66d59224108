/*
 * Binds a pager item layout made of a ConstraintLayout root, a cover card and a cover image.
 * inflate builds the layout and delegates to bind, which requires both child views and the right
 * root type before it constructs the binding.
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

public final class PopupRecommondViewpageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView coverCard;

  @NonNull
  public final ImageView coverImage;

  public PopupRecommondViewpageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView coverCard, @NonNull ImageView coverImage) {
    this.rootView = rootView;
    this.coverCard = coverCard;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommondViewpageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommondViewpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is passed to bind whether or not it was attached to the parent, so the binding
    // never wraps the parent.
    View root = inflater.inflate(R.layout.popup_recommond_viewpage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommondViewpageItemBinding bind(@NonNull View rootView) {
    // Each lookup first records the view name reported if that view is missing.
    String missingId;
    // If the card is missing, the message names cvCover and the image is never looked up. If only
    // the image is missing, the message names ivCover.
    missingId: {
      missingId = "cvCover";
      CardView coverCard = rootView.findViewById(R.id.cv_cover);
      if (coverCard == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView coverImage = rootView.findViewById(2131363179);
      if (coverImage == null) {
        break missingId;
      }

      return new PopupRecommondViewpageItemBinding((ConstraintLayout) rootView, coverCard,
          coverImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
