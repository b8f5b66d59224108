/*
 * Binds charge_record_layout, whose ZYShadowRelativeLayout root holds a pinned list, a no-data
 * view, a title bar and a refresh layout. The one-argument inflate passes no parent. The
 * three-argument form inflates, attaches only on request, and then calls bind. bind is also the
 * entry point for a tree inflated elsewhere. It checks the four children in turn and constructs
 * the binding only when all are found, so a binding returned by bind never holds a null view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.ViewLoadMorePinned;
import com.torbedor.iReader.ui.extension.view.ZYShadowRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class ChargeRecordLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowRelativeLayout rootView;

  @NonNull
  public final ViewLoadMorePinned listviewPinned;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final ZYSwipeRefreshLayout refresh;

  /**
   * The public constructor takes the views as given and bypasses the lookups in bind, so nothing
   * checks that these views belong to rootView.
   */
  public ChargeRecordLayoutBinding(@NonNull ZYShadowRelativeLayout rootView,
      @NonNull ViewLoadMorePinned listviewPinned, @NonNull NoDataView noDataView,
      @NonNull ZYTitleBar publicTop, @NonNull ZYSwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.listviewPinned = listviewPinned;
    this.noDataView = noDataView;
    this.publicTop = publicTop;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ZYShadowRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.charge_record_layout, parent, false);
    // The root is added only when attachToParent is set. The binding still wraps the inflated
    // layout, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeRecordLayoutBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // Order is listviewPinned, noDataView, publicTop, refresh. If both no_data_view and refresh
      // are absent, the exception names noDataView, because the break happens at the first failure
      // and refresh is never looked up.
      missingId = "listviewPinned";
      ViewLoadMorePinned listviewPinned = rootView.findViewById(R.id.listview_pinned);
      if (listviewPinned == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        break missingId;
      }

      missingId = "refresh";
      ZYSwipeRefreshLayout refresh = rootView.findViewById(R.id.refresh);
      if (refresh == null) {
        break missingId;
      }

      return new ChargeRecordLayoutBinding((ZYShadowRelativeLayout) rootView, listviewPinned,
          noDataView, publicTop, refresh);
    }
    // Reached only through a break, so missingId holds the name of the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
