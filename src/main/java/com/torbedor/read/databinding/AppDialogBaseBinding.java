/*
 * Binds the base app dialog layout, a ConstraintLayout root with eight child views found by ID: a
 * MaterialButton, an ImageView, four TextViews and two plain Views. inflate builds the view tree
 * and passes it to bind, which checks the eight lookups in a fixed order and throws on the first
 * one missing. The binding is built only after all eight are found, and getRoot returns the
 * ConstraintLayout for use as dialog content.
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

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class AppDialogBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View because its lookup has no cast, so a view of any class under the v_hon ID
   * is accepted.
   */
  @NonNull
  public final View vHon;

  @NonNull
  public final View vVer;

  /**
   * Assigns the root and all eight children without checks; bind is where their presence is
   * verified.
   */
  public AppDialogBaseBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnOk,
      @NonNull ImageView ivClose, @NonNull TextView tvCancel, @NonNull TextView tvDesc,
      @NonNull TextView tvOk, @NonNull TextView tvTitle, @NonNull View vHon, @NonNull View vVer) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.vHon = vHon;
    this.vVer = vVer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but adds the root manually afterwards, so bind receives the
    // inflated root. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.app_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppDialogBaseBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in declaration order. For example, if both tvCancel and tvTitle are missing, the
    // block is left at tvCancel and the message names "tvCancel".
    missingId: {
      missingId = "btnOk";
      MaterialButton btnOk = (MaterialButton) rootView.findViewById(R.id.btn_ok);
      if (btnOk == null) {
        break missingId;
      }

      missingId = "ivClose";
      // Resolves to the same R.id.iv_close as the unqualified form, since R is imported from
      // com.torbedor.read.
      ImageView ivClose = (ImageView) rootView.findViewById(com.torbedor.read.R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = (TextView) rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvOk";
      TextView tvOk = (TextView) rootView.findViewById(R.id.tv_ok);
      if (tvOk == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "vHon";
      // This lookup has no cast, so it can fail only when the view is absent, never with a
      // ClassCastException.
      View vHon = rootView.findViewById(R.id.v_hon);
      if (vHon == null) {
        break missingId;
      }

      missingId = "vVer";
      View vVer = rootView.findViewById(R.id.v_ver);
      if (vVer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new AppDialogBaseBinding((ConstraintLayout) rootView, btnOk, ivClose, tvCancel, tvDesc,
          tvOk, tvTitle, vHon, vVer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
