/*
 * Inflates or wraps the store_item_new_user_v2_rec layout and keeps typed references to its
 * LinearLayout root, an inner LinearLayout bar, a ZYHorRecyclerView, two text views and an image
 * view. Both inflate overloads end in bind, which looks children up by ID in field order. It
 * returns the binding when all five are found and throws a NullPointerException naming the first
 * missing one otherwise. The bar IDs are the same ones StoreItemCategoryBinding looks up, so the
 * two bindings differ in their list view.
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
import com.torbedor.read.kt.view.ZYHorRecyclerView;

public final class StoreItemNewUserV2RecBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStoreItemBar;

  /**
   * Typed as ZYHorRecyclerView, so the view at rv_store_item_new_user_v2 must be that class or the
   * typed lookup throws ClassCastException.
   */
  @NonNull
  public final ZYHorRecyclerView rvStoreItemNewUserV2;

  @NonNull
  public final TextView tvStoreItemBar;

  @NonNull
  public final TextView tvStoreItemMore;

  /**
   * Looked up as an ImageView, so the layout must hold an image view under this ID.
   */
  @NonNull
  public final ImageView tvStoreItemMoreImg;

  /**
   * The references are assigned as given, and only bind checks that each one is non-null.
   */
  public StoreItemNewUserV2RecBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStoreItemBar, @NonNull ZYHorRecyclerView rvStoreItemNewUserV2,
      @NonNull TextView tvStoreItemBar, @NonNull TextView tvStoreItemMore,
      @NonNull ImageView tvStoreItemMoreImg) {
    this.rootView = rootView;
    this.llStoreItemBar = llStoreItemBar;
    this.rvStoreItemNewUserV2 = rvStoreItemNewUserV2;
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
  public static StoreItemNewUserV2RecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Detached inflation with the parent's layout params, and the addView step below throws if
   * attachToParent is true with a null parent.
   */
  @NonNull
  public static StoreItemNewUserV2RecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_new_user_v2_rec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNewUserV2RecBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    missingId: {
      // Because the bar IDs match those of the category layout, a root holding ll_store_item_bar
      // but not rv_store_item_new_user_v2 passes this check and fails at the next one, with
      // "Missing required view with ID: rvStoreItemNewUserV2".
      id = R.id.ll_store_item_bar;
      LinearLayout llStoreItemBar = rootView.findViewById(id);
      if (llStoreItemBar == null) {
        missingId = "llStoreItemBar";
        break missingId;
      }

      id = R.id.rv_store_item_new_user_v2;
      ZYHorRecyclerView rvStoreItemNewUserV2 = rootView.findViewById(id);
      if (rvStoreItemNewUserV2 == null) {
        missingId = "rvStoreItemNewUserV2";
        break missingId;
      }

      id = R.id.tv_store_item_bar;
      TextView tvStoreItemBar = rootView.findViewById(id);
      if (tvStoreItemBar == null) {
        missingId = "tvStoreItemBar";
        break missingId;
      }

      id = R.id.tv_store_item_more;
      TextView tvStoreItemMore = rootView.findViewById(id);
      if (tvStoreItemMore == null) {
        missingId = "tvStoreItemMore";
        break missingId;
      }

      // This is the last lookup, so reaching the return means all five children were found.
      id = R.id.tv_store_item_more_img;
      ImageView tvStoreItemMoreImg = rootView.findViewById(id);
      if (tvStoreItemMoreImg == null) {
        missingId = "tvStoreItemMoreImg";
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new StoreItemNewUserV2RecBinding((LinearLayout) rootView, llStoreItemBar,
          rvStoreItemNewUserV2, tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    // Only the break paths reach here, each after setting missingId to the binding name of the
    // view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
