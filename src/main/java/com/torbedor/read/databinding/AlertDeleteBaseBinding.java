/*
 * Binds the alert_delete_base layout, a RelativeLayout root holding a check box and a text view,
 * both looked up by ID. inflate builds the view tree and passes it to bind, which checks the two
 * lookups in order before building the binding. getRoot returns the RelativeLayout so the caller
 * can place it in a dialog or parent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AlertDeleteBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The view under this ID must be an AppCompatCheckBox, or the cast in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox deleteSourceCheckbox;

  @NonNull
  public final TextView deleteSourceShow;

  public AlertDeleteBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox deleteSourceCheckbox, @NonNull TextView deleteSourceShow) {
    this.rootView = rootView;
    this.deleteSourceCheckbox = deleteSourceCheckbox;
    this.deleteSourceShow = deleteSourceShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDeleteBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDeleteBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent fails at addView, because parent is used
    // without a check.
    View root = inflater.inflate(R.layout.alert_delete_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDeleteBaseBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The check box is looked up first, so if both views are missing the message names
    // "deleteSourceCheckbox".
    missingId: {
      missingId = "deleteSourceCheckbox";
      AppCompatCheckBox deleteSourceCheckbox = (AppCompatCheckBox) rootView.findViewById(R.id.delete_source_checkbox);
      if (deleteSourceCheckbox == null) {
        break missingId;
      }

      missingId = "deleteSourceShow";
      TextView deleteSourceShow = (TextView) rootView.findViewById(R.id.delete_source_show);
      if (deleteSourceShow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new AlertDeleteBaseBinding((RelativeLayout) rootView, deleteSourceCheckbox,
          deleteSourceShow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
