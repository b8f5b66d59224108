/*
 * Gives typed, final references to the seven child views of the voucher_list_item_layout resource:
 * an image and six text views under a ConstraintLayout root. inflate expands the layout and hands
 * the root to bind. bind looks each view up by ID, throws NullPointerException naming the first
 * one absent, and builds the instance only when every lookup succeeds. Every bind call repeats all
 * seven lookups, so a binding kept per item view avoids searching again.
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

public final class VoucherListItemLayoutBinding implements ViewBinding {

  /**
   * Must be a ConstraintLayout, since bind casts the view it receives to this type after the
   * lookups.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView ivBg;

  @NonNull public final TextView tvNoteCoupons;

  @NonNull public final TextView tvTaskUnavailableDate;

  @NonNull public final TextView tvVoucherAvailableDate;

  @NonNull public final TextView tvVoucherTitle;

  @NonNull public final TextView vouncherToUse;

  @NonNull public final TextView vouncherValue;

  /**
   * Stores its arguments as given without null checks; only bind enforces that every view exists.
   */
  public VoucherListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull TextView tvNoteCoupons,
      @NonNull TextView tvTaskUnavailableDate, @NonNull TextView tvVoucherAvailableDate,
      @NonNull TextView tvVoucherTitle, @NonNull TextView vouncherToUse,
      @NonNull TextView vouncherValue) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvNoteCoupons = tvNoteCoupons;
    this.tvTaskUnavailableDate = tvTaskUnavailableDate;
    this.tvVoucherAvailableDate = tvVoucherAvailableDate;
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
  public static VoucherListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is given, it only shapes the root's layout params here. Attaching happens on the
    // following line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.voucher_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherListItemLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by name.
    int id;
    String missingName;
    // Lookup order decides which name is reported when several views are absent. If both
    // tv_note_coupons and vouncher_value are missing, the break after the second lookup fires
    // first and the message names "tvNoteCoupons".
    missingId: {
      id = R.id.iv_bg;
      missingName = "ivBg";
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_note_coupons;
      missingName = "tvNoteCoupons";
      TextView tvNoteCoupons = rootView.findViewById(id);
      if (tvNoteCoupons == null) {
        break missingId;
      }

      id = R.id.tv_task_unavailable_date;
      missingName = "tvTaskUnavailableDate";
      TextView tvTaskUnavailableDate = rootView.findViewById(id);
      if (tvTaskUnavailableDate == null) {
        break missingId;
      }

      id = R.id.tv_voucher_available_date;
      missingName = "tvVoucherAvailableDate";
      TextView tvVoucherAvailableDate = rootView.findViewById(id);
      if (tvVoucherAvailableDate == null) {
        break missingId;
      }

      id = R.id.tv_voucher_title;
      missingName = "tvVoucherTitle";
      TextView tvVoucherTitle = rootView.findViewById(id);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_to_use;
      missingName = "vouncherToUse";
      TextView vouncherToUse = rootView.findViewById(id);
      if (vouncherToUse == null) {
        break missingId;
      }

      id = R.id.vouncher_value;
      missingName = "vouncherValue";
      TextView vouncherValue = rootView.findViewById(id);
      if (vouncherValue == null) {
        break missingId;
      }

      return new VoucherListItemLayoutBinding((ConstraintLayout) rootView, ivBg, tvNoteCoupons,
          tvTaskUnavailableDate, tvVoucherAvailableDate, tvVoucherTitle, vouncherToUse,
          vouncherValue);
    }
    // Only a break reaches this line; the id variable holds the failing resource ID, but the
    // message uses missingName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
