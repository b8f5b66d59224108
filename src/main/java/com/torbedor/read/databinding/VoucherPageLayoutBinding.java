/*
 * Gives typed, final references to the views of the voucher_page_layout resource: a
 * ViewLoadMorePinned, a NoDataView and a ZYSwipeRefreshLayout under a FrameLayout root. inflate
 * expands the layout and passes the root to bind. bind finds the three views by ID and throws
 * NullPointerException naming the first one absent; only a full set produces an instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class VoucherPageLayoutBinding implements ViewBinding {

  /**
   * Cast from the view passed to bind, so the layout's root must be a FrameLayout or bind throws
   * ClassCastException.
   */
  @NonNull public final FrameLayout rootView;

  @NonNull public final ViewLoadMorePinned listviewPinned;

  @NonNull public final NoDataView noDataView;

  @NonNull public final ZYSwipeRefreshLayout refresh;

  public VoucherPageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewLoadMorePinned listviewPinned, @NonNull NoDataView noDataView,
      @NonNull ZYSwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.listviewPinned = listviewPinned;
    this.noDataView = noDataView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the next line; with attachToParent true and parent null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.voucher_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherPageLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by name.
    int id;
    String missingName;
    // If listview_pinned is found but no_data_view is not, the break leaves missingName as
    // "noDataView" and refresh is never looked up.
    missingId: {
      id = R.id.listview_pinned;
      missingName = "listviewPinned";
      ViewLoadMorePinned listviewPinned = rootView.findViewById(id);
      if (listviewPinned == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      missingName = "noDataView";
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.refresh;
      missingName = "refresh";
      ZYSwipeRefreshLayout refresh = rootView.findViewById(id);
      if (refresh == null) {
        break missingId;
      }

      return new VoucherPageLayoutBinding((FrameLayout) rootView, listviewPinned, noDataView,
          refresh);
    }
    // The message ends with the binding's field name, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
