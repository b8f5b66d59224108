/*
 * Collects the ten named child views of the category home layout under its root, resolved in one
 * bind pass. inflate builds the tree from R.layout.category_fragment_layout and hands its root to
 * bind. bind looks up each id in a fixed order, stops at the first one not found and throws with
 * its field name; otherwise it passes every reference to the constructor. The resulting fields are
 * final and tied to that one tree.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.IndicateItemLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CategoryFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView categoryDetailList;

  /**
   * Found by id like the other children and typed the same as rootView; if the root view itself
   * carries category_home_root, findViewById returns the root, and this field is then the same
   * object as rootView.
   */
  @NonNull
  public final ZYShadowLinearLayout categoryHomeRoot;

  @NonNull
  public final ZYTitleBar categoryHomeTitlebar;

  @NonNull
  public final IndicateItemLinearLayout categoryLayout;

  @NonNull
  public final LinearLayout categoryMainLayout;

  @NonNull
  public final ZYSwipeRefreshLayout categoryRefreshLayout;

  @NonNull
  public final HorizontalScrollView categoryTopScrollview;

  /**
   * Typed as plain View, as is emptyView, so the lookup accepts any view class under this id and
   * only the null check can fail.
   */
  @NonNull
  public final View categoryTopSpaceView;

  @NonNull
  public final View emptyView;

  /**
   * Holds the stub itself, not what it later inflates into; once the stub is inflated, this
   * reference no longer sits in the tree.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  public CategoryFragmentLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView categoryDetailList,
      @NonNull ZYShadowLinearLayout categoryHomeRoot,
      @NonNull ZYTitleBar categoryHomeTitlebar,
      @NonNull IndicateItemLinearLayout categoryLayout,
      @NonNull LinearLayout categoryMainLayout,
      @NonNull ZYSwipeRefreshLayout categoryRefreshLayout,
      @NonNull HorizontalScrollView categoryTopScrollview, @NonNull View categoryTopSpaceView,
      @NonNull View emptyView, @NonNull ViewStub storeLoadingError) {
    // Assigns each argument unchanged; bind is the only shown path that checks them, so a caller
    // using this constructor directly must ensure none is null.
    this.rootView = rootView;
    this.categoryDetailList = categoryDetailList;
    this.categoryHomeRoot = categoryHomeRoot;
    this.categoryHomeTitlebar = categoryHomeTitlebar;
    this.categoryLayout = categoryLayout;
    this.categoryMainLayout = categoryMainLayout;
    this.categoryRefreshLayout = categoryRefreshLayout;
    this.categoryTopScrollview = categoryTopScrollview;
    this.categoryTopSpaceView = categoryTopSpaceView;
    this.emptyView = emptyView;
    this.storeLoadingError = storeLoadingError;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when a parent is given, the root still gets layout params
    // built from that parent, and any requested attach happens next through addView.
    View root = inflater.inflate(R.layout.category_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first missing view records its name and leaves the block.
    String missingId;
    // The order of the checks decides which name is reported: with both category_detail_list and
    // empty_view missing, the exception names categoryDetailList.
    missingId: {
      RecyclerView categoryDetailList = rootView.findViewById(R.id.category_detail_list);
      if (categoryDetailList == null) {
        missingId = "categoryDetailList";
        break missingId;
      }

      ZYShadowLinearLayout categoryHomeRoot = rootView.findViewById(R.id.category_home_root);
      if (categoryHomeRoot == null) {
        missingId = "categoryHomeRoot";
        break missingId;
      }

      ZYTitleBar categoryHomeTitlebar = rootView.findViewById(R.id.category_home_titlebar);
      if (categoryHomeTitlebar == null) {
        missingId = "categoryHomeTitlebar";
        break missingId;
      }

      IndicateItemLinearLayout categoryLayout = rootView.findViewById(R.id.category_layout);
      if (categoryLayout == null) {
        missingId = "categoryLayout";
        break missingId;
      }

      // The assignment accepts a LinearLayout or any subclass; a view of another class under this
      // id throws ClassCastException before the null check.
      LinearLayout categoryMainLayout = rootView.findViewById(R.id.category_main_layout);
      if (categoryMainLayout == null) {
        missingId = "categoryMainLayout";
        break missingId;
      }

      ZYSwipeRefreshLayout categoryRefreshLayout = rootView.findViewById(R.id.category_refresh_layout);
      if (categoryRefreshLayout == null) {
        missingId = "categoryRefreshLayout";
        break missingId;
      }

      HorizontalScrollView categoryTopScrollview = rootView.findViewById(R.id.category_top_scrollview);
      if (categoryTopScrollview == null) {
        missingId = "categoryTopScrollview";
        break missingId;
      }

      View categoryTopSpaceView = rootView.findViewById(R.id.category_top_space_view);
      if (categoryTopSpaceView == null) {
        missingId = "categoryTopSpaceView";
        break missingId;
      }

      View emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        missingId = "emptyView";
        break missingId;
      }

      ViewStub storeLoadingError = rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        missingId = "storeLoadingError";
        break missingId;
      }

      // The cast of the root to ZYShadowLinearLayout happens last, after every child has been
      // found.
      return new CategoryFragmentLayoutBinding((ZYShadowLinearLayout) rootView, categoryDetailList,
          categoryHomeRoot, categoryHomeTitlebar, categoryLayout, categoryMainLayout,
          categoryRefreshLayout, categoryTopScrollview, categoryTopSpaceView, emptyView,
          storeLoadingError);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
