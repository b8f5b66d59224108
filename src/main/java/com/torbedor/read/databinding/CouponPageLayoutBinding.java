/*
 * Binds the coupon_page_layout resource: a FrameLayout root holding a RecyclerView and a
 * NoDataView. inflate creates the tree and passes it to bind. bind finds coupon_recycler_view,
 * then no_data_view, and throws a NullPointerException naming the first one that is missing.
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

public final class CouponPageLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView couponRecyclerView;

  @NonNull
  public final NoDataView noDataView;

  public CouponPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView couponRecyclerView, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.couponRecyclerView = couponRecyclerView;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only lends layout params. When attachToParent is true
    // the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.coupon_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponPageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view, so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.coupon_recycler_view;
      missingId = "couponRecyclerView";
      RecyclerView couponRecyclerView = rootView.findViewById(id);
      if (couponRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      missingId = "noDataView";
      // Assigning to NoDataView checks the found view's type; a view with this id of another class
      // throws ClassCastException instead of reaching the missing-view throw.
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      // Both children exist at this point; the root must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new CouponPageLayoutBinding((FrameLayout) rootView, couponRecyclerView, noDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
