/*
 * Binds the views of the banner_invitee_order_insert_cash layout to typed final fields so callers
 * skip repeated id lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds the seven required children by id, casts each one and hands them all to the
 * constructor. The first child that is not found ends binding with a NullPointerException naming
 * that field. The root is cast to ConstraintLayout, so the layout's top element must be of that
 * class.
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
 * Instances only hold views: every field is final and set once by the constructor, and bind is the
 * usual way to get one.
 */
public final class BannerInviteeOrderInsertCashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInvitationBannerOrderInsertPage;

  @NonNull
  public final AppCompatImageView ivInviterAvatar;

  @NonNull
  public final AppCompatImageView ivOrderChargeGiftBox;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardNum;

  @NonNull
  public final AppCompatTextView tvOrderChargeTitle;

  @NonNull
  public final AppCompatTextView tvOrderRechargeDes;

  public BannerInviteeOrderInsertCashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerOrderInsertPage,
      @NonNull AppCompatImageView ivInviterAvatar, @NonNull AppCompatImageView ivOrderChargeGiftBox,
      @NonNull AppCompatTextView tvOrderChargeRewardIVouchers,
      @NonNull AppCompatTextView tvOrderChargeRewardNum,
      @NonNull AppCompatTextView tvOrderChargeTitle, @NonNull AppCompatTextView tvOrderRechargeDes) {
    this.rootView = rootView;
    this.clInvitationBannerOrderInsertPage = clInvitationBannerOrderInsertPage;
    this.ivInviterAvatar = ivInviterAvatar;
    this.ivOrderChargeGiftBox = ivOrderChargeGiftBox;
    this.tvOrderChargeRewardIVouchers = tvOrderChargeRewardIVouchers;
    this.tvOrderChargeRewardNum = tvOrderChargeRewardNum;
    this.tvOrderChargeTitle = tvOrderChargeTitle;
    this.tvOrderRechargeDes = tvOrderRechargeDes;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers can use layout methods
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the layout params declared on the root element, and the
   * view stays detached until the caller adds it.
   */
  @NonNull
  public static BannerInviteeOrderInsertCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeOrderInsertCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and the attach
    // flag here is false. Attaching happens below, so attachToParent set to true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.banner_invitee_order_insert_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeOrderInsertCashBinding bind(@NonNull View rootView) {
    // Each missing child view records its binding name before leaving the block.
    String missingId;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if several ids are absent only
      // the earliest one is reported.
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

      AppCompatImageView ivOrderChargeGiftBox = (AppCompatImageView) rootView.findViewById(R.id.iv_order_charge_gift_box);
      if (ivOrderChargeGiftBox == null) {
        missingId = "ivOrderChargeGiftBox";
        break missingId;
      }

      AppCompatTextView tvOrderChargeRewardIVouchers = (AppCompatTextView) rootView.findViewById(R.id.tv_order_charge_reward_iVouchers);
      if (tvOrderChargeRewardIVouchers == null) {
        missingId = "tvOrderChargeRewardIVouchers";
        break missingId;
      }

      AppCompatTextView tvOrderChargeRewardNum = (AppCompatTextView) rootView.findViewById(R.id.tv_order_charge_reward_num);
      if (tvOrderChargeRewardNum == null) {
        missingId = "tvOrderChargeRewardNum";
        break missingId;
      }

      AppCompatTextView tvOrderChargeTitle = (AppCompatTextView) rootView.findViewById(R.id.tv_order_charge_title);
      if (tvOrderChargeTitle == null) {
        missingId = "tvOrderChargeTitle";
        break missingId;
      }

      AppCompatTextView tvOrderRechargeDes = (AppCompatTextView) rootView.findViewById(R.id.tv_order_recharge_des);
      if (tvOrderRechargeDes == null) {
        missingId = "tvOrderRechargeDes";
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if bind
      // is given a view that is not a ConstraintLayout.
      return new BannerInviteeOrderInsertCashBinding((ConstraintLayout) rootView,
          clInvitationBannerOrderInsertPage, ivInviterAvatar, ivOrderChargeGiftBox,
          tvOrderChargeRewardIVouchers, tvOrderChargeRewardNum, tvOrderChargeTitle,
          tvOrderRechargeDes);
    }
    // Only a break reaches this line, so missingId is set here. For example, a tree holding the
    // first five ids but not tv_order_charge_title gives a message ending in tvOrderChargeTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
