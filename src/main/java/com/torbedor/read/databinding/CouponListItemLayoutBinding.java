/*
 * Binds the coupon_list_item_layout resource: a ConstraintLayout root with two ImageViews and five
 * TextViews. inflate builds the tree and hands it to bind. bind looks each child up by id in field
 * order, stopping at the first one absent. The binding is constructed only when all seven are
 * found; otherwise a NullPointerException names the missing field.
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

/**
 * Field names match the ids used in bind, with underscores dropped and the next letter
 * capitalised, e.g. tv_task_unavailable_date becomes tvTaskUnavailableDate, and missingId reports
 * these field names.
 */
public final class CouponListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvNoteCoupons;

  @NonNull
  public final TextView tvTaskUnavailableDate;

  @NonNull
  public final TextView tvVoucherTitle;

  @NonNull
  public final TextView vouncherToUse;

  @NonNull
  public final TextView vouncherValue;

  /**
   * Stores the eight references as given; nothing here ties them to one tree, so only bind
   * guarantees they come from the same layout.
   */
  public CouponListItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivSelected, @NonNull TextView tvNoteCoupons,
      @NonNull TextView tvTaskUnavailableDate, @NonNull TextView tvVoucherTitle,
      @NonNull TextView vouncherToUse, @NonNull TextView vouncherValue) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivSelected = ivSelected;
    this.tvNoteCoupons = tvNoteCoupons;
    this.tvTaskUnavailableDate = tvTaskUnavailableDate;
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
  public static CouponListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, if any, only provides layout
    // params. addView below runs only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.coupon_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Seven lookups run in the order ivBg, ivSelected, tvNoteCoupons, tvTaskUnavailableDate,
   * tvVoucherTitle, vouncherToUse, vouncherValue. Each overwrites id and missingId before
   * searching, so after a break both describe the failed lookup.
   */
  @NonNull
  public static CouponListItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view, so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_bg;
      missingId = "ivBg";
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      missingId = "ivSelected";
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_note_coupons;
      missingId = "tvNoteCoupons";
      TextView tvNoteCoupons = rootView.findViewById(id);
      if (tvNoteCoupons == null) {
        break missingId;
      }

      id = R.id.tv_task_unavailable_date;
      missingId = "tvTaskUnavailableDate";
      TextView tvTaskUnavailableDate = rootView.findViewById(id);
      if (tvTaskUnavailableDate == null) {
        break missingId;
      }

      id = R.id.tv_voucher_title;
      missingId = "tvVoucherTitle";
      TextView tvVoucherTitle = rootView.findViewById(id);
      if (tvVoucherTitle == null) {
        break missingId;
      }

      id = R.id.vouncher_to_use;
      missingId = "vouncherToUse";
      TextView vouncherToUse = rootView.findViewById(id);
      if (vouncherToUse == null) {
        break missingId;
      }

      id = R.id.vouncher_value;
      missingId = "vouncherValue";
      TextView vouncherValue = rootView.findViewById(id);
      if (vouncherValue == null) {
        break missingId;
      }

      // Example: if only vouncher_value is absent, six lookups succeed, the seventh breaks, and
      // this line is skipped; the throw below reports vouncherValue.
      return new CouponListItemLayoutBinding((ConstraintLayout) rootView, ivBg, ivSelected,
          tvNoteCoupons, tvTaskUnavailableDate, tvVoucherTitle, vouncherToUse, vouncherValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
