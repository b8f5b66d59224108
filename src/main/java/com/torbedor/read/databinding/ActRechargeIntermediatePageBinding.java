/*
 * Binds the recharge intermediate page layout to typed references for its root FrameLayout and 18
 * child views. These include a title bar, two tab layouts, a view pager, a progress bar, a no-data
 * view, a top-up button and several text, image and container views. Inflate builds
 * R.layout.act_recharge_intermediate_page and delegates to bind. Bind looks up every child by ID
 * in a fixed order and either builds the binding or throws a NullPointerException naming the first
 * view it could not find. The reported names follow the layout IDs, which in several places differ
 * from the field names.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;
import com.torbedor.read.kt.view.NoDataView;

public final class ActRechargeIntermediatePageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from R.id.banner_view_id; when that view is missing, the error names "bannerViewId",
   * not this field.
   */
  @NonNull
  public final ImageWithDelete bannerView;

  @NonNull
  public final AppCompatTextView canGet;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final LinearLayout layoutActivie;

  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final LinearLayout paymentMethodRoot;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final LinearLayout rechargeRoot;

  /**
   * Filled from the view whose ID is R.id.tabLayout, so this field and the field named tabLayout
   * below do not share IDs with their names.
   */
  @NonNull
  public final TabLayout tabLayoutTop;

  /**
   * Filled from R.id.tab_layout_below_v90, and reported as "tabLayoutBelowV90" when missing.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * Filled from R.id.top_up and reported as "topUp" when missing.
   */
  @NonNull
  public final MaterialButton topUpButton;

  /**
   * Filled from R.id.tv_recharege_first, whose spelling differs from this field's; the error text
   * uses that spelling too.
   */
  @NonNull
  public final TextView tvRechargeFirst;

  @NonNull
  public final TextView tvRechargeName;

  @NonNull
  public final ZYViewPager viewPager;

  @NonNull
  public final ImageView windStyleClose;

  @NonNull
  public final FrameLayout windStyleTitleRoot;

  public ActRechargeIntermediatePageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageWithDelete bannerView, @NonNull AppCompatTextView canGet,
      @NonNull ImageView ivFirst, @NonNull LinearLayout layoutActivie,
      @NonNull FrameLayout llContainer, @NonNull MaterialProgressBar mdProgress,
      @NonNull NoDataView noDataView, @NonNull LinearLayout paymentMethodRoot,
      @NonNull ZYTitleBar publicTop, @NonNull LinearLayout rechargeRoot,
      @NonNull TabLayout tabLayoutTop, @NonNull TabLayout tabLayout,
      @NonNull MaterialButton topUpButton, @NonNull TextView tvRechargeFirst,
      @NonNull TextView tvRechargeName, @NonNull ZYViewPager viewPager,
      @NonNull ImageView windStyleClose, @NonNull FrameLayout windStyleTitleRoot) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.canGet = canGet;
    this.ivFirst = ivFirst;
    this.layoutActivie = layoutActivie;
    this.llContainer = llContainer;
    this.mdProgress = mdProgress;
    this.noDataView = noDataView;
    this.paymentMethodRoot = paymentMethodRoot;
    this.publicTop = publicTop;
    this.rechargeRoot = rechargeRoot;
    this.tabLayoutTop = tabLayoutTop;
    this.tabLayout = tabLayout;
    this.topUpButton = topUpButton;
    this.tvRechargeFirst = tvRechargeFirst;
    this.tvRechargeName = tvRechargeName;
    this.viewPager = viewPager;
    this.windStyleClose = windStyleClose;
    this.windStyleTitleRoot = windStyleTitleRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRechargeIntermediatePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRechargeIntermediatePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is done separately below.
    // That means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_recharge_intermediate_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRechargeIntermediatePageBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Every failed lookup breaks out of this block to the throw below, so the reported name is
    // whichever was assigned just before the lookup that returned null.
    missingId: {
      // To trace an error, search the layout for the ID this name comes from, banner_view_id here;
      // the field name may not match.
      missingId = "bannerViewId";
      ImageWithDelete bannerView = rootView.findViewById(R.id.banner_view_id);
      if (bannerView == null) {
        break missingId;
      }

      missingId = "canGet";
      AppCompatTextView canGet = rootView.findViewById(R.id.can_get);
      if (canGet == null) {
        break missingId;
      }

      missingId = "ivFirst";
      ImageView ivFirst = rootView.findViewById(R.id.iv_first);
      if (ivFirst == null) {
        break missingId;
      }

      missingId = "layoutActivie";
      LinearLayout layoutActivie = rootView.findViewById(R.id.layout_activie);
      if (layoutActivie == null) {
        break missingId;
      }

      missingId = "llContainer";
      FrameLayout llContainer = rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missingId;
      }

      missingId = "mdProgress";
      MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
      if (mdProgress == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      missingId = "paymentMethodRootId";
      LinearLayout paymentMethodRoot = rootView.findViewById(R.id.payment_method_root_id);
      if (paymentMethodRoot == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        break missingId;
      }

      missingId = "rechargeRootId";
      LinearLayout rechargeRoot = rootView.findViewById(R.id.recharge_root_id);
      if (rechargeRoot == null) {
        break missingId;
      }

      // Mind the crossover: R.id.tabLayout fills tabLayoutTop, and the next lookup fills tabLayout
      // from tab_layout_below_v90. Swapping them would still compile because both are TabLayout.
      missingId = "tabLayout";
      TabLayout tabLayoutTop = rootView.findViewById(R.id.tabLayout);
      if (tabLayoutTop == null) {
        break missingId;
      }

      missingId = "tabLayoutBelowV90";
      TabLayout tabLayout = rootView.findViewById(R.id.tab_layout_below_v90);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "topUp";
      MaterialButton topUpButton = rootView.findViewById(R.id.top_up);
      if (topUpButton == null) {
        break missingId;
      }

      missingId = "tvRecharegeFirst";
      TextView tvRechargeFirst = rootView.findViewById(R.id.tv_recharege_first);
      if (tvRechargeFirst == null) {
        break missingId;
      }

      missingId = "tvRecharegeName";
      TextView tvRechargeName = rootView.findViewById(R.id.tv_recharege_name);
      if (tvRechargeName == null) {
        break missingId;
      }

      missingId = "viewPager";
      ZYViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      missingId = "windStyleClose";
      ImageView windStyleClose = rootView.findViewById(R.id.wind_style_close);
      if (windStyleClose == null) {
        break missingId;
      }

      missingId = "windStyleTitleRoot";
      FrameLayout windStyleTitleRoot = rootView.findViewById(R.id.wind_style_title_root);
      if (windStyleTitleRoot == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly. Neighbours such as the two
      // TabLayouts, the two recharge TextViews and the ImageViews share types, so a swap compiles
      // silently and binds the wrong view. The cast requires a FrameLayout root.
      return new ActRechargeIntermediatePageBinding((FrameLayout) rootView, bannerView, canGet,
          ivFirst, layoutActivie, llContainer, mdProgress, noDataView, paymentMethodRoot,
          publicTop, rechargeRoot, tabLayoutTop, tabLayout, topUpButton, tvRechargeFirst,
          tvRechargeName, viewPager, windStyleClose, windStyleTitleRoot);
    }
    // Reached only through a break. For example, if every earlier view is present but view_pager
    // is not, the message is "Missing required view with ID: viewPager".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
