/*
 * Exposes the asset_loading_recycler_view_layout tree as a FrameLayout root holding a RecyclerView
 * and a NoDataView. inflate creates the tree and hands it to bind, which needs both children
 * before it returns a holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class AssetLoadingRecyclerViewLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView assetRecyclerView;

  @NonNull
  public final NoDataView noDataView;

  public AssetLoadingRecyclerViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView assetRecyclerView, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.assetRecyclerView = assetRecyclerView;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetLoadingRecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetLoadingRecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created without attaching. It is added to the parent afterwards only if the
    // caller asks, which requires a non-null parent.
    View root = inflater.inflate(R.layout.asset_loading_recycler_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetLoadingRecyclerViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The list is looked up first, so a layout missing both children reports assetRecyclerView.
    // noDataView is named only when the list exists.
    missingId: {
      id = R.id.asset_recycler_view;
      RecyclerView assetRecyclerView = rootView.findViewById(id);
      if (assetRecyclerView == null) {
        missingId = "assetRecyclerView";
        break missingId;
      }

      id = R.id.no_data_view;
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        missingId = "noDataView";
        break missingId;
      }

      // The root is cast to FrameLayout here, so bind fails with a ClassCastException if passed a
      // view of another type.
      return new AssetLoadingRecyclerViewLayoutBinding((FrameLayout) rootView, assetRecyclerView,
          noDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
