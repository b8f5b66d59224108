/*
 * Binds the cartoon browser screen: an info bar, a list view and a pager for the content, a
 * loading/error page, an overlay view and an inner layout. inflate builds the tree and passes its
 * root to bind. bind resolves the six children in order and throws, naming the first one absent;
 * otherwise it returns a binding holding all six plus the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cartoon.view.CartoonInfoView;
import com.torbedor.iReader.cartoon.view.CartoonListView;
import com.torbedor.iReader.cartoon.view.CartoonPageView;
import com.torbedor.iReader.cartoon.view.CartoonViewPager;
import com.torbedor.read.R;

/**
 * All seven views are exposed together, so callers choose between the list and the pager
 * themselves; the binding does not show or hide either.
 */
public final class BrowserCartoonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CartoonInfoView cartoonBottomInfoLayout;

  /**
   * A CartoonListView and a CartoonViewPager are both required, so the layout must contain both,
   * even if only one is used at a time.
   */
  @NonNull
  public final CartoonListView cartoonContentLv;

  @NonNull
  public final CartoonViewPager cartoonContentVp;

  /**
   * Typed as CartoonPageView; if another class sits under this ID, bind throws a
   * ClassCastException instead of reporting it missing.
   */
  @NonNull
  public final CartoonPageView cartoonLoadingErrorView;

  /**
   * A plain View, so bind checks only that cartoon_night_view exists.
   */
  @NonNull
  public final View cartoonNightView;

  /**
   * Looked up by ID separately from root. findViewById also matches the view it is called on, so
   * if the root carries layout_cartoon_browser, this field and root are the same object.
   */
  @NonNull
  public final RelativeLayout layoutCartoonBrowser;

  public BrowserCartoonBinding(@NonNull RelativeLayout root,
      @NonNull CartoonInfoView cartoonBottomInfoLayout, @NonNull CartoonListView cartoonContentLv,
      @NonNull CartoonViewPager cartoonContentVp,
      @NonNull CartoonPageView cartoonLoadingErrorView, @NonNull View cartoonNightView,
      @NonNull RelativeLayout layoutCartoonBrowser) {
    this.root = root;
    this.cartoonBottomInfoLayout = cartoonBottomInfoLayout;
    this.cartoonContentLv = cartoonContentLv;
    this.cartoonContentVp = cartoonContentVp;
    this.cartoonLoadingErrorView = cartoonLoadingErrorView;
    this.cartoonNightView = cartoonNightView;
    this.layoutCartoonBrowser = layoutCartoonBrowser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrowserCartoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserCartoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attachToRoot stays false, and attaching is handled
    // just below.
    View root = inflater.inflate(R.layout.browser_cartoon, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserCartoonBinding bind(@NonNull View rootView) {
    // The error message names the first view that could not be found.
    int id;
    String missingId;
    missingId: {
      // Each name is set before its lookup, so the message after a break names the view that
      // failed. If cartoon_content_vp is absent, the message ends in "cartoonContentVp" and the
      // last three lookups are skipped.
      id = R.id.cartoon_bottom_info_layout;
      missingId = "cartoonBottomInfoLayout";
      CartoonInfoView cartoonBottomInfoLayout = rootView.findViewById(id);
      if (cartoonBottomInfoLayout == null) {
        break missingId;
      }

      id = R.id.cartoon_content_lv;
      missingId = "cartoonContentLv";
      CartoonListView cartoonContentLv = rootView.findViewById(id);
      if (cartoonContentLv == null) {
        break missingId;
      }

      id = R.id.cartoon_content_vp;
      missingId = "cartoonContentVp";
      CartoonViewPager cartoonContentVp = rootView.findViewById(id);
      if (cartoonContentVp == null) {
        break missingId;
      }

      id = R.id.cartoon_loading_error_view;
      missingId = "cartoonLoadingErrorView";
      CartoonPageView cartoonLoadingErrorView = rootView.findViewById(id);
      if (cartoonLoadingErrorView == null) {
        break missingId;
      }

      id = R.id.cartoon_night_view;
      missingId = "cartoonNightView";
      View cartoonNightView = rootView.findViewById(id);
      if (cartoonNightView == null) {
        break missingId;
      }

      id = R.id.layout_cartoon_browser;
      missingId = "layoutCartoonBrowser";
      RelativeLayout layoutCartoonBrowser = rootView.findViewById(id);
      if (layoutCartoonBrowser == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all lookups succeed.
      return new BrowserCartoonBinding((RelativeLayout) rootView, cartoonBottomInfoLayout,
          cartoonContentLv, cartoonContentVp, cartoonLoadingErrorView, cartoonNightView,
          layoutCartoonBrowser);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
