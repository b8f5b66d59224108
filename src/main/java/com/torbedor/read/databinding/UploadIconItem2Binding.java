/*
 * Binds the upload_icon_item2 layout: a RelativeLayout root holding an ImageView and a nested
 * RelativeLayout. It looks up the same two IDs as UploadIconItemBinding but not that binding's two
 * text views, so bind here also accepts a layout that lacks them. Inflation and direct binding
 * both end in bind, which throws if either child is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class UploadIconItem2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView itemImage;

  /**
   * Resolved by upload_icon_item_rl; findViewById also matches the view it is called on, so this
   * may be the root itself if the root carries that ID.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  public UploadIconItem2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView itemImage,
      @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIconItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIconItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by a manual addView; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.upload_icon_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIconItem2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    int id;
    String missingId;
    missingId: {
      // The image is checked first, so if both IDs are absent the message names
      // uploadIconItemImage.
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

      // ClassCastException if rootView is not a RelativeLayout.
      return new UploadIconItem2Binding((RelativeLayout) rootView, itemImage, itemLayout);
    }
    // Only reached via a break; the message uses the camelCase ID, e.g. uploadIconItemRl for a
    // missing itemLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
