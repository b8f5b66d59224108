/*
 * Binds the nineteen_forbid_tip_layout layout, with a LinearLayout root, to two text views used as
 * cancel and confirm controls. inflate inflates the layout against an optional parent, attaches it
 * only when asked, and calls bind. bind finds cancel_btn and then confirm_btn. It throws a
 * NullPointerException naming the first missing one, and otherwise casts the root and builds the
 * binding.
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

public final class NineteenForbidTipLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  /**
   * Keeps the views exactly as passed; click handling is left to callers through cancelBtn and
   * confirmBtn.
   */
  public NineteenForbidTipLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView confirmBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NineteenForbidTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NineteenForbidTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView below throws.
    View root = inflater.inflate(R.layout.nineteen_forbid_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NineteenForbidTipLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the binding name of the first missing view.
    int id;
    String missingId;
    // If both ids are absent, the message names cancelBtn, because it is checked first.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        missingId = "cancelBtn";
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        missingId = "confirmBtn";
        break missingId;
      }

      // The cast needs a LinearLayout root; another type throws ClassCastException.
      return new NineteenForbidTipLayoutBinding((LinearLayout) rootView, cancelBtn, confirmBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
