/*
 * Holds typed references to the date, name and value text views of charge_record_item_layout,
 * under a BottomLineLinearLayout root. inflate builds the view tree and delegates to bind. bind
 * resolves the three views in a fixed order and either returns the binding or throws, naming the
 * first view it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

public final class ChargeRecordItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView tvChargeDate;

  @NonNull
  public final TextView tvChargeName;

  /**
   * Typed as CustomFontTextView, so a plain TextView carrying tv_charge_value fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final CustomFontTextView tvChargeValue;

  public ChargeRecordItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView tvChargeDate, @NonNull TextView tvChargeName,
      @NonNull CustomFontTextView tvChargeValue) {
    this.rootView = rootView;
    this.tvChargeDate = tvChargeDate;
    this.tvChargeName = tvChargeName;
    this.tvChargeValue = tvChargeValue;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.charge_record_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeRecordItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in declaration order, and missingId is set before each one, so when several
    // views are absent only the first is reported. For example, if tv_charge_date is found but
    // tv_charge_name is not, the message reads "Missing required view with ID: tvChargeName": the
    // field name, not the resource name.
    missingId: {
      missingId = "tvChargeDate";
      TextView tvChargeDate = rootView.findViewById(R.id.tv_charge_date);
      if (tvChargeDate == null) {
        break missingId;
      }

      missingId = "tvChargeName";
      TextView tvChargeName = rootView.findViewById(R.id.tv_charge_name);
      if (tvChargeName == null) {
        break missingId;
      }

      missingId = "tvChargeValue";
      CustomFontTextView tvChargeValue = rootView.findViewById(R.id.tv_charge_value);
      if (tvChargeValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a BottomLineLinearLayout.
      return new ChargeRecordItemLayoutBinding((BottomLineLinearLayout) rootView, tvChargeDate,
          tvChargeName, tvChargeValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
