/*
 * Binds the store_item_active_time_layout resource: its LinearLayout root plus a CountDownView,
 * two TextViews and an ImageView. inflate creates the layout and hands the root to bind. bind
 * finds the four children by id in field order and throws NullPointerException naming the first
 * one that is absent. The constructor only stores the references, and getRoot returns the root as
 * a LinearLayout.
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
import com.torbedor.read.kt.view.CountDownView;

public final class StoreItemActiveTimeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as CountDownView, so the cast at lookup requires the view under this id to be that class
   * or a subclass, or ClassCastException follows.
   */
  @NonNull
  public final CountDownView tvStoreItemActiveTime;

  @NonNull
  public final TextView tvStoreItemBar;

  @NonNull
  public final TextView tvStoreItemMore;

  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public StoreItemActiveTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CountDownView tvStoreItemActiveTime, @NonNull TextView tvStoreItemBar,
      @NonNull TextView tvStoreItemMore, @NonNull ImageView tvStoreItemMoreImg) {
    this.rootView = rootView;
    this.tvStoreItemActiveTime = tvStoreItemActiveTime;
    this.tvStoreItemBar = tvStoreItemBar;
    this.tvStoreItemMore = tvStoreItemMore;
    this.tvStoreItemMoreImg = tvStoreItemMoreImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemActiveTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemActiveTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attachment, when requested, is a separate addView, so
    // the returned binding wraps the new root rather than the parent.
    View root = inflater.inflate(R.layout.store_item_active_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemActiveTimeLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // Example: a root lacking tv_store_item_more passes the first two lookups, breaks on the
    // third, and reports tvStoreItemMore without ever checking tv_store_item_more_img.
    missingId: {
      missingId = "tvStoreItemActiveTime";
      CountDownView tvStoreItemActiveTime = rootView.findViewById(R.id.tv_store_item_active_time);
      if (tvStoreItemActiveTime == null) {
        break missingId;
      }

      missingId = "tvStoreItemBar";
      TextView tvStoreItemBar = rootView.findViewById(R.id.tv_store_item_bar);
      if (tvStoreItemBar == null) {
        break missingId;
      }

      missingId = "tvStoreItemMore";
      TextView tvStoreItemMore = rootView.findViewById(R.id.tv_store_item_more);
      if (tvStoreItemMore == null) {
        break missingId;
      }

      missingId = "tvStoreItemMoreImg";
      ImageView tvStoreItemMoreImg = rootView.findViewById(R.id.tv_store_item_more_img);
      if (tvStoreItemMoreImg == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four lookups succeed.
      return new StoreItemActiveTimeLayoutBinding((LinearLayout) rootView, tvStoreItemActiveTime,
          tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    // missingId is always the name assigned just before the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
