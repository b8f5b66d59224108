/*
 * Holds typed references to the four views of the new_signed_gift_item layout beneath a
 * RelativeLayout root. inflate builds the tree and hands its root to bind. bind looks up each id
 * in order and throws a NullPointerException naming the first one not found, so a holder is only
 * returned when all four views are present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class NewSignedGiftItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.layout_signined_item and checked first. Because findViewById also matches the
   * view it is called on, this could be rootView itself if the root carried that id.
   */
  @NonNull
  public final RelativeLayout layoutSigninedItem;

  @NonNull
  public final TextView signedItemDay;

  /**
   * Typed as the Material ShapeableImageView, so the view under this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView signedItemImage;

  @NonNull
  public final TextView tvSignedItemState;

  public NewSignedGiftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutSigninedItem, @NonNull TextView signedItemDay,
      @NonNull ShapeableImageView signedItemImage, @NonNull TextView tvSignedItemState) {
    this.rootView = rootView;
    this.layoutSigninedItem = layoutSigninedItem;
    this.signedItemDay = signedItemDay;
    this.signedItemImage = signedItemImage;
    this.tvSignedItemState = tvSignedItemState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSignedGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent throws NullPointerException at addView. The
   * root is added before bind runs, so a bind failure leaves it inside the parent.
   */
  @NonNull
  public static NewSignedGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_signed_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewSignedGiftItemBinding bind(@NonNull View rootView) {
    // Leaving the block early carries the name of the first view that was not found.
    int id;
    String missingName;
    missingId: {
      id = R.id.layout_signined_item;
      RelativeLayout layoutSigninedItem = rootView.findViewById(id);
      if (layoutSigninedItem == null) {
        missingName = "layoutSigninedItem";
        break missingId;
      }

      id = R.id.signed_item_day;
      TextView signedItemDay = rootView.findViewById(id);
      if (signedItemDay == null) {
        missingName = "signedItemDay";
        break missingId;
      }

      id = R.id.signed_item_image;
      ShapeableImageView signedItemImage = rootView.findViewById(id);
      if (signedItemImage == null) {
        missingName = "signedItemImage";
        break missingId;
      }

      id = R.id.tv_signed_item_state;
      TextView tvSignedItemState = rootView.findViewById(id);
      if (tvSignedItemState == null) {
        missingName = "tvSignedItemState";
        break missingId;
      }

      // The RelativeLayout cast runs only after all four lookups succeed, so a root of another
      // class fails here with ClassCastException.
      return new NewSignedGiftItemBinding((RelativeLayout) rootView, layoutSigninedItem,
          signedItemDay, signedItemImage, tvSignedItemState);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
