/*
 * Wraps an inflated alrebex_list_content tree so its FrameLayout root, AlreBexListView and
 * NoDataView are reachable as final fields. Both inflate overloads inflate the layout and pass the
 * root to bind, which looks up each child by ID and either builds the binding or throws naming the
 * first view not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cloud3.ui.AlreBexListView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/**
 * Binds the alrebex_list_content layout, a FrameLayout root holding the book list and a
 * NoDataView.
 */
public final class AlrebexListContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AlreBexListView cloudList;

  @NonNull
  public final NoDataView noDataView;

  public AlrebexListContentBinding(@NonNull FrameLayout rootView,
      @NonNull AlreBexListView cloudList, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.cloudList = cloudList;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlrebexListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlrebexListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still derive the root's
    // layout params from it; attaching happens below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.alrebex_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlrebexListContentBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // A failed lookup breaks to the throw below with missingId still naming that view; cloudList
    // is checked first, so a tree lacking both views reports cloudList.
    missingId: {
      missingId = "cloudList";
      AlreBexListView cloudList = rootView.findViewById(R.id.cloudList);
      if (cloudList == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      return new AlrebexListContentBinding((FrameLayout) rootView, cloudList, noDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
