/*
 * Collects typed references to the views of the new_sign_layout resource so that callers reach
 * them as fields instead of looking each one up. Either inflate method builds the view tree and
 * passes its root to bind. bind searches that tree for 40 ids in a fixed order and constructs the
 * holder only when every one is found. The first lookup that comes back null stops the search and
 * ends in a NullPointerException naming that id, so no holder is ever returned with a missing
 * view. All fields are final and set once in the constructor, and getRoot hands back the
 * FrameLayout at the top of the tree.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;
import com.torbedor.read.kt.view.NoDataView;
import com.torbedor.read.kt.view.readingprogress.ReadTaskProgressView;

/**
 * Holds one inflated copy of the layout and never changes after construction. Each call to inflate
 * builds a fresh tree. Each call to bind returns a new holder, so two holders bound over the same
 * root point at the same view objects.
 */
public final class NewSignLayoutBinding implements ViewBinding {
  /**
   * Top of the tree. bind casts its argument to this type, so a root that is not a FrameLayout
   * fails with ClassCastException, but only after all 40 child lookups have passed.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under R.id.banner_view_id. The field name drops the id suffix, but a failed lookup
   * reports it as bannerViewId, not by this field's name.
   */
  @NonNull
  public final ImageWithDelete bannerView;

  /**
   * Found under R.id.banner_view_layout, which a failed lookup reports as bannerViewLayout rather
   * than bannerLayout.
   */
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final AppCompatButton btnReadTask;

  /**
   * Found under R.id.float_image_view_id, with the same ImageWithDelete type as bannerView, and
   * reported as floatImageViewId when missing.
   */
  @NonNull
  public final ImageWithDelete floatImageView;

  @NonNull
  public final FrameLayout floatImageViewRewarded;

  @NonNull
  public final ImageView floatRewardedClose;

  @NonNull
  public final ImageView ivRewardedId;

  /**
   * The only ConstraintLayout among the fields. A view carrying this id but of an unrelated class
   * fails at the typed assignment in bind with ClassCastException instead of being reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutInviteFriends;

  @NonNull
  public final FrameLayout layoutInviteGetCash;

  @NonNull
  public final LinearLayout layoutRule;

  @NonNull
  public final LinearLayout layoutTaskHeader;

  @NonNull
  public final LinearLayout layoutTaskListHeader;

  @NonNull
  public final LinearLayout layoutTilteSub;

  @NonNull
  public final LinearLayout layoutTitleBar1;

  @NonNull
  public final LinearLayout layoutVoucher;

  @NonNull
  public final LinearLayout llNewTasks;

  @NonNull
  public final LinearLayout llReadingTask;

  @NonNull
  public final LinearLayout llTasks;

  /**
   * Typed as NoDataView, so the view under R.id.no_data_view must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final LinearLayout otherTaskLayout;

  /**
   * Typed as ReadTaskProgressView, which bind requires at R.id.rpv_read_progress just as strictly
   * as the platform widgets.
   */
  @NonNull
  public final ReadTaskProgressView rpvReadProgress;

  @NonNull
  public final TextView signItemNumCount;

  @NonNull
  public final TextView signItemNumCountSub;

  @NonNull
  public final LinearLayout signLayoutContent;

  @NonNull
  public final LinearLayout signLayoutContentBottom;

  @NonNull
  public final LinearLayout signLayoutContentTop;

  @NonNull
  public final LinearLayout signedLayoutContent;

  @NonNull
  public final TextView titlebarContent;

  @NonNull
  public final ImageView titlebarImage;

  @NonNull
  public final LinearLayout topContent;

  @NonNull
  public final TextView tvCashInvitationTitle;

  @NonNull
  public final TextView tvReadTaskTitle;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskVouchers;

  @NonNull
  public final TextView tvTitileVouchers;

  @NonNull
  public final TextView tvUserIvouchers;

