/*
 * Holds the views of the banner_invite_new_users_cash layout: a LinearLayout root with one
 * ConstraintLayout banner, a dollar icon, a close icon and two texts. inflate creates the tree and
 * calls bind. bind checks the five children in order and either returns a fully populated holder
 * or throws naming the first missing one.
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

import com.torbedor.read.R;

public final class BannerInviteNewUsersCashBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCashInviterBanner;

  @NonNull
  public final AppCompatImageView ivCashDollar;

  @NonNull
  public final AppCompatImageView ivInviteClose;

  @NonNull
  public final AppCompatTextView tvCashInviteGo;

  @NonNull
  public final AppCompatTextView tvCashInviteTitle;

  /**
   * The two image views and the two text views share types, so their arguments can be swapped and
   * still compile. The order here must match the call in bind.
   */
  public BannerInviteNewUsersCashBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCashInviterBanner, @NonNull AppCompatImageView ivCashDollar,
      @NonNull AppCompatImageView ivInviteClose, @NonNull AppCompatTextView tvCashInviteGo,
      @NonNull AppCompatTextView tvCashInviteTitle) {
    this.rootView = rootView;
    this.clCashInviterBanner = clCashInviterBanner;
    this.ivCashDollar = ivCashDollar;
    this.ivInviteClose = ivInviteClose;
    this.tvCashInviteGo = tvCashInviteGo;
    this.tvCashInviteTitle = tvCashInviteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerInviteNewUsersCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerInviteNewUsersCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment during inflation, so the root view itself comes back. The optional addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.banner_invite_new_users_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerInviteNewUsersCashBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A missing banner container stops the checks at once. In that case the icons and texts are
    // not looked up and only clCashInviterBanner is reported.
    missingId: {
      id = R.id.cl_cash_inviter_banner;
      ConstraintLayout clCashInviterBanner = rootView.findViewById(id);
      if (clCashInviterBanner == null) {
        missingId = "clCashInviterBanner";
        break missingId;
      }

      id = R.id.iv_cash_dollar;
      AppCompatImageView ivCashDollar = rootView.findViewById(id);
      if (ivCashDollar == null) {
        missingId = "ivCashDollar";
        break missingId;
      }

      // This id is shared with the other invite banner layout. The lookup only searches this root
      // and its descendants, so that sharing has no effect here.
      id = R.id.iv_invite_close;
      AppCompatImageView ivInviteClose = rootView.findViewById(id);
      if (ivInviteClose == null) {
        missingId = "ivInviteClose";
        break missingId;
      }

      id = R.id.tv_cash_invite_go;
      AppCompatTextView tvCashInviteGo = rootView.findViewById(id);
      if (tvCashInviteGo == null) {
        missingId = "tvCashInviteGo";
        break missingId;
      }

      id = R.id.tv_cash_invite_title;
      AppCompatTextView tvCashInviteTitle = rootView.findViewById(id);
      if (tvCashInviteTitle == null) {
        missingId = "tvCashInviteTitle";
        break missingId;
      }

      // The holder is built only when all five lookups succeed. The root must be a LinearLayout or
      // the cast throws.
      return new BannerInviteNewUsersCashBinding((LinearLayout) rootView, clCashInviterBanner,
          ivCashDollar, ivInviteClose, tvCashInviteGo, tvCashInviteTitle);
    }
    // missingId is set by whichever break fired. For example, without tv_cash_invite_go the
    // message ends in tvCashInviteGo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
