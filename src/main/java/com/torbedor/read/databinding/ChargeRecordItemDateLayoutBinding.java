/*
 * Keeps a typed reference to the single date label of charge_record_item_layout's date row, held
 * under a LinearLayout root. Both inflate overloads end in bind, which finds the label by id and
 * either wraps it with the root or throws a NullPointerException naming the binding field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ChargeRecordItemDateLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLabelRecoderDate;

  public ChargeRecordItemDateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLabelRecoderDate) {
    this.rootView = rootView;
    this.tvLabelRecoderDate = tvLabelRecoderDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeRecordItemDateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps root pointing at the
    // inflated layout rather than at parent. Parent still supplies layout params. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.charge_record_item_date_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeRecordItemDateLayoutBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block lets a failed lookup break straight to the throw below, carrying the name
    // set just before it.
    missingId: {
      missingId = "tvLabelRecoderDate";
      TextView tvLabelRecoderDate = rootView.findViewById(R.id.tv_label_recoder_date);
      if (tvLabelRecoderDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ChargeRecordItemDateLayoutBinding((LinearLayout) rootView, tvLabelRecoderDate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
