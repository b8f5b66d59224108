/*
 * Binds the simple edit confirm alert layout, whose root is itself an AppCompatEditText. It
 * exposes that root along with the view found under the alert_simple_confirm_tip ID. inflate
 * builds the view and passes it to bind, which does the lookup and the casts.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AlertSimpleEditConfirmBinding implements ViewBinding {
  @NonNull
  public final AppCompatEditText rootView;

  /**
   * The root is an EditText, not a ViewGroup, so findViewById can only ever return the root
   * itself. bind succeeds only if the root carries this ID, and then this field and rootView are
   * the same object.
   */
  @NonNull
  public final AppCompatEditText alertSimpleConfirmTip;

  public AlertSimpleEditConfirmBinding(@NonNull AppCompatEditText rootView,
      @NonNull AppCompatEditText alertSimpleConfirmTip) {
    this.rootView = rootView;
    this.alertSimpleConfirmTip = alertSimpleConfirmTip;
  }

  @Override
  @NonNull
  public AppCompatEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertSimpleEditConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertSimpleEditConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Takes layout params from parent when one is given. Attaching happens afterwards as a
    // separate step and needs a non-null parent.
    View root = inflater.inflate(R.layout.alert_simple_edit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertSimpleEditConfirmBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "alertSimpleConfirmTip";
      AppCompatEditText alertSimpleConfirmTip = (AppCompatEditText) rootView.findViewById(R.id.alert_simple_confirm_tip);
      if (alertSimpleConfirmTip == null) {
        break missingId;
      }

      // Both casts target AppCompatEditText, so a root of any other class fails with a
      // ClassCastException.
      return new AlertSimpleEditConfirmBinding((AppCompatEditText) rootView, alertSimpleConfirmTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
