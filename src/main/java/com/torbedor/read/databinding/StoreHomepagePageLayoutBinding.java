/*
 * Gives typed access to the views of store_homepage_page_layout: a ZYShadowBottomLinearLayout
 * root, four ViewStub placeholders, a FrameLayout and several custom views. inflate builds the
 * layout and hands the root to bind. bind finds nine views by id in field order and leaves at the
 * first absent one; the constructor only stores what bind found. The stubs are stored uninflated,
 * so callers inflate them on demand and must use the view each inflate returns to reach its
 * content.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class StoreHomepagePageLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowBottomLinearLayout rootView;

  /**
   * Held while uninflated. After ViewStub.inflate the stub leaves the hierarchy, and this field
   * still references the detached stub rather than the new content.
   */
  @NonNull
  public final ViewStub commentBottomLayout;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final StoreVerRecycleView homePageRecycleview;

  @NonNull
  public final SlowSwipeRefresh homePullLoading;

  @NonNull
  public final ZYTitleBar homeTitle;

  @NonNull
  public final ViewStub storeAuth;

  /**
   * Same type as rootView. Because findViewById tests the root before its children, this is the
   * root object itself whenever the root carries store_homepage_root.
   */
  @NonNull
  public final ZYShadowBottomLinearLayout storeHomepageRoot;

  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final ViewStub vsNoData;

  /**
   * Assigns each argument unchecked. bind is the path that ensures none of them is null.
   */
  public StoreHomepagePageLayoutBinding(@NonNull ZYShadowBottomLinearLayout rootView,
      @NonNull ViewStub commentBottomLayout, @NonNull FrameLayout contentRoot,
      @NonNull StoreVerRecycleView homePageRecycleview, @NonNull SlowSwipeRefresh homePullLoading,
      @NonNull ZYTitleBar homeTitle, @NonNull ViewStub storeAuth,
      @NonNull ZYShadowBottomLinearLayout storeHomepageRoot,
      @NonNull ViewStub storeLoadingError, @NonNull ViewStub vsNoData) {
    this.rootView = rootView;
    this.commentBottomLayout = commentBottomLayout;
    this.contentRoot = contentRoot;
    this.homePageRecycleview = homePageRecycleview;
    this.homePullLoading = homePullLoading;
    this.homeTitle = homeTitle;
    this.storeAuth = storeAuth;
    this.storeHomepageRoot = storeHomepageRoot;
    this.storeLoadingError = storeLoadingError;
    this.vsNoData = vsNoData;
  }

  @Override
  @NonNull
  public ZYShadowBottomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHomepagePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHomepagePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the new root. A null parent together with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.store_homepage_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHomepagePageLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    missingId: {
      // Each failed lookup sets no field and breaks to the throw, with missingId naming the view.
      missingId = "commentBottomLayout";
      ViewStub commentBottomLayout = rootView.findViewById(R.id.comment_bottom_layout);
      if (commentBottomLayout == null) {
        break missingId;
      }

      missingId = "contentRoot";
      FrameLayout contentRoot = rootView.findViewById(R.id.content_root);
      if (contentRoot == null) {
        break missingId;
      }

      missingId = "homePageRecycleview";
      StoreVerRecycleView homePageRecycleview = rootView.findViewById(R.id.home_page_recycleview);
      if (homePageRecycleview == null) {
        break missingId;
      }

      missingId = "homePullLoading";
      // Looked up by a literal integer rather than an R.id constant. It matches only while that
      // integer equals the id the inflated layout gives this view.
      SlowSwipeRefresh homePullLoading = rootView.findViewById(2131363063);
      if (homePullLoading == null) {
        break missingId;
      }

      missingId = "homeTitle";
      ZYTitleBar homeTitle = rootView.findViewById(R.id.home_title);
      if (homeTitle == null) {
        break missingId;
      }

      missingId = "storeAuth";
      // Like the other stubs, this lookup succeeds only before the stub has been inflated.
      ViewStub storeAuth = rootView.findViewById(R.id.store_auth);
      if (storeAuth == null) {
        break missingId;
      }

      missingId = "storeHomepageRoot";
      ZYShadowBottomLinearLayout storeHomepageRoot = rootView.findViewById(R.id.store_homepage_root);
      if (storeHomepageRoot == null) {
        break missingId;
      }

      missingId = "storeLoadingError";
      ViewStub storeLoadingError = rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        break missingId;
      }

      missingId = "vsNoData";
      // Also looked up by a literal integer id, under the same rule: it must equal the id of the
      // stub in the inflated layout.
      ViewStub vsNoData = rootView.findViewById(2131365243);
      if (vsNoData == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups pass, so a root of the wrong class fails with
      // ClassCastException rather than a missing-view error.
      return new StoreHomepagePageLayoutBinding((ZYShadowBottomLinearLayout) rootView,
          commentBottomLayout, contentRoot, homePageRecycleview, homePullLoading, homeTitle,
          storeAuth, storeHomepageRoot, storeLoadingError, vsNoData);
    }
    // Reached only through a break. The message names the field whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
