/*
 * Holds a typed reference to the single date TextView of voucher_record_item_date_layout under a
 * FrameLayout root. inflate expands the layout and hands it to bind. bind finds that view by ID
 * and either builds the instance or throws NullPointerException naming "tvVoucherRecordDate".
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class VoucherRecordItemDateLayoutBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final TextView tvVoucherRecordDate;

  public VoucherRecordItemDateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvVoucherRecordDate) {
    this.rootView = rootView;
    this.tvVoucherRecordDate = tvVoucherRecordDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherRecordItemDateLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherRecordItemDateLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching follows separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.voucher_record_item_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherRecordItemDateLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by name.
    int id;
    String missingName;
    // With one lookup, bind either returns a binding or reaches the throw below with missingName
    // set to this view's name.
    missingId: {
      id = R.id.tv_voucher_record_date;
      missingName = "tvVoucherRecordDate";
      TextView tvVoucherRecordDate = rootView.findViewById(id);
      if (tvVoucherRecordDate == null) {
        break missingId;
      }

      // The cast is reached only after the lookup succeeds, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new VoucherRecordItemDateLayoutBinding((FrameLayout) rootView, tvVoucherRecordDate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
