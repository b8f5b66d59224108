/*
 * Inflates the list_footer_load_more_layout resource, or wraps an inflated tree, and keeps only
 * its LinearLayout root. With no child views to find, bind reduces to a null check and a cast.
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

public final class ListFooterLoadMoreLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ListFooterLoadMoreLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFooterLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFooterLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params but attaches the root only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_footer_load_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFooterLoadMoreLayoutBinding bind(@NonNull View rootView) {
    // This is the only check bind makes, because this layout binds no child views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException here.
    return new ListFooterLoadMoreLayoutBinding((LinearLayout) rootView);
  }
}
