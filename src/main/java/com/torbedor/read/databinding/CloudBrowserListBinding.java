/*
 * Binds cloud_browser_list, a ZYShadowLinearLayout root holding a ZYViewPager, a no-data view, a
 * Material TabLayout, a title bar and a second ZYShadowLinearLayout. Callers either inflate
 * through this class, optionally attaching to a parent, or pass an existing tree to bind. bind
 * looks up the five children in order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first one missing. The binding only holds references, so the
 * views' state stays on the views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class CloudBrowserListBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYViewPager cartDownViewPager;

  @NonNull
  public final NoDataView noDataView;

  /**
   * A com.google.android.material TabLayout; bind assigns the view found under public_tablayout to
   * this type.
   */
  @NonNull
  public final TabLayout publicTablayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  /**
   * Shares the root's type but is found by id, so it is a separate reference from rootView unless
   * the root itself carries that id, since findViewById also matches the view it is called on.
   */
  @NonNull
  public final ZYShadowLinearLayout themellSkinAndFont;

  public CloudBrowserListBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYViewPager cartDownViewPager, @NonNull NoDataView noDataView,
      @NonNull TabLayout publicTablayout, @NonNull ZYTitleBar publicTitle,
      @NonNull ZYShadowLinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.cartDownViewPager = cartDownViewPager;
    this.noDataView = noDataView;
    this.publicTablayout = publicTablayout;
    this.publicTitle = publicTitle;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudBrowserListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the view comes back detached, and its XML layout params are not applied yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudBrowserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means root stays the inflated view,
    // which bind needs to cast.
    View root = inflater.inflate(R.layout.cloud_browser_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudBrowserListBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // Five lookups run in sequence. For example, if all are present except public_title, the
      // first three succeed, missingId becomes "publicTitle", and the break skips the
      // themellSkinAndFont lookup entirely.
      missingId = "cartDownViewPager";
      ZYViewPager cartDownViewPager = rootView.findViewById(R.id.cart_down_view_pager);
      if (cartDownViewPager == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      missingId = "publicTablayout";
      TabLayout publicTablayout = rootView.findViewById(R.id.public_tablayout);
      if (publicTablayout == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      ZYShadowLinearLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      return new CloudBrowserListBinding((ZYShadowLinearLayout) rootView, cartDownViewPager,
          noDataView, publicTablayout, publicTitle, themellSkinAndFont);
    }
    // The message uses the field name, so a missing themell_skin_and_font reports
    // "themellSkinAndFont".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
