/*
 * Binds the store_item_single_book_horizon_row layout: a LinearLayout root with a
 * ZYHorRecyclerView and a nested title bar. bind finds the recycler view directly, then finds the
 * title bar's root view and passes it to StoreItemTitleBarCommonBinding.bind, so the outer binding
 * exposes the inner one as a field.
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

public final class StoreItemSingleBookHorizonRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZYHorRecyclerView recyclerView;

  /**
   * Inner binding whose own fields reach the title bar's children.
   */
  @NonNull
  public final StoreItemTitleBarCommonBinding titleBar;

  public StoreItemSingleBookHorizonRowBinding(@NonNull LinearLayout rootView,
      @NonNull ZYHorRecyclerView recyclerView, @NonNull StoreItemTitleBarCommonBinding titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemSingleBookHorizonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemSingleBookHorizonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_single_book_horizon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemSingleBookHorizonRowBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "rvStoreItemSingleRow";
      ZYHorRecyclerView recyclerView =
          (ZYHorRecyclerView) rootView.findViewById(R.id.rv_store_item_single_row);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "storeItemTitleBarCommon";
      // Looked up as a plain View because the nested binding finds its children, not this method.
      View titleBar = rootView.findViewById(R.id.store_item_title_bar_common);
      if (titleBar == null) {
        break missingId;
      }
      // Can throw its own NullPointerException naming an inner view such as llStoreItemBar, or a
      // ClassCastException if this view is not a LinearLayout. Either failure skips the throw at
      // the end of this method.
      StoreItemTitleBarCommonBinding binding_titleBar = StoreItemTitleBarCommonBinding.bind(titleBar);

      return new StoreItemSingleBookHorizonRowBinding((LinearLayout) rootView, recyclerView,
          binding_titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
