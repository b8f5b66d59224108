/*
 * Exposes the views of the window_read_setting_content resource as typed fields: a tab bar, a
 * pager and a line view. The inflate methods inflate the layout and pass its root to bind, which
 * needs a LinearLayout root, finds the three children by ID and returns the binding only when all
 * exist, otherwise throwing a NullPointerException naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ViewPagerCannotScroll;
import com.torbedor.read.R;

/**
 * View binding for R.layout.window_read_setting_content. To get a new instance of this class
 * call {@link #inflate}.
 */
public final class WindowReadSettingContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPagerCannotScroll viewPager;

  @NonNull
  public final View belowLine;

  public WindowReadSettingContentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPagerCannotScroll viewPager,
      @NonNull View belowLine) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.belowLine = belowLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowReadSettingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowReadSettingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used only to build layout params for the root; it is attached
    // separately so the returned view is always the layout root.
    View root = inflater.inflate(R.layout.window_read_setting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowReadSettingContentBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "readSettingTab";
      TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.read_setting_tab);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "readSettingViewpager";
      ViewPagerCannotScroll viewPager = (ViewPagerCannotScroll) rootView.findViewById(R.id.read_setting_viewpager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "tablayotBelowLine";
      // Unlike the other lookups this one has no cast, so any view class with this ID is accepted
      // and only its absence stops the binding.
      View belowLine = rootView.findViewById(R.id.tablayot_below_line);
      if (belowLine == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed.
      return new WindowReadSettingContentBinding((LinearLayout) rootView, tabLayout, viewPager,
          belowLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
