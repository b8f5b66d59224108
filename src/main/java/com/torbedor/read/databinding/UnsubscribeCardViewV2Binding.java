/*
 * Binds the unsubscribe_card_view_v2 layout: a LinearLayout root holding a background image and
 * four text views, one of which is the subscribe control. inflate inflates the layout detached,
 * optionally adds it to the parent and passes it to bind. bind resolves the five children in order
 * and returns an instance only when all five exist. Some IDs are shared with
 * UnsubscribeCardViewBinding, but here the root must be a LinearLayout and subscribe_btn a
 * TextView.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class UnsubscribeCardViewV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backTexture;

  /**
   * Declared as TextView, so bind also accepts a Button or MaterialButton under subscribe_btn,
   * since both extend TextView, but throws ClassCastException for views outside that hierarchy.
   */
  @NonNull
  public final TextView subscribeButton;

  @NonNull
  public final TextView topVoucherMonth;

  @NonNull
  public final TextView topVoucherTip;

  @NonNull
  public final TextView topVoucherTipGet;

  public UnsubscribeCardViewV2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backTexture, @NonNull TextView subscribeButton,
      @NonNull TextView topVoucherMonth, @NonNull TextView topVoucherTip,
      @NonNull TextView topVoucherTipGet) {
    this.rootView = rootView;
    this.backTexture = backTexture;
    this.subscribeButton = subscribeButton;
    this.topVoucherMonth = topVoucherMonth;
    this.topVoucherTip = topVoucherTip;
    this.topVoucherTipGet = topVoucherTipGet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnsubscribeCardViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the caller attaches the returned root and provides
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnsubscribeCardViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below, not by the inflater, so parent must be non-null
    // when it is true.
    View root = inflater.inflate(R.layout.unsubscribe_card_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnsubscribeCardViewV2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    int id;
    String missingId;
    missingId: {
      // First lookup: if back_texture and later views are missing, the exception names backTexture
      // only.
      id = R.id.back_texture;
      missingId = "backTexture";
      AppCompatImageView backTexture = rootView.findViewById(id);
      if (backTexture == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      missingId = "subscribeBtn";
      TextView subscribeButton = rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.top_voucher_month;
      missingId = "topVoucherMonth";
      TextView topVoucherMonth = rootView.findViewById(id);
      if (topVoucherMonth == null) {
        break missingId;
      }

      id = R.id.top_voucher_tip;
      missingId = "topVoucherTip";
      TextView topVoucherTip = rootView.findViewById(id);
      if (topVoucherTip == null) {
        break missingId;
      }

      id = R.id.top_voucher_tip_get;
      missingId = "topVoucherTipGet";
      TextView topVoucherTipGet = rootView.findViewById(id);
      if (topVoucherTipGet == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the given view is not a LinearLayout, for
      // example when bind is called with the first card layout's ConstraintLayout root.
      return new UnsubscribeCardViewV2Binding((LinearLayout) rootView, backTexture, subscribeButton,
          topVoucherMonth, topVoucherTip, topVoucherTipGet);
    }
    // Reached only through a break; the message carries the camelCase ID such as topVoucherTipGet.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
