/*
 * Wraps the views of the welfare_home_layout resource so callers reach them through typed final
 * fields instead of repeated lookups. Both inflate methods inflate the layout and hand its root to
 * bind. bind looks up seven child views by ID in a fixed order and builds the binding only when
 * every one is found; the first one missing ends the search with a NullPointerException naming it.
 * The root must itself be a FrameLayout, since bind casts it without checking, and an instance
 * holds view references and nothing else.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

/**
 * View binding for R.layout.welfare_home_layout. To get a new instance of this class call
 * {@link #inflate}.
 */
public final class WelfareHomeLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingProgress;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final ZYViewPager viewPager;

  /**
   * A ViewStub replaces itself in its parent once inflated, so after that this field still points
   * at the detached stub, not at the layout it produced.
   */
  @NonNull
  public final ViewStub errorViewStub;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final LinearLayout pageRootView;

  /**
   * Stores the references as given; the NonNull annotations are not checked here, so bind is the
   * path that ensures every field is set.
   */
  public WelfareHomeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingProgress, @NonNull TabLayout tabLayout,
      @NonNull ZYTitleBar titleBar, @NonNull ZYViewPager viewPager,
      @NonNull ViewStub errorViewStub, @NonNull MaterialProgressBar progressBar,
      @NonNull LinearLayout pageRootView) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
    this.errorViewStub = errorViewStub;
    this.progressBar = progressBar;
    this.pageRootView = pageRootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the root's layout attributes,
    // while attachToRoot false keeps the returned view the layout's own root rather than parent;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.welfare_home_layout, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareHomeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "homeLoadingProgress";
      // findViewById searches rootView and all its descendants; a view with this ID but another
      // type throws ClassCastException here instead of the NullPointerException below.
      FrameLayout loadingProgress = (FrameLayout) rootView.findViewById(R.id.home_loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      missingId = "homeTab";
      TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.home_tab);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "homeTitle";
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.home_title);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "homeViewpager";
      ZYViewPager viewPager = (ZYViewPager) rootView.findViewById(R.id.home_viewpager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "loadingErrorViewStub";
      ViewStub errorViewStub = (ViewStub) rootView.findViewById(R.id.loading_error_view_stub);
      if (errorViewStub == null) {
        break missingId;
      }

      missingId = "mdProgress";
      MaterialProgressBar progressBar = (MaterialProgressBar) rootView.findViewById(R.id.md_progress);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "pageRootView";
      LinearLayout pageRootView = (LinearLayout) rootView.findViewById(R.id.page_root_view);
      if (pageRootView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; returning here skips the throw after the
      // block.
      return new WelfareHomeLayoutBinding((FrameLayout) rootView, loadingProgress, tabLayout,
          titleBar, viewPager, errorViewStub, progressBar, pageRootView);
    }
    // Reached only by a break, so missingId names the first view not found: if home_tab is absent,
    // the message ends in homeTab and the five views after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
