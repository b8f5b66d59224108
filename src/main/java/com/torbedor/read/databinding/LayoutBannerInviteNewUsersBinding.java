/*
 * Wraps one inflated layout and exposes its root and its 29 named child views as final fields, so
 * callers skip repeated lookups. Both inflate overloads inflate the resource and pass the root to
 * bind. Code that already holds a view tree can call bind directly. bind finds every child by
 * resource id in a fixed order and, only when all are found, hands them to the constructor, which
 * just stores them. An instance holds nothing but these view references and never changes after it
 * is built.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * Implementing ViewBinding lets code that accepts any binding reach the root through getRoot
 * without knowing this concrete class.
 */
public final class LayoutBannerInviteNewUsersBinding implements ViewBinding {
  /**
   * Top-level view of the layout, typed LinearLayout because bind casts the view it was given to
   * that class.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * All four ConstraintLayout fields are required, so the layout must define each of these ids or
   * bind throws.
   */
  @NonNull
  public final ConstraintLayout deepUserLayout;

  @NonNull
  public final ConstraintLayout newUserLayout;

  @NonNull
  public final ConstraintLayout orderInsertPageLayout;

  @NonNull
  public final ConstraintLayout rechargePageLayout;

  /**
   * Held as a plain View, so callers get only the base View API here, and its lookup accepts a
   * view of any class with that id.
   */
  @NonNull
  public final View inviteOutLayout;

  /**
   * Typed as Material's ShapeableImageView rather than AppCompatImageView, so the view with this
   * id must be that class or a subclass.
   */
  @NonNull
  public final ShapeableImageView deepInviteBookCover;

  @NonNull
  public final AppCompatImageView deepInviteClose;

  @NonNull
  public final AppCompatImageView deepInviteFreeOverlap;

  @NonNull
  public final AppCompatImageView giftBox;

  @NonNull
  public final AppCompatImageView inviteClose;

  @NonNull
  public final AppCompatImageView orderChargeGiftBox;

  @NonNull
  public final AppCompatImageView rechargeClose;

  @NonNull
  public final AppCompatImageView rechargeGiftBox;

  @NonNull
  public final AppCompatTextView deepInviteBookName;

  @NonNull
  public final AppCompatTextView deepInviteContent;

  @NonNull
  public final AppCompatTextView deepInviteEqualsRead;

  @NonNull
  public final AppCompatTextView deepInviteForFree;

  @NonNull
  public final AppCompatTextView deepInviteTitle;

  @NonNull
  public final AppCompatTextView inviteContent;

  @NonNull
  public final AppCompatTextView inviteRewardNum;

  @NonNull
  public final AppCompatTextView inviteTitle;

  @NonNull
  public final AppCompatTextView orderChargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView orderChargeRewardNum;

  @NonNull
  public final AppCompatTextView orderChargeTitle;

  @NonNull
  public final AppCompatTextView rechargeContent;

  @NonNull
  public final AppCompatTextView rechargeRewardIVouchers;

  @NonNull
  public final AppCompatTextView rechargeRewardNum;

  @NonNull
  public final AppCompatTextView rechargeTitle;

  @NonNull
  public final AppCompatTextView rewardIVouchers;

  public LayoutBannerInviteNewUsersBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout deepUserLayout, @NonNull ConstraintLayout newUserLayout,
      @NonNull ConstraintLayout orderInsertPageLayout,
      @NonNull ConstraintLayout rechargePageLayout, @NonNull View inviteOutLayout,
      @NonNull ShapeableImageView deepInviteBookCover, @NonNull AppCompatImageView deepInviteClose,
      @NonNull AppCompatImageView deepInviteFreeOverlap, @NonNull AppCompatImageView giftBox,
      @NonNull AppCompatImageView inviteClose, @NonNull AppCompatImageView orderChargeGiftBox,
      @NonNull AppCompatImageView rechargeClose, @NonNull AppCompatImageView rechargeGiftBox,
      @NonNull AppCompatTextView deepInviteBookName, @NonNull AppCompatTextView deepInviteContent,
      @NonNull AppCompatTextView deepInviteEqualsRead,
      @NonNull AppCompatTextView deepInviteForFree, @NonNull AppCompatTextView deepInviteTitle,
      @NonNull AppCompatTextView inviteContent, @NonNull AppCompatTextView inviteRewardNum,
      @NonNull AppCompatTextView inviteTitle, @NonNull AppCompatTextView orderChargeRewardIVouchers,
      @NonNull AppCompatTextView orderChargeRewardNum,
      @NonNull AppCompatTextView orderChargeTitle, @NonNull AppCompatTextView rechargeContent,
      @NonNull AppCompatTextView rechargeRewardIVouchers,
      @NonNull AppCompatTextView rechargeRewardNum, @NonNull AppCompatTextView rechargeTitle,
      @NonNull AppCompatTextView rewardIVouchers) {
    this.rootView = rootView;
    this.deepUserLayout = deepUserLayout;
    this.newUserLayout = newUserLayout;
    this.orderInsertPageLayout = orderInsertPageLayout;
    this.rechargePageLayout = rechargePageLayout;
    this.inviteOutLayout = inviteOutLayout;
    this.deepInviteBookCover = deepInviteBookCover;
    this.deepInviteClose = deepInviteClose;
    this.deepInviteFreeOverlap = deepInviteFreeOverlap;
    this.giftBox = giftBox;
    this.inviteClose = inviteClose;
    this.orderChargeGiftBox = orderChargeGiftBox;
    this.rechargeClose = rechargeClose;
    this.rechargeGiftBox = rechargeGiftBox;
    this.deepInviteBookName = deepInviteBookName;
    this.deepInviteContent = deepInviteContent;
    this.deepInviteEqualsRead = deepInviteEqualsRead;
    this.deepInviteForFree = deepInviteForFree;
    this.deepInviteTitle = deepInviteTitle;
    this.inviteContent = inviteContent;
    this.inviteRewardNum = inviteRewardNum;
    this.inviteTitle = inviteTitle;
    this.orderChargeRewardIVouchers = orderChargeRewardIVouchers;
    this.orderChargeRewardNum = orderChargeRewardNum;
    this.orderChargeTitle = orderChargeTitle;
    this.rechargeContent = rechargeContent;
    this.rechargeRewardIVouchers = rechargeRewardIVouchers;
    this.rechargeRewardNum = rechargeRewardNum;
    this.rechargeTitle = rechargeTitle;
    this.rewardIVouchers = rewardIVouchers;
  }

  /**
   * Returns the same root instance on every call, already typed as LinearLayout so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root from its layout_
   * attributes. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static LayoutBannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only lets the inflater build layout params for the root. Attaching happens here
   * through addView, and only when attachToParent is true, so that case needs a non-null parent.
   * The root is bound the same way either way.
   */
  @NonNull
  public static LayoutBannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately makes the inflater return the layout's own root
    // rather than the parent, which is the view bind needs to cast.
    View root = inflater.inflate(R.layout.layout_banner_invite_new_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in declaration order. The first null leaves the labeled block and
   * throws, so later views are never looked up and only the first missing name is reported.
   * Example: if every view exists except tv_invite_title, lookups succeed through tvInviteContent
   * and tvInviteRewardNum, then the throw names tvInviteTitle. A view with the right id but an
   * incompatible class throws ClassCastException at its assignment instead.
   */
  @NonNull
  public static LayoutBannerInviteNewUsersBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name for the exception thrown when it is missing.
    int id;
    String missingId;
    // The labeled block works as a forward jump: break skips the return and lands on the throw,
    // and normal completion never reaches the throw because the block ends in a return.
    missingId: {
      // Messages use names built from the resource ids, not the field names, so a missing
      // deepUserLayout is reported as clInvitationBannerDeepUser.
      id = R.id.cl_invitation_banner_deep_user;
      missingId = "clInvitationBannerDeepUser";
      // findViewById checks rootView itself and then its descendants, so a matching id at any
      // depth satisfies the lookup.
      ConstraintLayout deepUserLayout = rootView.findViewById(id);
      if (deepUserLayout == null) {
        break missingId;
      }

      id = R.id.cl_invitation_banner_new_user;
      missingId = "clInvitationBannerNewUser";
      ConstraintLayout newUserLayout = rootView.findViewById(id);
      if (newUserLayout == null) {
        break missingId;
      }

      id = R.id.cl_invitation_banner_order_insert_page;
      missingId = "clInvitationBannerOrderInsertPage";
      ConstraintLayout orderInsertPageLayout = rootView.findViewById(id);
      if (orderInsertPageLayout == null) {
        break missingId;
      }

      id = R.id.cl_invitation_banner_recharge_page;
      missingId = "clInvitationBannerRechargePage";
      ConstraintLayout rechargePageLayout = rootView.findViewById(id);
      if (rechargePageLayout == null) {
        break missingId;
      }

      id = R.id.gl_invite_out_layout;
      missingId = "glInviteOutLayout";
      View inviteOutLayout = rootView.findViewById(id);
      if (inviteOutLayout == null) {
        break missingId;
      }

      id = R.id.iv_deep_invite_book_cover;
      missingId = "ivDeepInviteBookCover";
      // The assignment checks the found view's class, so a plain AppCompatImageView carrying this
      // id throws ClassCastException rather than breaking out.
      ShapeableImageView deepInviteBookCover = rootView.findViewById(id);
      if (deepInviteBookCover == null) {
        break missingId;
      }

      id = R.id.iv_deep_invite_close;
      missingId = "ivDeepInviteClose";
      AppCompatImageView deepInviteClose = rootView.findViewById(id);
      if (deepInviteClose == null) {
        break missingId;
      }

      id = R.id.iv_deep_invite_free_overlap;
      missingId = "ivDeepInviteFreeOverlap";
      AppCompatImageView deepInviteFreeOverlap = rootView.findViewById(id);
      if (deepInviteFreeOverlap == null) {
        break missingId;
      }

      id = R.id.iv_gift_box;
      missingId = "ivGiftBox";
      AppCompatImageView giftBox = rootView.findViewById(id);
      if (giftBox == null) {
        break missingId;
      }

      id = R.id.iv_invite_close;
      missingId = "ivInviteClose";
      AppCompatImageView inviteClose = rootView.findViewById(id);
      if (inviteClose == null) {
        break missingId;
      }

      id = R.id.iv_order_charge_gift_box;
      missingId = "ivOrderChargeGiftBox";
      AppCompatImageView orderChargeGiftBox = rootView.findViewById(id);
      if (orderChargeGiftBox == null) {
        break missingId;
      }

      id = R.id.iv_recharge_close;
      missingId = "ivRechargeClose";
      AppCompatImageView rechargeClose = rootView.findViewById(id);
      if (rechargeClose == null) {
        break missingId;
      }

      id = R.id.iv_recharge_gift_box;
      missingId = "ivRechargeGiftBox";
      AppCompatImageView rechargeGiftBox = rootView.findViewById(id);
      if (rechargeGiftBox == null) {
        break missingId;
      }

      id = R.id.tv_deep_invite_book_name;
      missingId = "tvDeepInviteBookName";
      AppCompatTextView deepInviteBookName = rootView.findViewById(id);
      if (deepInviteBookName == null) {
        break missingId;
      }

      id = R.id.tv_deep_invite_content;
      missingId = "tvDeepInviteContent";
      AppCompatTextView deepInviteContent = rootView.findViewById(id);
      if (deepInviteContent == null) {
        break missingId;
      }

      id = R.id.tv_deep_invite_equals_read;
      missingId = "tvDeepInviteEqualsRead";
      AppCompatTextView deepInviteEqualsRead = rootView.findViewById(id);
      if (deepInviteEqualsRead == null) {
        break missingId;
      }

      id = R.id.tv_deep_invite_for_free;
      missingId = "tvDeepInviteForFree";
      AppCompatTextView deepInviteForFree = rootView.findViewById(id);
      if (deepInviteForFree == null) {
        break missingId;
      }

      id = R.id.tv_deep_invite_title;
      missingId = "tvDeepInviteTitle";
      AppCompatTextView deepInviteTitle = rootView.findViewById(id);
      if (deepInviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_content;
      missingId = "tvInviteContent";
      AppCompatTextView inviteContent = rootView.findViewById(id);
      if (inviteContent == null) {
        break missingId;
      }

      id = R.id.tv_invite_reward_num;
      missingId = "tvInviteRewardNum";
      AppCompatTextView inviteRewardNum = rootView.findViewById(id);
      if (inviteRewardNum == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      missingId = "tvInviteTitle";
      AppCompatTextView inviteTitle = rootView.findViewById(id);
      if (inviteTitle == null) {
        break missingId;
      }

      id = R.id.tv_order_charge_reward_iVouchers;
      missingId = "tvOrderChargeRewardIVouchers";
      AppCompatTextView orderChargeRewardIVouchers = rootView.findViewById(id);
      if (orderChargeRewardIVouchers == null) {
        break missingId;
      }

      id = R.id.tv_order_charge_reward_num;
      missingId = "tvOrderChargeRewardNum";
      AppCompatTextView orderChargeRewardNum = rootView.findViewById(id);
      if (orderChargeRewardNum == null) {
        break missingId;
      }

      id = R.id.tv_order_charge_title;
      missingId = "tvOrderChargeTitle";
      AppCompatTextView orderChargeTitle = rootView.findViewById(id);
      if (orderChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_recharge_content;
      missingId = "tvRechargeContent";
      AppCompatTextView rechargeContent = rootView.findViewById(id);
      if (rechargeContent == null) {
        break missingId;
      }

      id = R.id.tv_recharge_reward_iVouchers;
      missingId = "tvRechargeRewardIVouchers";
      AppCompatTextView rechargeRewardIVouchers = rootView.findViewById(id);
      if (rechargeRewardIVouchers == null) {
        break missingId;
      }

      id = R.id.tv_recharge_reward_num;
      missingId = "tvRechargeRewardNum";
      AppCompatTextView rechargeRewardNum = rootView.findViewById(id);
      if (rechargeRewardNum == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      missingId = "tvRechargeTitle";
      AppCompatTextView rechargeTitle = rootView.findViewById(id);
      if (rechargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_reward_iVouchers;
      missingId = "tvRewardIVouchers";
      AppCompatTextView rewardIVouchers = rootView.findViewById(id);
      if (rewardIVouchers == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast runs here, after all
      // lookups, so a root of the wrong class is detected only once every child has been found.
      return new LayoutBannerInviteNewUsersBinding((LinearLayout) rootView, deepUserLayout,
          newUserLayout, orderInsertPageLayout, rechargePageLayout, inviteOutLayout,
          deepInviteBookCover, deepInviteClose, deepInviteFreeOverlap, giftBox, inviteClose,
          orderChargeGiftBox, rechargeClose, rechargeGiftBox, deepInviteBookName, deepInviteContent,
          deepInviteEqualsRead, deepInviteForFree, deepInviteTitle, inviteContent, inviteRewardNum,
          inviteTitle, orderChargeRewardIVouchers, orderChargeRewardNum, orderChargeTitle,
          rechargeContent, rechargeRewardIVouchers, rechargeRewardNum, rechargeTitle,
          rewardIVouchers);
    }
    // Reached only through a break, and each break follows an assignment to missingId, so the
    // message always holds the fixed prefix plus exactly one view name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
