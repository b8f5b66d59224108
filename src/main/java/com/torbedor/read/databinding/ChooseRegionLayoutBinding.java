/*
 * Binds choose_region_layout: a ZYShadowLinearLayout root holding a ListView of regions and a
 * title bar. inflate creates the tree and hands it to bind, which must find both children before
 * it returns a binding. Otherwise bind throws a NullPointerException naming the first absent
 * field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ChooseRegionLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  /**
   * A plain ListView; its adapter and items are supplied by whoever holds this binding.
   */
  @NonNull
  public final ListView regionList;

  @NonNull
  public final ZYTitleBar topView;

  public ChooseRegionLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ListView regionList, @NonNull ZYTitleBar topView) {
    this.rootView = rootView;
    this.regionList = regionList;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseRegionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseRegionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // without adding the view. The add happens just below, only on request.
    View root = inflater.inflate(R.layout.choose_region_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseRegionLayoutBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // regionList is checked before topView. If region_list is missing, the message names
      // regionList even when top_view is missing too.
      missingId = "regionList";
      ListView regionList = rootView.findViewById(R.id.region_list);
      if (regionList == null) {
        break missingId;
      }

      missingId = "topView";
      ZYTitleBar topView = rootView.findViewById(R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ZYShadowLinearLayout; any other root type throws
      // ClassCastException here.
      return new ChooseRegionLayoutBinding((ZYShadowLinearLayout) rootView, regionList, topView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
