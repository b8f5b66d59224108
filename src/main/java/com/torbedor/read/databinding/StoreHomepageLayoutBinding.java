/*
 * Gives typed, direct references to the views of the store_homepage_layout resource, so callers
 * don't have to look them up again. Both inflate overloads inflate that layout and pass the new
 * root to bind. bind looks up 32 ids in a fixed order and hands the results, along with the root
 * cast to FrameLayout, to the constructor. One id belongs to an included sub-layout, so its field
 * holds a nested binding object rather than a raw view. After construction the class holds only
 * final fields pointing at the objects found during bind, and no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;

/**
 * Implements ViewBinding, whose getRoot contract is met here by an override that returns
 * FrameLayout instead of View.
 */
public final class StoreHomepageLayoutBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to FrameLayout. When the binding comes from inflate, it
   * is the outermost view of the inflated layout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View bottomeLine;

  @NonNull
  public final LinearLayout buttomLayout;

  /**
   * Holds the binding of an included sub-layout, not the view itself. bind builds it by passing
   * the found view to LayoutCashInvitationFloatingViewBinding.bind, so the included layout's own
   * children are reached through this object.
   */
  @NonNull
  public final LayoutCashInvitationFloatingViewBinding clCashInviteeFloatingView;

  @NonNull
  public final AppCompatImageView dollarImg;

  @NonNull
  public final ImageWithDelete floatImageViewId;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final TabLayout homeTab;

  @NonNull
  public final ZYViewPager homeViewpager;

  /**
   * findViewById tests the view it is called on before that view's children. If the root itself
   * carries homepage_layout, this field and rootView are the same object.
   */
  @NonNull
  public final FrameLayout homepageLayout;

  @NonNull
  public final ImageView ivFloatLimitClose;

  @NonNull
  public final ImageView ivFloatLimitTag;

  @NonNull
  public final ImageView ivLimitBallBg;

  @NonNull
  public final TextView ivLimitFloatCountdown;

  @NonNull
  public final ImageView ivRetainFloatClose;

  @NonNull
  public final TextView ivRetainFloatCountdown;

  @NonNull
  public final TextView ivRetainFloatText;

  @NonNull
  public final FrameLayout layoutLimitFloatView;

  @NonNull
  public final FrameLayout layoutRetainFloatView;

  @NonNull
  public final RelativeLayout layoutWelfareEnter;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final LinearLayout newUserTopShadow;

  @NonNull
  public final LinearLayoutCompat newbieId;

  @NonNull
  public final AppCompatTextView newbieTxtId;

  @NonNull
  public final CoordinatorLayout pageRootView;

  @NonNull
  public final RelativeLayout rlStoreVipEnter;

  @NonNull
  public final FloatingActionButton storeChatWriteFab;

  /**
   * A ViewStub placeholder. After ViewStub.inflate, the stub leaves its parent and its layout
   * takes its place, so this field keeps pointing at the detached stub. Use the view returned by
   * inflate to reach the new content.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final TextView tvEnterVoucher;

  @NonNull
  public final TextView tvLimitFloatTextTop;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final TextView tvStoreVipPrice;

  @NonNull
  public final View vTabMask;

  public StoreHomepageLayoutBinding(@NonNull FrameLayout rootView, @NonNull View bottomeLine,
      @NonNull LinearLayout buttomLayout,
      @NonNull LayoutCashInvitationFloatingViewBinding clCashInviteeFloatingView,
      @NonNull AppCompatImageView dollarImg, @NonNull ImageWithDelete floatImageViewId,
      @NonNull FrameLayout homeLoadingProgress, @NonNull TabLayout homeTab,
      @NonNull ZYViewPager homeViewpager, @NonNull FrameLayout homepageLayout,
      @NonNull ImageView ivFloatLimitClose, @NonNull ImageView ivFloatLimitTag,
      @NonNull ImageView ivLimitBallBg, @NonNull TextView ivLimitFloatCountdown,
      @NonNull ImageView ivRetainFloatClose, @NonNull TextView ivRetainFloatCountdown,
      @NonNull TextView ivRetainFloatText, @NonNull FrameLayout layoutLimitFloatView,
      @NonNull FrameLayout layoutRetainFloatView, @NonNull RelativeLayout layoutWelfareEnter,
      @NonNull MaterialProgressBar mdProgress, @NonNull LinearLayout newUserTopShadow,
      @NonNull LinearLayoutCompat newbieId, @NonNull AppCompatTextView newbieTxtId,
      @NonNull CoordinatorLayout pageRootView, @NonNull RelativeLayout rlStoreVipEnter,
      @NonNull FloatingActionButton storeChatWriteFab, @NonNull ViewStub storeLoadingError,
      @NonNull TextView tvEnterVoucher, @NonNull TextView tvLimitFloatTextTop,
      @NonNull AppCompatTextView tvSearch, @NonNull TextView tvStoreVipPrice,
      @NonNull View vTabMask) {
    // These are plain assignments to final fields, so the binding never picks up views that are
    // added to or replaced in the hierarchy after construction.
    this.rootView = rootView;
    this.bottomeLine = bottomeLine;
    this.buttomLayout = buttomLayout;
    this.clCashInviteeFloatingView = clCashInviteeFloatingView;
    this.dollarImg = dollarImg;
    this.floatImageViewId = floatImageViewId;
    this.homeLoadingProgress = homeLoadingProgress;
    this.homeTab = homeTab;
    this.homeViewpager = homeViewpager;
    this.homepageLayout = homepageLayout;
    this.ivFloatLimitClose = ivFloatLimitClose;
    this.ivFloatLimitTag = ivFloatLimitTag;
    this.ivLimitBallBg = ivLimitBallBg;
    this.ivLimitFloatCountdown = ivLimitFloatCountdown;
    this.ivRetainFloatClose = ivRetainFloatClose;
    this.ivRetainFloatCountdown = ivRetainFloatCountdown;
    this.ivRetainFloatText = ivRetainFloatText;
    this.layoutLimitFloatView = layoutLimitFloatView;
    this.layoutRetainFloatView = layoutRetainFloatView;
    this.layoutWelfareEnter = layoutWelfareEnter;
    this.mdProgress = mdProgress;
    this.newUserTopShadow = newUserTopShadow;
    this.newbieId = newbieId;
    this.newbieTxtId = newbieTxtId;
    this.pageRootView = pageRootView;
    this.rlStoreVipEnter = rlStoreVipEnter;
    this.storeChatWriteFab = storeChatWriteFab;
    this.storeLoadingError = storeLoadingError;
    this.tvEnterVoucher = tvEnterVoucher;
    this.tvLimitFloatTextTop = tvLimitFloatTextTop;
    this.tvSearch = tvSearch;
    this.tvStoreVipPrice = tvStoreVipPrice;
    this.vTabMask = vTabMask;
  }

  /**
   * Covariant override that narrows ViewBinding.getRoot to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere.
    // The caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, because
    // LayoutInflater would otherwise return the parent instead of the new root, and bind needs the
    // root. Passing parent still lets the root's layout attributes become layout params for that
    // parent's type.
    View root = inflater.inflate(R.layout.store_homepage_layout, parent, false);
    // Attachment is a separate manual step. If attachToParent is true and parent is null, addView
    // throws NullPointerException, so that combination needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any absent id surfaces here as the exception thrown by bind, after the root has already been
    // added to parent when attachToParent is true.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate, provided it is a FrameLayout that contains every
   * required id. Each lookup searches the view and all of its descendants.
   */
  @NonNull
  public static StoreHomepageLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    // break jumps straight past the return to the throw, and missingId is set just before each
    // lookup. For example, if home_tab is absent, the six earlier lookups succeed, the seventh
    // breaks out, the message ends in homeTab, and no later id is checked.
    missingId: {
      missingId = "bottomeLine";
      View bottomeLine = rootView.findViewById(R.id.bottome_line);
      if (bottomeLine == null) {
        break missingId;
      }

      missingId = "buttomLayout";
      // findViewById is generic, so assigning its result to LinearLayout inserts a cast. A view
      // with the right id but an unrelated class raises ClassCastException here instead of the
      // missing-view exception.
      LinearLayout buttomLayout = rootView.findViewById(R.id.buttom_layout);
      if (buttomLayout == null) {
        break missingId;
      }

      missingId = "clCashInviteeFloatingView";
      View clCashInviteeFloatingView = rootView.findViewById(R.id.cl_cash_invitee_floating_view);
      LayoutCashInvitationFloatingViewBinding binding_clCashInviteeFloatingView = null;
      // A null result breaks out like any other missing id. Only a found view is passed on, and
      // the nested bind runs its own lookups before any later id of this layout is checked.
      if (clCashInviteeFloatingView != null) {
        binding_clCashInviteeFloatingView = LayoutCashInvitationFloatingViewBinding.bind(clCashInviteeFloatingView);
      }
      else {
        break missingId;
      }

      missingId = "dollarImg";
      AppCompatImageView dollarImg = rootView.findViewById(R.id.dollar_img);
      if (dollarImg == null) {
        break missingId;
      }

      missingId = "floatImageViewId";
      ImageWithDelete floatImageViewId = rootView.findViewById(R.id.float_image_view_id);
      if (floatImageViewId == null) {
        break missingId;
      }

      missingId = "homeLoadingProgress";
      FrameLayout homeLoadingProgress = rootView.findViewById(R.id.home_loading_progress);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      missingId = "homeTab";
      TabLayout homeTab = rootView.findViewById(R.id.home_tab);
      if (homeTab == null) {
        break missingId;
      }

      missingId = "homeViewpager";
      ZYViewPager homeViewpager = rootView.findViewById(R.id.home_viewpager);
      if (homeViewpager == null) {
        break missingId;
      }

      missingId = "homepageLayout";
      FrameLayout homepageLayout = rootView.findViewById(R.id.homepage_layout);
      if (homepageLayout == null) {
        break missingId;
      }

      missingId = "ivFloatLimitClose";
      ImageView ivFloatLimitClose = rootView.findViewById(R.id.iv_float_limit_close);
      if (ivFloatLimitClose == null) {
        break missingId;
      }

      missingId = "ivFloatLimitTag";
      ImageView ivFloatLimitTag = rootView.findViewById(R.id.iv_float_limit_tag);
      if (ivFloatLimitTag == null) {
        break missingId;
      }

      missingId = "ivLimitBallBg";
      ImageView ivLimitBallBg = rootView.findViewById(R.id.iv_limit_ball_bg);
      if (ivLimitBallBg == null) {
        break missingId;
      }

      missingId = "ivLimitFloatCountdown";
      TextView ivLimitFloatCountdown = rootView.findViewById(R.id.iv_limit_float_countdown);
      if (ivLimitFloatCountdown == null) {
        break missingId;
      }

      missingId = "ivRetainFloatClose";
      ImageView ivRetainFloatClose = rootView.findViewById(R.id.iv_retain_float_close);
      if (ivRetainFloatClose == null) {
        break missingId;
      }

      missingId = "ivRetainFloatCountdown";
      TextView ivRetainFloatCountdown = rootView.findViewById(R.id.iv_retain_float_countdown);
      if (ivRetainFloatCountdown == null) {
        break missingId;
      }

      missingId = "ivRetainFloatText";
      TextView ivRetainFloatText = rootView.findViewById(R.id.iv_retain_float_text);
      if (ivRetainFloatText == null) {
        break missingId;
      }

      missingId = "layoutLimitFloatView";
      FrameLayout layoutLimitFloatView = rootView.findViewById(R.id.layout_limit_float_view);
      if (layoutLimitFloatView == null) {
        break missingId;
      }

      missingId = "layoutRetainFloatView";
      FrameLayout layoutRetainFloatView = rootView.findViewById(R.id.layout_retain_float_view);
      if (layoutRetainFloatView == null) {
        break missingId;
      }

      missingId = "layoutWelfareEnter";
      RelativeLayout layoutWelfareEnter = rootView.findViewById(R.id.layout_welfare_enter);
      if (layoutWelfareEnter == null) {
        break missingId;
      }

      missingId = "mdProgress";
      MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
      if (mdProgress == null) {
        break missingId;
      }

      missingId = "newUserTopShadow";
      LinearLayout newUserTopShadow = rootView.findViewById(R.id.new_user_top_shadow);
      if (newUserTopShadow == null) {
        break missingId;
      }

      missingId = "newbieId";
      LinearLayoutCompat newbieId = rootView.findViewById(R.id.newbie_id);
      if (newbieId == null) {
        break missingId;
      }

      missingId = "newbieTxtId";
      AppCompatTextView newbieTxtId = rootView.findViewById(R.id.newbie_txt_id);
      if (newbieTxtId == null) {
        break missingId;
      }

      missingId = "pageRootView";
      CoordinatorLayout pageRootView = rootView.findViewById(R.id.page_root_view);
      if (pageRootView == null) {
        break missingId;
      }

      missingId = "rlStoreVipEnter";
      RelativeLayout rlStoreVipEnter = rootView.findViewById(R.id.rl_store_vip_enter);
      if (rlStoreVipEnter == null) {
        break missingId;
      }

      missingId = "storeChatWriteFab";
      FloatingActionButton storeChatWriteFab = rootView.findViewById(R.id.store_chat_write_fab);
      if (storeChatWriteFab == null) {
        break missingId;
      }

      missingId = "storeLoadingError";
      // Succeeds only while the stub is still attached. Once a ViewStub has inflated it is no
      // longer in the hierarchy, so findViewById cannot return it.
      ViewStub storeLoadingError = rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        break missingId;
      }

      missingId = "tvEnterVoucher";
      TextView tvEnterVoucher = rootView.findViewById(R.id.tv_enter_voucher);
      if (tvEnterVoucher == null) {
        break missingId;
      }

      missingId = "tvLimitFloatTextTop";
      TextView tvLimitFloatTextTop = rootView.findViewById(R.id.tv_limit_float_text_top);
      if (tvLimitFloatTextTop == null) {
        break missingId;
      }

      missingId = "tvSearch";
      AppCompatTextView tvSearch = rootView.findViewById(R.id.tv_search);
      if (tvSearch == null) {
        break missingId;
      }

      missingId = "tvStoreVipPrice";
      TextView tvStoreVipPrice = rootView.findViewById(R.id.tv_store_vip_price);
      if (tvStoreVipPrice == null) {
        break missingId;
      }

      missingId = "vTabMask";
      // Last lookup. Reaching the return below means all 32 ids were found.
      View vTabMask = rootView.findViewById(R.id.v_tab_mask);
      if (vTabMask == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup passes. A root of another class that
      // contains all the ids therefore fails with ClassCastException, not the missing-view error.
      return new StoreHomepageLayoutBinding((FrameLayout) rootView, bottomeLine, buttomLayout,
          binding_clCashInviteeFloatingView, dollarImg, floatImageViewId, homeLoadingProgress,
          homeTab, homeViewpager, homepageLayout, ivFloatLimitClose, ivFloatLimitTag,
          ivLimitBallBg, ivLimitFloatCountdown, ivRetainFloatClose, ivRetainFloatCountdown,
          ivRetainFloatText, layoutLimitFloatView, layoutRetainFloatView, layoutWelfareEnter,
          mdProgress, newUserTopShadow, newbieId, newbieTxtId, pageRootView, rlStoreVipEnter,
          storeChatWriteFab, storeLoadingError, tvEnterVoucher, tvLimitFloatTextTop, tvSearch,
          tvStoreVipPrice, vTabMask);
    }
    // Reached only through a break, so missingId always names the field whose lookup just failed.
    // NullPointerException is thrown for every absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
