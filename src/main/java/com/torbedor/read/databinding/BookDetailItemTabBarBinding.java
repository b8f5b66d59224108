/*
 * Binds book_detail_item_tab_bar, whose root is a ZYFrameLayout holding one TabLayout. inflate
 * hands the inflated root to bind, which finds the tab layout and wraps both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ZYFrameLayout;

public final class BookDetailItemTabBarBinding implements ViewBinding {
  @NonNull
  public final ZYFrameLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  public BookDetailItemTabBarBinding(@NonNull ZYFrameLayout rootView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ZYFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand, so bind always gets the layout root
    // rather than the parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_item_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTabBarBinding bind(@NonNull View rootView) {
    // This lookup uses a literal integer ID instead of an R.id field; if nothing matches, the
    // exception names tabLayout.
    TabLayout tabLayout = (TabLayout) rootView.findViewById(2131364507);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tabLayout"));
    }

    // The cast throws ClassCastException if bind is given a root that is not a ZYFrameLayout.
    return new BookDetailItemTabBarBinding((ZYFrameLayout) rootView, tabLayout);
  }
}
