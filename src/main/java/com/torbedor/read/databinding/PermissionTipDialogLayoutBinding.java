/*
 * Binds the permission_tip_dialog_layout tree: inflate creates it, and bind finds the not_remind
 * check box and the tip_text view under the LinearLayout root, returning all three in one holder.
 * The inflate overloads lead into bind, so a lookup failure surfaces as a NullPointerException
 * naming the absent view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PermissionTipDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox notRemind;

  @NonNull
  public final TextView tipText;

  public PermissionTipDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox notRemind, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.notRemind = notRemind;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionTipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater only derives layout params from parent. The
    // view is added by hand below when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.permission_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionTipDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is absent.
    String missingId;
    missing: {
      missingId = "notRemind";
      AppCompatCheckBox notRemind = rootView.findViewById(R.id.not_remind);
      if (notRemind == null) {
        break missing;
      }

      missingId = "tipText";
      TextView tipText = rootView.findViewById(R.id.tip_text);
      if (tipText == null) {
        break missing;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new PermissionTipDialogLayoutBinding((LinearLayout) rootView, notRemind, tipText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
