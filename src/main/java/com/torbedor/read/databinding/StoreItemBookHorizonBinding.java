/*
 * Inflates or wraps the store_item_book_horizon layout and keeps typed references to its
 * LinearLayout root, a ZYHorRecyclerView row and a nested StoreItemTitleBarCommonBinding. Both
 * inflate overloads end in bind, which looks each child up by ID under the root, wraps the
 * title-bar subtree in its own binding and throws a NullPointerException naming the first view it
 * cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

public final class StoreItemBookHorizonBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull
  public final ZYHorRecyclerView rvStoreItemSingleRow;

  /**
   * Holds a separate binding for the subtree found at store_item_title_bar_common, so that
   * subtree's children are reached through it rather than through fields here.
   */
  @NonNull
  public final StoreItemTitleBarCommonBinding storeItemTitleBarCommon;

  public StoreItemBookHorizonBinding(@NonNull LinearLayout rootView,
      @NonNull ZYHorRecyclerView rvStoreItemSingleRow,
      @NonNull StoreItemTitleBarCommonBinding storeItemTitleBarCommon) {
    this.rootView = rootView;
    this.rvStoreItemSingleRow = rvStoreItemSingleRow;
    this.storeItemTitleBarCommon = storeItemTitleBarCommon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemBookHorizonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout params come from it, and attaching
   * is done by hand below, so attachToParent true needs a non-null parent or addView throws.
   */
  @NonNull
  public static StoreItemBookHorizonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_book_horizon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemBookHorizonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    missingId: {
      id = R.id.rv_store_item_single_row;
      ZYHorRecyclerView rvStoreItemSingleRow = rootView.findViewById(id);
      if (rvStoreItemSingleRow == null) {
        missingId = "rvStoreItemSingleRow";
        break missingId;
      }

      id = R.id.store_item_title_bar_common;
      View storeItemTitleBarCommon = rootView.findViewById(id);
      if (storeItemTitleBarCommon == null) {
        missingId = "storeItemTitleBarCommon";
        break missingId;
      }
      // The nested layout is bound only after both lookups succeed, and any exception from
      // StoreItemTitleBarCommonBinding.bind passes straight out of this method.
      StoreItemTitleBarCommonBinding binding_storeItemTitleBarCommon = StoreItemTitleBarCommonBinding.bind(storeItemTitleBarCommon);

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new StoreItemBookHorizonBinding((LinearLayout) rootView, rvStoreItemSingleRow,
          binding_storeItemTitleBarCommon);
    }
    // Only the break paths reach here, and each assigns missingId first, which Java's
    // definite-assignment rule needs; a missing row gives "Missing required view with ID:
    // rvStoreItemSingleRow".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
