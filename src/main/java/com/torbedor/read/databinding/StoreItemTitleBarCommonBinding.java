/*
 * Binds the store_item_title_bar_common layout, whose LinearLayout root holds an inner
 * LinearLayout, two TextViews and an ImageView. The same bind runs after this layout is inflated
 * on its own and also from StoreItemSingleBookHorizonRowBinding, which passes it the root of a
 * title bar nested in its row. In either case all four children must be present under the given
 * root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemTitleBarCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bar;

  /**
   * Found under R.id.tv_store_item_bar, the same ID that StoreItemTypeBarLayoutBinding binds to
   * its bar field.
   */
  @NonNull
  public final TextView barText;

  @NonNull
  public final TextView more;

  /**
   * Found under R.id.tv_store_item_more_img and cast to ImageView.
   */
  @NonNull
  public final ImageView moreImage;

  public StoreItemTitleBarCommonBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bar,
      @NonNull TextView barText, @NonNull TextView more, @NonNull ImageView moreImage) {
    this.rootView = rootView;
    this.bar = bar;
    this.barText = barText;
    this.more = more;
    this.moreImage = moreImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemTitleBarCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_title_bar_common, parent, false);
    // The inflater was told not to attach, so this is the only place the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemTitleBarCommonBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // findViewById searches the root and its descendants, so these IDs need only be unique within
    // this tree; the first absent one is named in the exception.
    missingId: {
      missingId = "llStoreItemBar";
      LinearLayout bar = (LinearLayout) rootView.findViewById(R.id.ll_store_item_bar);
      if (bar == null) {
        break missingId;
      }

      missingId = "tvStoreItemBar";
      TextView barText = (TextView) rootView.findViewById(R.id.tv_store_item_bar);
      if (barText == null) {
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

      return new StoreItemTitleBarCommonBinding((LinearLayout) rootView, bar, barText, more,
          moreImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
