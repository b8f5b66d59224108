/*
 * Wraps the banner_invitee_recharge layout in typed references to its root ConstraintLayout and
 * eight required children. The inflate overloads create the view tree and route it through bind.
 * bind looks up each child by id in a fixed order, casts it to its declared class and builds the
 * instance once all eight are present. A null lookup stops binding with a NullPointerException
 * carrying the missing field's name, and a wrong class fails in the cast instead.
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
 * Holds final, public view references. Code that uses a binding reads these fields directly rather
 * than calling findViewById again.
 */
public final class BannerInviteeRechargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clInvitationBannerRechargePage;

  @NonNull
  public final AppCompatImageView ivRechargeClose;

  @NonNull
  public final AppCompatImageView ivRechargeGiftBox;

  @NonNull
  public final AppCompatTextView tvRechargeContent;

  @NonNull
  public final AppCompatTextView tvRechargeGetUp;

  @NonNull
  public final AppCompatTextView tvRechargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView tvRechargeRewardNum;

  @NonNull
  public final AppCompatTextView tvRechargeTitle;

  /**
   * Assigns each argument to its field unchanged, with no null checks; bind supplies only views it
   * has already found.
   */
  public BannerInviteeRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerRechargePage,
      @NonNull AppCompatImageView ivRechargeClose, @NonNull AppCompatImageView ivRechargeGiftBox,
      @NonNull AppCompatTextView tvRechargeContent, @NonNull AppCompatTextView tvRechargeGetUp,
      @NonNull AppCompatTextView tvRechargeRewardIVouchers,
      @NonNull AppCompatTextView tvRechargeRewardNum,
      @NonNull AppCompatTextView tvRechargeTitle) {
    this.rootView = rootView;
    this.clInvitationBannerRechargePage = clInvitationBannerRechargePage;
    this.ivRechargeClose = ivRechargeClose;
    this.ivRechargeGiftBox = ivRechargeGiftBox;
    this.tvRechargeContent = tvRechargeContent;
    this.tvRechargeGetUp = tvRechargeGetUp;
    this.tvRechargeRewardIVouchers = tvRechargeRewardIVouchers;
    this.tvRechargeRewardNum = tvRechargeRewardNum;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed so it can be used as a layout
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates without a parent and without attaching; the root's layout
   * params from the XML are therefore not applied.
   */
  @NonNull
  public static BannerInviteeRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteeRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and always inflates detached, then adds the view
    // itself. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.banner_invitee_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteeRechargeBinding bind(@NonNull View rootView) {
    // Each missing child view records its binding name before leaving the block.
    String missingId;
    missingId: {
      // bind checks only ids and view classes, not which layout produced the tree, so any
      // hierarchy holding these eight ids with matching classes will bind.
      ConstraintLayout clInvitationBannerRechargePage = (ConstraintLayout) rootView.findViewById(R.id.cl_invitation_banner_recharge_page);
      if (clInvitationBannerRechargePage == null) {
        missingId = "clInvitationBannerRechargePage";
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

      AppCompatTextView tvRechargeContent = (AppCompatTextView) rootView.findViewById(R.id.tv_recharge_content);
      if (tvRechargeContent == null) {
        missingId = "tvRechargeContent";
        break missingId;
      }

      AppCompatTextView tvRechargeGetUp = (AppCompatTextView) rootView.findViewById(R.id.tv_recharge_get_up);
      if (tvRechargeGetUp == null) {
        missingId = "tvRechargeGetUp";
        break missingId;
      }

      // A view that exists under this id but is not an AppCompatTextView causes a
      // ClassCastException. Only a null result becomes the named NullPointerException.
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

      // Runs only after all eight lookups returned non-null views. The root itself must also be a
      // ConstraintLayout for this cast to pass.
      return new BannerInviteeRechargeBinding((ConstraintLayout) rootView,
          clInvitationBannerRechargePage, ivRechargeClose, ivRechargeGiftBox, tvRechargeContent,
          tvRechargeGetUp, tvRechargeRewardIVouchers, tvRechargeRewardNum, tvRechargeTitle);
    }
    // Reached only by a break, so missingId always holds the name of the first child that was
    // absent, for example tvRechargeGetUp if only the first four ids were present.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
