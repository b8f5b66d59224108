/*
 * Wraps the item_pop_new_user_ivoucher layout. It resolves the same six view IDs into the same
 * field types as ItemPopNewUserDiscountCouponBinding, but from its own layout resource. inflate
 * delegates to bind. bind walks the children in order and throws on the first absent one, so a
 * returned binding holds every view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemPopNewUserIvoucherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View vBg;

  public ItemPopNewUserIvoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAction, @NonNull TextView tvDate, @NonNull TextView tvDiscount,
      @NonNull TextView tvLabel, @NonNull TextView tvUnit, @NonNull View vBg) {
    this.rootView = rootView;
    this.tvAction = tvAction;
    this.tvDate = tvDate;
    this.tvDiscount = tvDiscount;
    this.tvLabel = tvLabel;
    this.tvUnit = tvUnit;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopNewUserIvoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopNewUserIvoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. Attaching afterwards with addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_pop_new_user_ivoucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopNewUserIvoucherBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step stores the field name before its lookup, so the break carries the first missing
    // name to the throw. For example, a layout lacking tv_action fails with "Missing required view
    // with ID: tvAction" before any other lookup.
    missingId: {
      id = R.id.tv_action;
      missingId = "tvAction";
      TextView tvAction = (TextView) rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvDate;
      missingId = "tvDate";
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      missingId = "tvDiscount";
      TextView tvDiscount = (TextView) rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_label;
      missingId = "tvLabel";
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      missingId = "tvUnit";
      TextView tvUnit = (TextView) rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // v_bg is fetched as a plain View with no cast, so its concrete type does not matter.
      id = R.id.v_bg;
      missingId = "vBg";
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // All six views were found. A root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new ItemPopNewUserIvoucherBinding((ConstraintLayout) rootView, tvAction, tvDate,
          tvDiscount, tvLabel, tvUnit, vBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
