/*
 * Binds the store_item_type_bar_layout layout, a FrameLayout root with two TextViews and an
 * ImageView. It reuses the three IDs of StoreItemTitleBarCommonBinding's text and image children.
 * Here R.id.tv_store_item_bar feeds a TextView field named bar, whereas that binding's bar is a
 * LinearLayout from a different ID, so the two bar fields have different types.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemTypeBarLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView bar;

  @NonNull
  public final TextView more;

  @NonNull
  public final ImageView moreImage;

  public StoreItemTypeBarLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView bar,
      @NonNull TextView more, @NonNull ImageView moreImage) {
    this.rootView = rootView;
    this.bar = bar;
    this.more = more;
    this.moreImage = moreImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root typed as FrameLayout; the cast in bind fixes that type.
    return rootView;
  }

  @NonNull
  public static StoreItemTypeBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemTypeBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_type_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemTypeBarLayoutBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Checked in the order tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg; a missing view
    // ends the block with its name kept for the message below.
    missingId: {
      missingId = "tvStoreItemBar";
      TextView bar = (TextView) rootView.findViewById(R.id.tv_store_item_bar);
      if (bar == null) {
        break missingId;
      }

      missingId = "tvStoreItemMore";
      TextView more = (TextView) rootView.findViewById(R.id.tv_store_item_more);
      if (more == null) {
        break missingId;
      }

      missingId = "tvStoreItemMoreImg";
      ImageView moreImage = (ImageView) rootView.findViewById(R.id.tv_store_item_more_img);
      if (moreImage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new StoreItemTypeBarLayoutBinding((FrameLayout) rootView, bar, more, moreImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
