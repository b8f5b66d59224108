/*
 * Wraps the banner_invitee_order_insert layout: a ConstraintLayout root that itself contains a
 * ConstraintLayout banner, a gift box image and four texts. The inflate overloads produce the tree
 * and pass it to bind. bind looks up the six children one by one and returns the holder only if
 * none is missing; otherwise it throws a NullPointerException naming the first gap.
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

public final class BannerInviteeOrderInsertBinding implements ViewBinding {
  /**
   * The root and the banner below are both ConstraintLayouts but are kept in separate fields.
   * getRoot returns this outer one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by id under the root. findViewById also checks the root itself, so if the root carried
   * this id the same object would fill both fields.
   */
  @NonNull
  public final ConstraintLayout clInvitationBannerOrderInsertPage;

  @NonNull
  public final AppCompatImageView ivOrderChargeGiftBox;

  @NonNull
  public final AppCompatTextView tvOrderChargeGetUp;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvOrderChargeRewardNum;

  @NonNull
  public final AppCompatTextView tvOrderChargeTitle;

  /**
   * Four of the seven parameters are AppCompatTextView. Passing them in a different order compiles
   * but mislabels the texts, so the order must match bind's call.
   */
  public BannerInviteeOrderInsertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerOrderInsertPage,
      @NonNull AppCompatImageView ivOrderChargeGiftBox,
      @NonNull AppCompatTextView tvOrderChargeGetUp,
      @NonNull AppCompatTextView tvOrderChargeRewardIVouchers,
      @NonNull AppCompatTextView tvOrderChargeRewardNum,
      @NonNull AppCompatTextView tvOrderChargeTitle) {
    this.rootView = rootView;
    this.clInvitationBannerOrderInsertPage = clInvitationBannerOrderInsertPage;
    this.ivOrderChargeGiftBox = ivOrderChargeGiftBox;
    this.tvOrderChargeGetUp = tvOrderChargeGetUp;
    this.tvOrderChargeRewardIVouchers = tvOrderChargeRewardIVouchers;
    this.tvOrderChargeRewardNum = tvOrderChargeRewardNum;
    this.tvOrderChargeTitle = tvOrderChargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteeOrderInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeOrderInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. Attaching happens
    // below only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_invitee_order_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeOrderInsertBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Checks run in field order, from the container through the gift box to the four texts. The
    // first null ends the block with its name in missingId.
    missingId: {
      id = R.id.cl_invitation_banner_order_insert_page;
      ConstraintLayout clInvitationBannerOrderInsertPage = rootView.findViewById(id);
      if (clInvitationBannerOrderInsertPage == null) {
        missingId = "clInvitationBannerOrderInsertPage";
        break missingId;
      }

      id = R.id.iv_order_charge_gift_box;
      AppCompatImageView ivOrderChargeGiftBox = rootView.findViewById(id);
      if (ivOrderChargeGiftBox == null) {
        missingId = "ivOrderChargeGiftBox";
        break missingId;
      }

      id = R.id.tv_order_charge_get_up;
      AppCompatTextView tvOrderChargeGetUp = rootView.findViewById(id);
      if (tvOrderChargeGetUp == null) {
        missingId = "tvOrderChargeGetUp";
        break missingId;
      }

      // The resource name is mixed case, while the reported name is the camel-case field name,
      // tvOrderChargeRewardIVouchers.
      id = R.id.tv_order_charge_reward_iVouchers;
      AppCompatTextView tvOrderChargeRewardIVouchers = rootView.findViewById(id);
      if (tvOrderChargeRewardIVouchers == null) {
        missingId = "tvOrderChargeRewardIVouchers";
        break missingId;
      }

      id = R.id.tv_order_charge_reward_num;
      AppCompatTextView tvOrderChargeRewardNum = rootView.findViewById(id);
      if (tvOrderChargeRewardNum == null) {
        missingId = "tvOrderChargeRewardNum";
        break missingId;
      }

      id = R.id.tv_order_charge_title;
      AppCompatTextView tvOrderChargeTitle = rootView.findViewById(id);
      if (tvOrderChargeTitle == null) {
        missingId = "tvOrderChargeTitle";
        break missingId;
      }

      // This line is reached only after all six lookups succeed. A root that is not a
      // ConstraintLayout fails the cast with a ClassCastException.
      return new BannerInviteeOrderInsertBinding((ConstraintLayout) rootView,
          clInvitationBannerOrderInsertPage, ivOrderChargeGiftBox, tvOrderChargeGetUp,
          tvOrderChargeRewardIVouchers, tvOrderChargeRewardNum, tvOrderChargeTitle);
    }
    // For example, a tree lacking only tv_order_charge_title passes five checks, breaks on the
    // last, and throws with tvOrderChargeTitle in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