  /**
   * Typed only as View, so bind accepts any kind of view under R.id.view_guide_top_content and
   * checks only that it is present.
   */
  @NonNull
  public final View viewGuideTopContent;

  /**
   * Also a plain View, and the last id bind checks, so it is looked up only after every other
   * lookup has succeeded.
   */
  @NonNull
  public final View welfareTopBg;

  public NewSignLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageWithDelete bannerView, @NonNull LinearLayout bannerLayout,
      @NonNull AppCompatButton btnReadTask, @NonNull ImageWithDelete floatImageView,
      @NonNull FrameLayout floatImageViewRewarded, @NonNull ImageView floatRewardedClose,
      @NonNull ImageView ivRewardedId, @NonNull ConstraintLayout layoutContainer,
      @NonNull FrameLayout layoutInviteFriends, @NonNull FrameLayout layoutInviteGetCash,
      @NonNull LinearLayout layoutRule, @NonNull LinearLayout layoutTaskHeader,
      @NonNull LinearLayout layoutTaskListHeader, @NonNull LinearLayout layoutTilteSub,
      @NonNull LinearLayout layoutTitleBar1, @NonNull LinearLayout layoutVoucher,
      @NonNull LinearLayout llNewTasks, @NonNull LinearLayout llReadingTask,
      @NonNull LinearLayout llTasks, @NonNull NoDataView noDataView,
      @NonNull NestedScrollView nsvContainer, @NonNull LinearLayout otherTaskLayout,
      @NonNull ReadTaskProgressView rpvReadProgress, @NonNull TextView signItemNumCount,
      @NonNull TextView signItemNumCountSub, @NonNull LinearLayout signLayoutContent,
      @NonNull LinearLayout signLayoutContentBottom, @NonNull LinearLayout signLayoutContentTop,
      @NonNull LinearLayout signedLayoutContent, @NonNull TextView titlebarContent,
      @NonNull ImageView titlebarImage, @NonNull LinearLayout topContent,
      @NonNull TextView tvCashInvitationTitle, @NonNull TextView tvReadTaskTitle,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskVouchers,
      @NonNull TextView tvTitileVouchers, @NonNull TextView tvUserIvouchers,
      @NonNull View viewGuideTopContent, @NonNull View welfareTopBg) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bannerLayout = bannerLayout;
    this.btnReadTask = btnReadTask;
    this.floatImageView = floatImageView;
    this.floatImageViewRewarded = floatImageViewRewarded;
    this.floatRewardedClose = floatRewardedClose;
    this.ivRewardedId = ivRewardedId;
    this.layoutContainer = layoutContainer;
    this.layoutInviteFriends = layoutInviteFriends;
    this.layoutInviteGetCash = layoutInviteGetCash;
    this.layoutRule = layoutRule;
    this.layoutTaskHeader = layoutTaskHeader;
    this.layoutTaskListHeader = layoutTaskListHeader;
    this.layoutTilteSub = layoutTilteSub;
    this.layoutTitleBar1 = layoutTitleBar1;
    this.layoutVoucher = layoutVoucher;
    this.llNewTasks = llNewTasks;
    this.llReadingTask = llReadingTask;
    this.llTasks = llTasks;
    this.noDataView = noDataView;
    this.nsvContainer = nsvContainer;
    this.otherTaskLayout = otherTaskLayout;
    this.rpvReadProgress = rpvReadProgress;
    this.signItemNumCount = signItemNumCount;
    this.signItemNumCountSub = signItemNumCountSub;
    this.signLayoutContent = signLayoutContent;
    this.signLayoutContentBottom = signLayoutContentBottom;
    this.signLayoutContentTop = signLayoutContentTop;
    this.signedLayoutContent = signedLayoutContent;
    this.titlebarContent = titlebarContent;
    this.titlebarImage = titlebarImage;
    this.topContent = topContent;
    this.tvCashInvitationTitle = tvCashInvitationTitle;
    this.tvReadTaskTitle = tvReadTaskTitle;
    this.tvTaskName = tvTaskName;
    this.tvTaskVouchers = tvTaskVouchers;
    this.tvTitileVouchers = tvTitileVouchers;
    this.tvUserIvouchers = tvUserIvouchers;
    this.viewGuideTopContent = viewGuideTopContent;
    this.welfareTopBg = welfareTopBg;
  }

  /**
   * Returns the FrameLayout the holder was built with. Every other field was found by searching
   * within this view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the XML root get no container to
   * interpret them and the root is attached nowhere. The caller must place getRoot into a
   * hierarchy itself.
   */
  @NonNull
  public static NewSignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout parameters for the new root. Any attaching is done by a separate addView, so bind
   * always receives the inflated root. If the inflater attached it instead, it would return the
   * parent, which bind would then search and cast.
   */
  @NonNull
  public static NewSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_sign_layout, parent, false);
    // Passing true with a null parent throws NullPointerException at addView. For example,
    // inflate(inflater, container, true) appends the new root as the last child of container
    // before binding it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point, so a NullPointerException from bind for a
    // missing id leaves the half-used view inside the parent.
    return bind(root);
  }

  /**
   * Looks up each expected id in turn with findViewById, which searches rootView itself and its
   * descendants, and assigns the result to a local of the declared type. A view that has the right
   * id but an incompatible class throws ClassCastException at that assignment rather than being
   * reported as missing. The order of the checks decides which name the exception reports when
   * several views are absent.
   */
  @NonNull
  public static NewSignLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early carries the name of the first view that was not found.
    int id;
    String missingName;
    // Every path that leaves this block early assigns missingName first, so Java's
    // definite-assignment rule holds at the throw. The only other exit is the return at its end.
    missingId: {
      // Example: if the layout lacked banner_view_id, the search would stop here and none of the
      // other 39 ids would be looked at.
      id = R.id.banner_view_id;
      ImageWithDelete bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        missingName = "bannerViewId";
        break missingId;
      }

      id = R.id.banner_view_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        missingName = "bannerViewLayout";
        break missingId;
      }

      id = R.id.btn_read_task;
      AppCompatButton btnReadTask = rootView.findViewById(id);
      if (btnReadTask == null) {
        missingName = "btnReadTask";
        break missingId;
      }

      id = R.id.float_image_view_id;
      ImageWithDelete floatImageView = rootView.findViewById(id);
      if (floatImageView == null) {
        missingName = "floatImageViewId";
        break missingId;
      }

      id = R.id.float_image_view_rewarded;
      FrameLayout floatImageViewRewarded = rootView.findViewById(id);
      if (floatImageViewRewarded == null) {
        missingName = "floatImageViewRewarded";
        break missingId;
      }

      id = R.id.float_rewarded_close;
      ImageView floatRewardedClose = rootView.findViewById(id);
      if (floatRewardedClose == null) {
        missingName = "floatRewardedClose";
        break missingId;
      }

      id = R.id.iv_rewarded_id;
      ImageView ivRewardedId = rootView.findViewById(id);
      if (ivRewardedId == null) {
        missingName = "ivRewardedId";
        break missingId;
      }

      // The lookups run in the same sequence as the constructor's parameters, from bannerView
      // through welfareTopBg. Adding a view means adding a step here, a field, a parameter and an
      // argument in matching positions.
      id = R.id.layout_container;
      ConstraintLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        missingName = "layoutContainer";
        break missingId;
      }

      id = R.id.layout_invite_friends;
      FrameLayout layoutInviteFriends = rootView.findViewById(id);
      if (layoutInviteFriends == null) {
        missingName = "layoutInviteFriends";
        break missingId;
      }

      id = R.id.layout_invite_get_cash;
      FrameLayout layoutInviteGetCash = rootView.findViewById(id);
      if (layoutInviteGetCash == null) {
        missingName = "layoutInviteGetCash";
        break missingId;
      }

      id = R.id.layout_rule;
      LinearLayout layoutRule = rootView.findViewById(id);
      if (layoutRule == null) {
        missingName = "layoutRule";
        break missingId;
      }

      id = R.id.layout_task_header;
      LinearLayout layoutTaskHeader = rootView.findViewById(id);
      if (layoutTaskHeader == null) {
        missingName = "layoutTaskHeader";
        break missingId;
      }

      id = R.id.layout_task_list_header;
      LinearLayout layoutTaskListHeader = rootView.findViewById(id);
      if (layoutTaskListHeader == null) {
        missingName = "layoutTaskListHeader";
        break missingId;
      }

      id = R.id.layout_tilte_sub;
      LinearLayout layoutTilteSub = rootView.findViewById(id);
      if (layoutTilteSub == null) {
        missingName = "layoutTilteSub";
        break missingId;
      }

      id = R.id.layout_title_bar1;
      LinearLayout layoutTitleBar1 = rootView.findViewById(id);
      if (layoutTitleBar1 == null) {
        missingName = "layoutTitleBar1";
        break missingId;
      }

      id = R.id.layout_voucher;
      LinearLayout layoutVoucher = rootView.findViewById(id);
      if (layoutVoucher == null) {
        missingName = "layoutVoucher";
        break missingId;
      }

      id = R.id.ll_new_tasks;
      LinearLayout llNewTasks = rootView.findViewById(id);
      if (llNewTasks == null) {
        missingName = "llNewTasks";
        break missingId;
      }

      id = R.id.ll_reading_task;
      LinearLayout llReadingTask = rootView.findViewById(id);
      if (llReadingTask == null) {
        missingName = "llReadingTask";
        break missingId;
      }

      id = R.id.ll_tasks;
      LinearLayout llTasks = rootView.findViewById(id);
      if (llTasks == null) {
        missingName = "llTasks";
        break missingId;
      }

      // If both no_data_view and nsv_container were absent, only noDataView would be reported,
      // because it is checked first.
      id = R.id.no_data_view;
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        missingName = "noDataView";
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = rootView.findViewById(id);
      if (nsvContainer == null) {
        missingName = "nsvContainer";
        break missingId;
      }

      id = R.id.other_task_layout;
      LinearLayout otherTaskLayout = rootView.findViewById(id);
      if (otherTaskLayout == null) {
        missingName = "otherTaskLayout";
        break missingId;
      }

      id = R.id.rpv_read_progress;
      ReadTaskProgressView rpvReadProgress = rootView.findViewById(id);
      if (rpvReadProgress == null) {
        missingName = "rpvReadProgress";
        break missingId;
      }

      id = R.id.sign_item_num_count;
      TextView signItemNumCount = rootView.findViewById(id);
      if (signItemNumCount == null) {
        missingName = "signItemNumCount";
        break missingId;
      }

      id = R.id.sign_item_num_count_sub;
      TextView signItemNumCountSub = rootView.findViewById(id);
      if (signItemNumCountSub == null) {
        missingName = "signItemNumCountSub";
        break missingId;
      }

      id = R.id.sign_layout_content;
      LinearLayout signLayoutContent = rootView.findViewById(id);
      if (signLayoutContent == null) {
        missingName = "signLayoutContent";
        break missingId;
      }

      id = R.id.sign_layout_content_bottom;
      LinearLayout signLayoutContentBottom = rootView.findViewById(id);
      if (signLayoutContentBottom == null) {
        missingName = "signLayoutContentBottom";
        break missingId;
      }

      id = R.id.sign_layout_content_top;
      LinearLayout signLayoutContentTop = rootView.findViewById(id);
      if (signLayoutContentTop == null) {
        missingName = "signLayoutContentTop";
        break missingId;
      }

      id = R.id.signed_layout_content;
      LinearLayout signedLayoutContent = rootView.findViewById(id);
      if (signedLayoutContent == null) {
        missingName = "signedLayoutContent";
        break missingId;
      }

      id = R.id.titlebar_content;
      TextView titlebarContent = rootView.findViewById(id);
      if (titlebarContent == null) {
        missingName = "titlebarContent";
        break missingId;
      }

      id = R.id.titlebar_image;
      ImageView titlebarImage = rootView.findViewById(id);
      if (titlebarImage == null) {
        missingName = "titlebarImage";
        break missingId;
      }

      id = R.id.top_content;
      LinearLayout topContent = rootView.findViewById(id);
      if (topContent == null) {
        missingName = "topContent";
        break missingId;
      }

      id = R.id.tv_cash_invitation_title;
      TextView tvCashInvitationTitle = rootView.findViewById(id);
      if (tvCashInvitationTitle == null) {
        missingName = "tvCashInvitationTitle";
        break missingId;
      }

      id = R.id.tv_read_task_title;
      TextView tvReadTaskTitle = rootView.findViewById(id);
      if (tvReadTaskTitle == null) {
        missingName = "tvReadTaskTitle";
        break missingId;
      }

      id = R.id.tv_task_name;
      TextView tvTaskName = rootView.findViewById(id);
      if (tvTaskName == null) {
        missingName = "tvTaskName";
        break missingId;
      }

      id = R.id.tv_task_vouchers;
      TextView tvTaskVouchers = rootView.findViewById(id);
      if (tvTaskVouchers == null) {
        missingName = "tvTaskVouchers";
        break missingId;
      }

      id = R.id.tv_titile_vouchers;
      TextView tvTitileVouchers = rootView.findViewById(id);
      if (tvTitileVouchers == null) {
        missingName = "tvTitileVouchers";
        break missingId;
      }

      id = R.id.tv_user_ivouchers;
      TextView tvUserIvouchers = rootView.findViewById(id);
      if (tvUserIvouchers == null) {
        missingName = "tvUserIvouchers";
        break missingId;
      }

      // Plain View locals accept any view class, so these last two checks can fail only when the
      // id is absent, never with ClassCastException.
      id = R.id.view_guide_top_content;
      View viewGuideTopContent = rootView.findViewById(id);
      if (viewGuideTopContent == null) {
        missingName = "viewGuideTopContent";
        break missingId;
      }

      id = R.id.welfare_top_bg;
      View welfareTopBg = rootView.findViewById(id);
      if (welfareTopBg == null) {
        missingName = "welfareTopBg";
        break missingId;
      }

      // Reached only when all 40 lookups returned non-null. The cast of rootView runs here, after
      // the searches, so a root that contains every id but is not a FrameLayout still throws at
      // this point.
      return new NewSignLayoutBinding((FrameLayout) rootView, bannerView, bannerLayout, btnReadTask,
          floatImageView, floatImageViewRewarded, floatRewardedClose, ivRewardedId, layoutContainer,
          layoutInviteFriends, layoutInviteGetCash, layoutRule, layoutTaskHeader,
          layoutTaskListHeader, layoutTilteSub, layoutTitleBar1, layoutVoucher, llNewTasks,
          llReadingTask, llTasks, noDataView, nsvContainer, otherTaskLayout, rpvReadProgress,
          signItemNumCount, signItemNumCountSub, signLayoutContent, signLayoutContentBottom,
          signLayoutContentTop, signedLayoutContent, titlebarContent, titlebarImage, topContent,
          tvCashInvitationTitle, tvReadTaskTitle, tvTaskName, tvTaskVouchers, tvTitileVouchers,
          tvUserIvouchers, viewGuideTopContent, welfareTopBg);
    }
    // Reached only through a break. For example, a missing tv_user_ivouchers produces the message
    // "Missing required view with ID: tvUserIvouchers".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
