/*
 * Binds the upload_icon_item layout: a RelativeLayout root holding an image, a nested
 * RelativeLayout and two text views. inflate inflates the layout detached, optionally adds it to
 * the parent and passes the root to bind. bind looks the four children up in order and builds an
 * instance only when all four exist. UploadIconItem2Binding uses the same first two IDs without
 * the text views, so a layout bound here needs all four.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class UploadIconItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final RelativeLayout itemLayout;

  /**
   * Found by upload_icon_item_text and reported as uploadIconItemText when absent.
   */
  @NonNull
  public final TextView text1;

  /**
   * Found by upload_icon_item_text2 and reported as uploadIconItemText2 when absent.
   */
  @NonNull
  public final TextView text2;

  public UploadIconItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImage,
      @NonNull RelativeLayout itemLayout, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root is not attached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below instead of by the inflater, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.upload_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIconItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.upload_icon_item_image;
      missingId = "uploadIconItemImage";
      ImageView itemImage = rootView.findViewById(id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.upload_icon_item_rl;
      missingId = "uploadIconItemRl";
      RelativeLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      // The text views are checked last: a layout with both texts absent reports
      // uploadIconItemText, and the second text lookup never runs.
      id = R.id.upload_icon_item_text;
      missingId = "uploadIconItemText";
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.upload_icon_item_text2;
      missingId = "uploadIconItemText2";
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a RelativeLayout, even when all four
      // children are present.
      return new UploadIconItemBinding((RelativeLayout) rootView, itemImage, itemLayout, text1,
          text2);
    }
    // missingId names the first failed lookup in the order image, inner layout, first text, second
    // text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
