/*
 * Holds typed references to a layout whose root is a ConstraintLayout with seven required
 * children: one more ConstraintLayout, two images and four text views. inflate creates the tree
 * and delegates to bind. bind walks the ids in a fixed order and stops at the first missing one
 * with a NullPointerException that names it. Otherwise it passes all views to the constructor,
 * which only stores them.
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

public final class LayoutCashInvitationFloatingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * findViewById also matches rootView itself, so if the root carried
   * cl_cash_invitee_floating_view, this field and rootView would refer to the same object.
   */
  @NonNull
  public final ConstraintLayout cashInviteeFloatingView;

  @NonNull
  public final AppCompatImageView floatGiftBox;

  @NonNull
  public final AppCompatImageView floatInviteClose;

  @NonNull
  public final AppCompatTextView cashInviteClaim;

  @NonNull
  public final AppCompatTextView cashValidDate;

  @NonNull
  public final AppCompatTextView cashValidDateLabel;

  @NonNull
  public final AppCompatTextView floatCashInviteTitle;

  /**
   * Performs no checks. Non-null views are guaranteed only when the instance comes from bind.
   */
  public LayoutCashInvitationFloatingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cashInviteeFloatingView, @NonNull AppCompatImageView floatGiftBox,
      @NonNull AppCompatImageView floatInviteClose, @NonNull AppCompatTextView cashInviteClaim,
      @NonNull AppCompatTextView cashValidDate, @NonNull AppCompatTextView cashValidDateLabel,
      @NonNull AppCompatTextView floatCashInviteTitle) {
    this.rootView = rootView;
    this.cashInviteeFloatingView = cashInviteeFloatingView;
    this.floatGiftBox = floatGiftBox;
    this.floatInviteClose = floatInviteClose;
    this.cashInviteClaim = cashInviteClaim;
    this.cashValidDate = cashValidDate;
    this.cashValidDateLabel = cashValidDateLabel;
    this.floatCashInviteTitle = floatCashInviteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCashInvitationFloatingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params from a container, until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for the root's layout params while inflating. The root is added to parent
   * through addView when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static LayoutCashInvitationFloatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root instead of parent, and
    // that root is what bind casts.
    View root = inflater.inflate(R.layout.layout_cash_invitation_floating_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: in a tree with every id except tv_cash_valid_date, the first four lookups succeed,
   * then the throw names tvCashValidDate. tv_cash_valid_date_label and tv_float_cash_invite_title
   * are never looked up.
   */
  @NonNull
  public static LayoutCashInvitationFloatingViewBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name for the exception thrown when it is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_cash_invitee_floating_view;
      missingId = "clCashInviteeFloatingView";
      ConstraintLayout cashInviteeFloatingView = rootView.findViewById(id);
      if (cashInviteeFloatingView == null) {
        break missingId;
      }

      id = R.id.iv_float_gift_box;
      missingId = "ivFloatGiftBox";
      AppCompatImageView floatGiftBox = rootView.findViewById(id);
      if (floatGiftBox == null) {
        break missingId;
      }

      id = R.id.iv_float_invite_close;
      missingId = "ivFloatInviteClose";
      AppCompatImageView floatInviteClose = rootView.findViewById(id);
      if (floatInviteClose == null) {
        break missingId;
      }

      id = R.id.tv_cash_invite_claim;
      missingId = "tvCashInviteClaim";
      AppCompatTextView cashInviteClaim = rootView.findViewById(id);
      if (cashInviteClaim == null) {
        break missingId;
      }

      id = R.id.tv_cash_valid_date;
      missingId = "tvCashValidDate";
      AppCompatTextView cashValidDate = rootView.findViewById(id);
      if (cashValidDate == null) {
        break missingId;
      }

      id = R.id.tv_cash_valid_date_label;
      missingId = "tvCashValidDateLabel";
      AppCompatTextView cashValidDateLabel = rootView.findViewById(id);
      if (cashValidDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_float_cash_invite_title;
      missingId = "tvFloatCashInviteTitle";
      AppCompatTextView floatCashInviteTitle = rootView.findViewById(id);
      if (floatCashInviteTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only here, after all seven lookups, so a
      // root of another class throws ClassCastException at this point.
      return new LayoutCashInvitationFloatingViewBinding((ConstraintLayout) rootView,
          cashInviteeFloatingView, floatGiftBox, floatInviteClose, cashInviteClaim, cashValidDate,
          cashValidDateLabel, floatCashInviteTitle);
    }
    // Only a break reaches this line, and each break follows an assignment to missingId.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
