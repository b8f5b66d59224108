/*
 * Binds a divider layout that has no child views to look up, so the binding holds only the root
 * View; it can be built by inflating the layout resource or by bind on an existing view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailItemDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public BookDetailItemDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent supplies only layout params, and addView below
    // attaches when asked and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.book_detail_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemDividerBinding bind(@NonNull View rootView) {
    // With no children to find, the only check left is on rootView itself, which fails with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed because the root is kept as a plain View, so any view type is accepted.
    return new BookDetailItemDividerBinding(rootView);
  }
}
