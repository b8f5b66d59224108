/*
 * Gives typed access to the views of top_up_card_item_layout: a background image and seven text
 * views under a ConstraintLayout root, each in a final field. The inflate overloads build the tree
 * and pass it to bind. bind resolves all eight children by id in field order and only then
 * constructs the binding. bind also works on a tree inflated by other means.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class TopUpCardItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvNoteCoupons;

  @NonNull
  public final TextView tvTaskUnavailableDate;

  @NonNull
  public final TextView tvVoucherAvailableDate;

  @NonNull
  public final TextView tvVoucherAvailableDollar;

  @NonNull
  public final TextView tvVoucherTitle;

  @NonNull
  public final TextView vouncherToUse;

  @NonNull
  public final TextView vouncherValue;

  /**
   * Stores the nine references unchecked; bind is what guarantees each is non-null and found under
   * the given root.
   */
  public TopUpCardItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvNoteCoupons, @NonNull TextView tvTaskUnavailableDate,
      @NonNull TextView tvVoucherAvailableDate, @NonNull TextView tvVoucherAvailableDollar,
      @NonNull TextView tvVoucherTitle, @NonNull TextView vouncherToUse,
      @NonNull TextView vouncherValue) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvNoteCoupons = tvNoteCoupons;
    this.tvTaskUnavailableDate = tvTaskUnavailableDate;
    this.tvVoucherAvailableDate = tvVoucherAvailableDate;
    this.tvVoucherAvailableDollar = tvVoucherAvailableDollar;
    this.tvVoucherTitle = tvVoucherTitle;
    this.vouncherToUse = vouncherToUse;
    this.vouncherValue = vouncherValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopUpCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent, so the root is not attached and gets no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopUpCardItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so bind receives the layout's own root; if
    // the inflater attached it instead, it would return the parent and the root cast in bind would
    // target the wrong view.
    View root = inflater.inflate(R.layout.top_up_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopUpCardItemLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up; the block is left when it is absent.
    String missingId;
    // Each lookup depends only on the root, so the order matters only for which name is reported:
    // with both iv_bg and vouncher_value absent, the block breaks at the first step and the
    // message names "ivBg".
    missingId: {
      missingId = "ivBg";
      ImageView ivBg = rootView.findViewById(R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      missingId = "tvNoteCoupons";
      TextView tvNoteCoupons = rootView.findViewById(R.id.tv_note_coupons);
      if (tvNoteCoupons == null) {
        break missingId;
      }

      missingId = "tvTaskUnavailableDate";
      TextView tvTaskUnavailableDate = rootView.findViewById(R.id.tv_task_unavailable_date);
      if (tvTaskUnavailableDate == null) {
        break missingId;
      }

      missingId = "tvVoucherAvailableDate";
      TextView tvVoucherAvailableDate = rootView.findViewById(R.id.tv_voucher_available_date);
      if (tvVoucherAvailableDate == null) {
        break missingId;
      }

      missingId = "tvVoucherAvailableDollar";
      TextView tvVoucherAvailableDollar =
          rootView.findViewById(R.id.tv_voucher_available_dollar);
      if (tvVoucherAvailableDollar == null) {
        break missingId;
      }

      missingId = "tvVoucherTitle";
      TextView tvVoucherTitle = rootView.findViewById(R.id.tv_voucher_title);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      missingId = "vouncherToUse";
      TextView vouncherToUse = rootView.findViewById(R.id.vouncher_to_use);
      if (vouncherToUse == null) {
        break missingId;
      }

      missingId = "vouncherValue";
      TextView vouncherValue = rootView.findViewById(R.id.vouncher_value);
      if (vouncherValue == null) {
        break missingId;
      }

      // All eight children were found when this line runs; the cast then throws ClassCastException
      // if the root is some other layout type.
      return new TopUpCardItemLayoutBinding((ConstraintLayout) rootView, ivBg, tvNoteCoupons,
          tvTaskUnavailableDate, tvVoucherAvailableDate, tvVoucherAvailableDollar, tvVoucherTitle,
          vouncherToUse, vouncherValue);
    }
    // The message uses field names such as "tvVoucherAvailableDollar", not resource names like
    // tv_voucher_available_dollar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
