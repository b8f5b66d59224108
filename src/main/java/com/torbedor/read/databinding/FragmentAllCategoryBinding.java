/*
 * Binds the fragment_all_category layout: a ConstraintLayout root with a NoDataView, a
 * RecyclerView and a ZYTitleBar. The inflate overloads produce the tree and hand it to bind, which
 * resolves the three ids in order and throws naming the first one missing. Callers therefore never
 * get a binding with an unset view, and getRoot returns the same root that bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentAllCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final ZYTitleBar zyTitle;

  public FragmentAllCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoDataView noDataView, @NonNull RecyclerView rvContainer,
      @NonNull ZYTitleBar zyTitle) {
    this.rootView = rootView;
    this.noDataView = noDataView;
    this.rvContainer = rvContainer;
    this.zyTitle = zyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_category, parent, false);
    // Attaching is separate from inflation; a true flag with a null parent throws when addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCategoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingName;
    missingId: {
      id = R.id.no_data_view;
      missingName = "noDataView";
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.rv_container;
      missingName = "rvContainer";
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      // Example: with no_data_view and rv_container present but zy_title absent, missingName is
      // zyTitle at the break, so the message is "Missing required view with ID: zyTitle".
      id = R.id.zy_title;
      missingName = "zyTitle";
      ZYTitleBar zyTitle = rootView.findViewById(id);
      if (zyTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other class throws ClassCastException.
      return new FragmentAllCategoryBinding((ConstraintLayout) rootView, noDataView, rvContainer,
          zyTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
