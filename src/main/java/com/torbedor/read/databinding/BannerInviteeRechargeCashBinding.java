/*
 * Gives typed access to the banner_invitee_recharge_cash layout: a root ConstraintLayout plus
 * eight required children. Control runs from either inflate overload into bind. bind resolves
 * children by id one at a time and constructs the holder only when none is missing. Several of
 * these ids are the same ones that the order-insert and recharge banner bindings look up. An error
 * naming a field such as ivInviterAvatar therefore needs its stack trace to show which binding
 * failed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Every field is public and final and never reassigned after construction, so a binding always
 * refers to the views it was built with.
 */
public final class BannerInviteeRechargeCashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInvitationBannerOrderInsertPage;

  @NonNull
  public final AppCompatImageView ivInviterAvatar;

  @NonNull
  public final AppCompatImageView ivRechargeClose;

  @NonNull
  public final AppCompatImageView ivRechargeGiftBox;

  @NonNull
  public final AppCompatTextView tvRechargeDes;

  @NonNull
  public final AppCompatTextView tvRechargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvRechargeRewardNum;

  @NonNull
  public final AppCompatTextView tvRechargeTitle;

  /**
   * Copies the nine references into fields in the given order without validation. Any non-null
   * checks happen earlier in bind, not here.
   */
  public BannerInviteeRechargeCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerOrderInsertPage,
      @NonNull AppCompatImageView ivInviterAvatar, @NonNull AppCompatImageView ivRechargeClose,
      @NonNull AppCompatImageView ivRechargeGiftBox, @NonNull AppCompatTextView tvRechargeDes,
      @NonNull AppCompatTextView tvRechargeRewardIVouchers,
      @NonNull AppCompatTextView tvRechargeRewardNum,
      @NonNull AppCompatTextView tvRechargeTitle) {
    this.rootView = rootView;
    this.clInvitationBannerOrderInsertPage = clInvitationBannerOrderInsertPage;
    this.ivInviterAvatar = ivInviterAvatar;
    this.ivRechargeClose = ivRechargeClose;
    this.ivRechargeGiftBox = ivRechargeGiftBox;
    this.tvRechargeDes = tvRechargeDes;
    this.tvRechargeRewardIVouchers = tvRechargeRewardIVouchers;
    this.tvRechargeRewardNum = tvRechargeRewardNum;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  /**
   * Returns the root as a ConstraintLayout, the class bind cast it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root element's own layout params are
   * dropped until the caller adds the view to a parent.
   */
  @NonNull
  public static BannerInviteeRechargeCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeRechargeCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater; the parent only shapes the layout params.
    // The manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.banner_invitee_recharge_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeRechargeCashBinding bind(@NonNull View rootView) {
    // Each missing child view records its binding name before leaving the block.
    String missingId;
    missingId: {
      // This container id is also looked up by the order-insert banner binding; here it must
      // likewise be a ConstraintLayout for the cast to succeed.
      ConstraintLayout clInvitationBannerOrderInsertPage = (ConstraintLayout) rootView.findViewById(R.id.cl_invitation_banner_order_insert_page);
      if (clInvitationBannerOrderInsertPage == null) {
        missingId = "clInvitationBannerOrderInsertPage";
        break missingId;
      }

      AppCompatImageView ivInviterAvatar = (AppCompatImageView) rootView.findViewById(R.id.iv_inviter_avatar);
      if (ivInviterAvatar == null) {
        missingId = "ivInviterAvatar";
        break missingId;
      }

      AppCompatImageView ivRechargeClose = (AppCompatImageView) rootView.findViewById(R.id.iv_recharge_close);
      if (ivRechargeClose == null) {
        missingId = "ivRechargeClose";
        break missingId;
      }

      AppCompatImageView ivRechargeGiftBox = (AppCompatImageView) rootView.findViewById(R.id.iv_recharge_gift_box);
      if (ivRechargeGiftBox == null) {
        missingId = "ivRechargeGiftBox";
        break missingId;
      }

      // tv_recharge_des is the one text id this binding needs that neither neighbouring recharge
      // binding looks up, so a missing description view fails here first.
      AppCompatTextView tvRechargeDes = (AppCompatTextView) rootView.findViewById(R.id.tv_recharge_des);
      if (tvRechargeDes == null) {
        missingId = "tvRechargeDes";
        break missingId;
      }

      AppCompatTextView tvRechargeRewardIVouchers = (AppCompatTextView) rootView.findViewById(R.id.tv_recharge_reward_iVouchers);
      if (tvRechargeRewardIVouchers == null) {
        missingId = "tvRechargeRewardIVouchers";
        break missingId;
      }

      AppCompatTextView tvRechargeRewardNum = (AppCompatTextView) rootView.findViewById(R.id.tv_recharge_reward_num);
      if (tvRechargeRewardNum == null) {
        missingId = "tvRechargeRewardNum";
        break missingId;
      }

      AppCompatTextView tvRechargeTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_recharge_title);
      if (tvRechargeTitle == null) {
        missingId = "tvRechargeTitle";
        break missingId;
      }

      // Reached only when all eight children were found. Casting the root throws
      // ClassCastException if the inflated top element is some other class.
      return new BannerInviteeRechargeCashBinding((ConstraintLayout) rootView,
          clInvitationBannerOrderInsertPage, ivInviterAvatar, ivRechargeClose, ivRechargeGiftBox,
          tvRechargeDes, tvRechargeRewardIVouchers, tvRechargeRewardNum, tvRechargeTitle);
    }
    // Only a break leads here, so missingId is set. A tree lacking both iv_recharge_close and
    // tv_recharge_title reports ivRechargeClose, the earlier check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
