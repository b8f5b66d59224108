/*
 * Inflates the list_drak_footer_load_more_layout resource, or wraps an inflated tree, and keeps
 * only its LinearLayout root. No child views are looked up, so bind performs just a null check and
 * a cast.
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

public final class ListDrakFooterLoadMoreLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ListDrakFooterLoadMoreLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDrakFooterLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDrakFooterLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout params without being attached; it is added only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_drak_footer_load_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDrakFooterLoadMoreLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException when the root is not a LinearLayout.
    return new ListDrakFooterLoadMoreLayoutBinding((LinearLayout) rootView);
  }
}
