/*
 * Wraps the banner_invite_new_users tree: a LinearLayout root holding two ConstraintLayout
 * sections, each with its own close icon, texts and images. The inflate overloads produce the tree
 * and defer to bind. bind requires all seventeen children and returns a holder with every field
 * non-null, or throws a NullPointerException naming the first one absent. Both sections are always
 * bound together, so any code that shows one and hides the other works from the same holder.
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

public final class BannerInviteNewUsersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both section containers are required by bind, even though a caller may show only one at a
   * time.
   */
  @NonNull
  public final ConstraintLayout clInvitationBannerDeepUser;

  @NonNull
  public final ConstraintLayout clInvitationBannerNewUser;

  /**
   * Typed as plain View, so bind accepts any view class for this id and no cast can fail for this
   * field.
   */
  @NonNull
  public final View glInviteOutLayout;

  @NonNull
  public final ShapeableImageView ivDeepInviteBookCover;

  @NonNull
  public final AppCompatImageView ivDeepInviteClose;

  @NonNull
  public final AppCompatImageView ivDeepInviteFreeOverlap;

  @NonNull
  public final AppCompatImageView ivGiftBox;

  @NonNull
  public final AppCompatImageView ivInviteClose;

  @NonNull
  public final AppCompatTextView tvDeepInviteBookName;

  @NonNull
  public final AppCompatTextView tvDeepInviteContent;

  @NonNull
  public final AppCompatTextView tvDeepInviteEqualsRead;

  @NonNull
  public final AppCompatTextView tvDeepInviteForFree;

  @NonNull
  public final AppCompatTextView tvDeepInviteTitle;

  @NonNull
  public final AppCompatTextView tvInviteContent;

  @NonNull
  public final AppCompatTextView tvInviteRewardNum;

  @NonNull
  public final AppCompatTextView tvInviteTitle;

  @NonNull
  public final AppCompatTextView tvRewardIVouchers;

  /**
   * All seventeen arguments are positional and fourteen of them share two types. Swapping two
   * image views or two text views still compiles but binds the wrong widgets, so the order must
   * match bind's call exactly.
   */
  public BannerInviteNewUsersBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clInvitationBannerDeepUser,
      @NonNull ConstraintLayout clInvitationBannerNewUser, @NonNull View glInviteOutLayout,
      @NonNull ShapeableImageView ivDeepInviteBookCover,
      @NonNull AppCompatImageView ivDeepInviteClose,
      @NonNull AppCompatImageView ivDeepInviteFreeOverlap, @NonNull AppCompatImageView ivGiftBox,
      @NonNull AppCompatImageView ivInviteClose, @NonNull AppCompatTextView tvDeepInviteBookName,
      @NonNull AppCompatTextView tvDeepInviteContent,
      @NonNull AppCompatTextView tvDeepInviteEqualsRead,
      @NonNull AppCompatTextView tvDeepInviteForFree,
      @NonNull AppCompatTextView tvDeepInviteTitle, @NonNull AppCompatTextView tvInviteContent,
      @NonNull AppCompatTextView tvInviteRewardNum, @NonNull AppCompatTextView tvInviteTitle,
      @NonNull AppCompatTextView tvRewardIVouchers) {
    this.rootView = rootView;
    this.clInvitationBannerDeepUser = clInvitationBannerDeepUser;
    this.clInvitationBannerNewUser = clInvitationBannerNewUser;
    this.glInviteOutLayout = glInviteOutLayout;
    this.ivDeepInviteBookCover = ivDeepInviteBookCover;
    this.ivDeepInviteClose = ivDeepInviteClose;
    this.ivDeepInviteFreeOverlap = ivDeepInviteFreeOverlap;
    this.ivGiftBox = ivGiftBox;
    this.ivInviteClose = ivInviteClose;
    this.tvDeepInviteBookName = tvDeepInviteBookName;
    this.tvDeepInviteContent = tvDeepInviteContent;
    this.tvDeepInviteEqualsRead = tvDeepInviteEqualsRead;
    this.tvDeepInviteForFree = tvDeepInviteForFree;
    this.tvDeepInviteTitle = tvDeepInviteTitle;
    this.tvInviteContent = tvInviteContent;
    this.tvInviteRewardNum = tvInviteRewardNum;
    this.tvInviteTitle = tvInviteTitle;
    this.tvRewardIVouchers = tvRewardIVouchers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteNewUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. addView runs only when requested, and
    // then the parent must not be null.
    View root = inflater.inflate(R.layout.banner_invite_new_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteNewUsersBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run top to bottom in the same order as the fields. The first null stores its field
    // name and jumps past the constructor to the throw. For example, a tree lacking iv_gift_box
    // and tv_invite_title reports only ivGiftBox.
    missingId: {
      id = R.id.cl_invitation_banner_deep_user;
      ConstraintLayout clInvitationBannerDeepUser = rootView.findViewById(id);
      if (clInvitationBannerDeepUser == null) {
        missingId = "clInvitationBannerDeepUser";
        break missingId;
      }

      id = R.id.cl_invitation_banner_new_user;
      ConstraintLayout clInvitationBannerNewUser = rootView.findViewById(id);
      if (clInvitationBannerNewUser == null) {
        missingId = "clInvitationBannerNewUser";
        break missingId;
      }

      // No class is enforced on this lookup; only the presence of the id is checked.
      id = R.id.gl_invite_out_layout;
      View glInviteOutLayout = rootView.findViewById(id);
      if (glInviteOutLayout == null) {
        missingId = "glInviteOutLayout";
        break missingId;
      }

      id = R.id.iv_deep_invite_book_cover;
      ShapeableImageView ivDeepInviteBookCover = rootView.findViewById(id);
      if (ivDeepInviteBookCover == null) {
        missingId = "ivDeepInviteBookCover";
        break missingId;
      }

      id = R.id.iv_deep_invite_close;
      AppCompatImageView ivDeepInviteClose = rootView.findViewById(id);
      if (ivDeepInviteClose == null) {
        missingId = "ivDeepInviteClose";
        break missingId;
      }

      id = R.id.iv_deep_invite_free_overlap;
      AppCompatImageView ivDeepInviteFreeOverlap = rootView.findViewById(id);
      if (ivDeepInviteFreeOverlap == null) {
        missingId = "ivDeepInviteFreeOverlap";
        break missingId;
      }

      id = R.id.iv_gift_box;
      AppCompatImageView ivGiftBox = rootView.findViewById(id);
      if (ivGiftBox == null) {
        missingId = "ivGiftBox";
        break missingId;
      }

      // The same resource id is used by the cash banner binding. Each lookup is limited to its own
      // root, so the two layouts do not interfere unless both are under one root.
      id = R.id.iv_invite_close;
      AppCompatImageView ivInviteClose = rootView.findViewById(id);
      if (ivInviteClose == null) {
        missingId = "ivInviteClose";
        break missingId;
      }

      id = R.id.tv_deep_invite_book_name;
      AppCompatTextView tvDeepInviteBookName = rootView.findViewById(id);
      if (tvDeepInviteBookName == null) {
        missingId = "tvDeepInviteBookName";
        break missingId;
      }

      id = R.id.tv_deep_invite_content;
      AppCompatTextView tvDeepInviteContent = rootView.findViewById(id);
      if (tvDeepInviteContent == null) {
        missingId = "tvDeepInviteContent";
        break missingId;
      }

      id = R.id.tv_deep_invite_equals_read;
      AppCompatTextView tvDeepInviteEqualsRead = rootView.findViewById(id);
      if (tvDeepInviteEqualsRead == null) {
        missingId = "tvDeepInviteEqualsRead";
        break missingId;
      }

      id = R.id.tv_deep_invite_for_free;
      AppCompatTextView tvDeepInviteForFree = rootView.findViewById(id);
      if (tvDeepInviteForFree == null) {
        missingId = "tvDeepInviteForFree";
        break missingId;
      }

      id = R.id.tv_deep_invite_title;
      AppCompatTextView tvDeepInviteTitle = rootView.findViewById(id);
      if (tvDeepInviteTitle == null) {
        missingId = "tvDeepInviteTitle";
        break missingId;
      }

      id = R.id.tv_invite_content;
      AppCompatTextView tvInviteContent = rootView.findViewById(id);
      if (tvInviteContent == null) {
        missingId = "tvInviteContent";
        break missingId;
      }

      id = R.id.tv_invite_reward_num;
      AppCompatTextView tvInviteRewardNum = rootView.findViewById(id);
      if (tvInviteRewardNum == null) {
        missingId = "tvInviteRewardNum";
        break missingId;
      }

      id = R.id.tv_invite_title;
      AppCompatTextView tvInviteTitle = rootView.findViewById(id);
      if (tvInviteTitle == null) {
        missingId = "tvInviteTitle";
        break missingId;
      }

      // The resource name keeps mixed case, while the field and the reported name use camel case.
      // A failure message therefore shows tvRewardIVouchers, not the resource name.
      id = R.id.tv_reward_iVouchers;
      AppCompatTextView tvRewardIVouchers = rootView.findViewById(id);
      if (tvRewardIVouchers == null) {
        missingId = "tvRewardIVouchers";
        break missingId;
      }

      // This runs only after all seventeen checks pass. The root cast throws a ClassCastException
      // if the top view is not a LinearLayout.
      return new BannerInviteNewUsersBinding((LinearLayout) rootView, clInvitationBannerDeepUser,
          clInvitationBannerNewUser, glInviteOutLayout, ivDeepInviteBookCover, ivDeepInviteClose,
          ivDeepInviteFreeOverlap, ivGiftBox, ivInviteClose, tvDeepInviteBookName,
          tvDeepInviteContent, tvDeepInviteEqualsRead, tvDeepInviteForFree, tvDeepInviteTitle,
          tvInviteContent, tvInviteRewardNum, tvInviteTitle, tvRewardIVouchers);
    }
    // Reached only through a break, so missingId is always assigned here. The message carries the
    // Java field name, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
