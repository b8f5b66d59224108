/*
 * Wraps the view tree of the top_up_card_listfragment layout in typed, final references: the
 * SwipeRefreshLayout root, an empty-state NoDataView, a RecyclerView and a second
 * SwipeRefreshLayout reference. Both inflate overloads inflate that layout and then call bind, and
 * bind can also be called directly on a view the caller already holds. bind looks up every child
 * by ID before it calls the constructor, so an instance it returns has all four fields filled. A
 * layout that lacks any child makes bind throw instead.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class TopUpCardListfragmentBinding implements ViewBinding {
  /**
   * The same object that getRoot returns; bind fills it by casting the view it is given, not by
   * looking it up.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public TopUpCardListfragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull NoDataView noDataView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpCardListfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the XML root's layout params are not
    // applied and the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpCardListfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false and adding the view below lets the parent
    // supply layout params while attachment stays the caller's choice; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.top_up_card_listfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpCardListfragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.no_data_view;
      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.recycler_view_id;
      // The exception names this camelCase form of the resource ID, so a missing recycler_view_id
      // is reported as recyclerViewId rather than as the field name recyclerView.
      missingId = "recyclerViewId";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_id;
      missingId = "swipeRefreshId";
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a SwipeRefreshLayout, for example
      // when bind is handed a child view instead of the layout's root.
      return new TopUpCardListfragmentBinding((SwipeRefreshLayout) rootView, noDataView,
          recyclerView, swipeRefresh);
    }
    // Reached only through a break, with missingId holding the first absent ID in lookup order,
    // e.g. "Missing required view with ID: noDataView" when the empty-state view is absent, even
    // if later views are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
