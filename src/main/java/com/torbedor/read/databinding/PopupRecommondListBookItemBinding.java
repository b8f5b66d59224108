/*
 * Binds the four required child views of a recommended-book list item to final fields under a
 * ConstraintLayout root: a cover card with its image, a description text and a name text. The
 * inflate overloads build the layout and delegate to bind. bind checks the views in a fixed order
 * and fails on the first one that is absent.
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

import com.torbedor.read.R;

public final class PopupRecommondListBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView coverCard;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView nameText;

  public PopupRecommondListBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView coverCard, @NonNull ImageView coverImage, @NonNull TextView descText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.coverCard = coverCard;
    this.coverImage = coverImage;
    this.descText = descText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommondListBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommondListBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens afterwards through addView,
    // only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_recommond_list_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommondListBookItemBinding bind(@NonNull View rootView) {
    // Each lookup first records the view name reported if that view is missing.
    String missingId;
    // The labelled block lets each failed lookup break straight to the throw. Because the
    // constructor call is inside the block, an instance exists only when every view was found.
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

      missingId = "tvDesc";
      TextView descText = rootView.findViewById(2131364795);
      if (descText == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new PopupRecommondListBookItemBinding((ConstraintLayout) rootView, coverCard,
          coverImage, descText, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
