/*
 * Gives typed access to the cartoon store home page layout, with a LinearLayout root and ten child
 * views. The children cover a tab strip and view pager, a loading frame with a progress bar, a
 * search icon, a tab mask view, a coordinator layout and a ViewStub for the loading error. inflate
 * creates the tree unattached and passes the root to bind. bind resolves each child in field order
 * and throws on the first one missing. The ViewStub lookup is why bind should run before that stub
 * is inflated.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.LabelTabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class StoreHomeCartoonLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final LinearLayout homePageRootLayout;

  @NonNull
  public final LabelTabLayout homeTab;

  @NonNull
  public final LinearLayout homeTabContent;

  @NonNull
  public final ZYViewPager homeViewpager;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final CoordinatorLayout pageRootView;

  /**
   * Once a caller inflates this stub, the stub removes itself from the hierarchy; this field then
   * points at a detached stub, and the error view has to be reached through the view that
   * ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final View vTabMask;

  /**
   * Stores the views as given with no checks; only bind verifies that they all exist.
   */
  public StoreHomeCartoonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout homeLoadingProgress, @NonNull LinearLayout homePageRootLayout,
      @NonNull LabelTabLayout homeTab, @NonNull LinearLayout homeTabContent,
      @NonNull ZYViewPager homeViewpager, @NonNull ImageView ivSearch,
      @NonNull MaterialProgressBar mdProgress, @NonNull CoordinatorLayout pageRootView,
      @NonNull ViewStub storeLoadingError, @NonNull View vTabMask) {
    this.rootView = rootView;
    this.homeLoadingProgress = homeLoadingProgress;
    this.homePageRootLayout = homePageRootLayout;
    this.homeTab = homeTab;
    this.homeTabContent = homeTabContent;
    this.homeViewpager = homeViewpager;
    this.ivSearch = ivSearch;
    this.mdProgress = mdProgress;
    this.pageRootView = pageRootView;
    this.storeLoadingError = storeLoadingError;
    this.vTabMask = vTabMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHomeCartoonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHomeCartoonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout's LinearLayout root; a given parent
    // only supplies layout params, and attachToParent true needs it non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.store_home_cartoon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHomeCartoonLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the binding name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "homeLoadingProgress";
      FrameLayout homeLoadingProgress = rootView.findViewById(R.id.home_loading_progress);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      missingId = "homePageRootLayout";
      LinearLayout homePageRootLayout = rootView.findViewById(R.id.home_page_root_layout);
      if (homePageRootLayout == null) {
        break missingId;
      }

      missingId = "homeTab";
      // LabelTabLayout and ZYViewPager are app classes, and the lookup result is cast to them on
      // assignment, so a view of another type under these IDs throws ClassCastException instead of
      // the missing-view exception.
      LabelTabLayout homeTab = rootView.findViewById(R.id.home_tab);
      if (homeTab == null) {
        break missingId;
      }

      missingId = "homeTabContent";
      LinearLayout homeTabContent = rootView.findViewById(R.id.home_tab_content);
      if (homeTabContent == null) {
        break missingId;
      }

      missingId = "homeViewpager";
      ZYViewPager homeViewpager = rootView.findViewById(R.id.home_viewpager);
      if (homeViewpager == null) {
        break missingId;
      }

      missingId = "ivSearch";
      ImageView ivSearch = rootView.findViewById(R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      missingId = "mdProgress";
      // MaterialProgressBar gets the same typed cast, so the layout must declare that class under
      // md_progress.
      MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
      if (mdProgress == null) {
        break missingId;
      }

      missingId = "pageRootView";
      CoordinatorLayout pageRootView = rootView.findViewById(R.id.page_root_view);
      if (pageRootView == null) {
        break missingId;
      }

      missingId = "storeLoadingError";
      // A ViewStub can be found only until it is inflated, so calling bind on a root whose stub
      // was already inflated stops here with "storeLoadingError".
      ViewStub storeLoadingError = rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        break missingId;
      }

      missingId = "vTabMask";
      View vTabMask = rootView.findViewById(R.id.v_tab_mask);
      if (vTabMask == null) {
        break missingId;
      }

      // Casts the root to LinearLayout after every lookup succeeds; a different root type fails
      // with ClassCastException.
      return new StoreHomeCartoonLayoutBinding((LinearLayout) rootView, homeLoadingProgress,
          homePageRootLayout, homeTab, homeTabContent, homeViewpager, ivSearch, mdProgress,
          pageRootView, storeLoadingError, vTabMask);
    }
    // Reached only through a break, naming the field of the first view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
