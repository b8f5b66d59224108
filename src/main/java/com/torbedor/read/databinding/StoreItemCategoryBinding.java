/*
 * Inflates or wraps the store_item_category layout and keeps typed references to its LinearLayout
 * root, an inner LinearLayout bar, a RecyclerView, two text views and an image view. Both inflate
 * overloads end in bind, which finds each child by ID under the root in field order. bind returns
 * a complete binding only when all five are present and throws a NullPointerException naming the
 * first absent one otherwise.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemCategoryBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStoreItemBar;

  @NonNull
  public final RecyclerView rvStoreItemCategory;

  @NonNull
  public final TextView tvStoreItemBar;

  @NonNull
  public final TextView tvStoreItemMore;

  /**
   * Looked up as an ImageView, so the view at tv_store_item_more_img must be an image view or bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageView tvStoreItemMoreImg;

  /**
   * Stores the given views without checks, and only bind makes sure each is non-null.
   */
  public StoreItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStoreItemBar, @NonNull RecyclerView rvStoreItemCategory,
      @NonNull TextView tvStoreItemBar, @NonNull TextView tvStoreItemMore,
      @NonNull ImageView tvStoreItemMoreImg) {
    this.rootView = rootView;
    this.llStoreItemBar = llStoreItemBar;
    this.rvStoreItemCategory = rvStoreItemCategory;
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
  public static StoreItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so attachment happens only in the addView step, and that
   * step needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static StoreItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemCategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    missingId: {
      // findViewById searches the root and all its descendants, so children nested inside
      // llStoreItemBar are found from the root too.
      id = R.id.ll_store_item_bar;
      LinearLayout llStoreItemBar = rootView.findViewById(id);
      if (llStoreItemBar == null) {
        missingId = "llStoreItemBar";
        break missingId;
      }

      // A missing RecyclerView ends the search here, and the three text and image lookups below it
      // are never tried.
      id = R.id.rv_store_item_category;
      RecyclerView rvStoreItemCategory = rootView.findViewById(id);
      if (rvStoreItemCategory == null) {
        missingId = "rvStoreItemCategory";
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

      id = R.id.tv_store_item_more_img;
      ImageView tvStoreItemMoreImg = rootView.findViewById(id);
      if (tvStoreItemMoreImg == null) {
        missingId = "tvStoreItemMoreImg";
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new StoreItemCategoryBinding((LinearLayout) rootView, llStoreItemBar,
          rvStoreItemCategory, tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    // Example: a root that holds everything except tv_store_item_more yields "Missing required
    // view with ID: tvStoreItemMore".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
