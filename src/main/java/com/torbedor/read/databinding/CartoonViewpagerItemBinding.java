/*
 * Binds the views of the cartoon_viewpager_item layout, which is inflated directly into a
 * caller-supplied parent rather than as a standalone tree. inflate requires that parent, adds the
 * layout's views under it and then binds the parent itself, so getRoot returns the container
 * passed in. bind finds the ImageView, LinearLayout, MaterialProgressBar, ZoomImageView and
 * TextView in order and throws a NullPointerException naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cartoon.view.ZoomImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class CartoonViewpagerItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed to inflate or bind; no cast
   * is made.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView cartoonLoadingView;

  @NonNull
  public final LinearLayout cartoonPageLoadingLayout;

  @NonNull
  public final MaterialProgressBar cartoonProgress;

  @NonNull
  public final ZoomImageView cartoonViewpagerItemIv;

  @NonNull
  public final TextView cartoonViewpagerItemPositionTv;

  public CartoonViewpagerItemBinding(@NonNull View rootView,
      @NonNull ImageView cartoonLoadingView, @NonNull LinearLayout cartoonPageLoadingLayout,
      @NonNull MaterialProgressBar cartoonProgress, @NonNull ZoomImageView cartoonViewpagerItemIv,
      @NonNull TextView cartoonViewpagerItemPositionTv) {
    this.rootView = rootView;
    this.cartoonLoadingView = cartoonLoadingView;
    this.cartoonPageLoadingLayout = cartoonPageLoadingLayout;
    this.cartoonProgress = cartoonProgress;
    this.cartoonViewpagerItemIv = cartoonViewpagerItemIv;
    this.cartoonViewpagerItemPositionTv = cartoonViewpagerItemPositionTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check turns a null parent into an immediate NullPointerException with the message
    // parent, since the layout has nowhere to be inflated without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is ignored and parent is bound
    // instead, so the lookups search everything inside parent, not only the views just added.
    inflater.inflate(R.layout.cartoon_viewpager_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CartoonViewpagerItemBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the missing view's name and leaves the block.
    String missingId;
    missingId: {
      ImageView cartoonLoadingView = rootView.findViewById(R.id.cartoon_loading_view);
      if (cartoonLoadingView == null) {
        missingId = "cartoonLoadingView";
        break missingId;
      }

      LinearLayout cartoonPageLoadingLayout = rootView.findViewById(R.id.cartoon_page_loading_layout);
      if (cartoonPageLoadingLayout == null) {
        missingId = "cartoonPageLoadingLayout";
        break missingId;
      }

      MaterialProgressBar cartoonProgress = rootView.findViewById(R.id.cartoon_progress);
      if (cartoonProgress == null) {
        missingId = "cartoonProgress";
        break missingId;
      }

      ZoomImageView cartoonViewpagerItemIv = rootView.findViewById(R.id.cartoon_viewpager_item_iv);
      if (cartoonViewpagerItemIv == null) {
        missingId = "cartoonViewpagerItemIv";
        break missingId;
      }

      TextView cartoonViewpagerItemPositionTv = rootView.findViewById(R.id.cartoon_viewpager_item_position_tv);
      if (cartoonViewpagerItemPositionTv == null) {
        missingId = "cartoonViewpagerItemPositionTv";
        break missingId;
      }

      // If parent already held a view with one of these IDs, findViewById may return that earlier
      // view rather than the one just inflated.
      return new CartoonViewpagerItemBinding(rootView, cartoonLoadingView, cartoonPageLoadingLayout,
          cartoonProgress, cartoonViewpagerItemIv, cartoonViewpagerItemPositionTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
