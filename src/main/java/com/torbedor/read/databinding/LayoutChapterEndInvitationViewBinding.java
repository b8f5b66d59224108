/*
 * Gives typed access to a layout whose root is a FrameLayout with four required children: a
 * ConstraintLayout, two images and one text view. inflate builds the tree and calls bind. bind
 * resolves each id in order and throws, naming the first one that is absent. The constructor then
 * stores the results.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutChapterEndInvitationViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cashInviterBar;

  @NonNull
  public final AppCompatImageView cashDollar;

  @NonNull
  public final AppCompatImageView cashInviteArrow;

  @NonNull
  public final AppCompatTextView cashInviteTitle;

  /**
   * Stores the references as given. Null checks happen only in bind.
   */
  public LayoutChapterEndInvitationViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cashInviterBar, @NonNull AppCompatImageView cashDollar,
      @NonNull AppCompatImageView cashInviteArrow, @NonNull AppCompatTextView cashInviteTitle) {
    this.rootView = rootView;
    this.cashInviterBar = cashInviterBar;
    this.cashDollar = cashDollar;
    this.cashInviteArrow = cashInviteArrow;
    this.cashInviteTitle = cashInviteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChapterEndInvitationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done through addView only when attachToParent is true, which requires a non-null
   * parent. Otherwise parent only shapes the root's layout params.
   */
  @NonNull
  public static LayoutChapterEndInvitationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chapter_end_invitation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if iv_cash_invite_arrow is missing, cl_cash_inviter_bar and iv_cash_dollar are found
   * first, the throw names ivCashInviteArrow, and tv_cash_invite_title is never checked.
   */
  @NonNull
  public static LayoutChapterEndInvitationViewBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name for the exception thrown when it is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_cash_inviter_bar;
      missingId = "clCashInviterBar";
      ConstraintLayout cashInviterBar = rootView.findViewById(id);
      if (cashInviterBar == null) {
        break missingId;
      }

      id = R.id.iv_cash_dollar;
      missingId = "ivCashDollar";
      AppCompatImageView cashDollar = rootView.findViewById(id);
      if (cashDollar == null) {
        break missingId;
      }

      id = R.id.iv_cash_invite_arrow;
      missingId = "ivCashInviteArrow";
      AppCompatImageView cashInviteArrow = rootView.findViewById(id);
      if (cashInviteArrow == null) {
        break missingId;
      }

      id = R.id.tv_cash_invite_title;
      missingId = "tvCashInviteTitle";
      AppCompatTextView cashInviteTitle = rootView.findViewById(id);
      if (cashInviteTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a root of another class throws ClassCastException even
      // when all four children exist.
      return new LayoutChapterEndInvitationViewBinding((FrameLayout) rootView, cashInviterBar,
          cashDollar, cashInviteArrow, cashInviteTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
