/*
 * Binds the more_list layout: a LinearLayout root holding a RecyclerView, a NoDataView and a
 * ZYTitleBar. Both inflate overloads inflate without attaching, add the root to the parent on
 * request, and call bind. bind resolves the three children by id in order and builds the binding,
 * or throws naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class MoreListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView moreListRecyclerview;

  /**
   * Resolved from no_data_view under the root; the view with that id must be a NoDataView or the
   * cast in bind fails.
   */
  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYTitleBar publicTop;

  public MoreListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView moreListRecyclerview, @NonNull NoDataView noDataView,
      @NonNull ZYTitleBar publicTop) {
    this.rootView = rootView;
    this.moreListRecyclerview = moreListRecyclerview;
    this.noDataView = noDataView;
    this.publicTop = publicTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the return value is the new root, which bind needs; true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.more_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreListBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its binding name set.
    String missingId;
    // A missing view sets missingId and jumps past the return to the throw. If
    // more_list_recyclerview is present but no_data_view is absent, the message names noDataView
    // and public_top is not searched.
    missingId: {
      // This id comes from R.id, while the other lookups use R.id.
      RecyclerView moreListRecyclerview = (RecyclerView) rootView.findViewById(R.id.more_list_recyclerview);
      if (moreListRecyclerview == null) {
        missingId = "moreListRecyclerview";
        break missingId;
      }

      NoDataView noDataView = (NoDataView) rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        missingId = "noDataView";
        break missingId;
      }

      ZYTitleBar publicTop = (ZYTitleBar) rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        missingId = "publicTop";
        break missingId;
      }

      // All three lookups succeeded here; the root must be a LinearLayout for this cast to work.
      return new MoreListBinding((LinearLayout) rootView, moreListRecyclerview, noDataView,
          publicTop);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
