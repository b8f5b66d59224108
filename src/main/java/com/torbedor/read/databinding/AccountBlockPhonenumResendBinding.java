/*
 * Wraps the account_block_phonenum_resend layout, whose LinearLayout root holds two LinearLayout
 * children, phone and sms. inflate builds the tree and passes its root to bind. bind looks up both
 * children by ID and throws a NullPointerException naming the first one missing; otherwise it
 * returns an instance holding the root and both children.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockPhonenumResendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout phone;

  @NonNull
  public final LinearLayout sms;

  public AccountBlockPhonenumResendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout phone, @NonNull LinearLayout sms) {
    this.rootView = rootView;
    this.phone = phone;
    this.sms = sms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBlockPhonenumResendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBlockPhonenumResendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself rather than parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.account_block_phonenum_resend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBlockPhonenumResendBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // If phone is missing, the error names accountBlockPhonenumResendPhone and sms is never looked
    // up.
    missingId: {
      id = R.id.account_block_phonenum_resend_phone;
      LinearLayout phone = rootView.findViewById(id);
      if (phone == null) {
        missingId = "accountBlockPhonenumResendPhone";
        break missingId;
      }

      id = R.id.account_block_phonenum_resend_sms;
      LinearLayout sms = rootView.findViewById(id);
      if (sms == null) {
        missingId = "accountBlockPhonenumResendSms";
        break missingId;
      }

      // Casting the root throws a ClassCastException if the bound view is not a LinearLayout.
      return new AccountBlockPhonenumResendBinding((LinearLayout) rootView, phone, sms);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
