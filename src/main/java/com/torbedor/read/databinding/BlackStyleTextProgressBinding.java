/*
 * Binds the black_style_text_progress layout, whose root is a ThemeLinearLayout, to a field for
 * its single text view. The inflate overloads build the tree and pass the root to bind, which
 * finds the text view by ID or throws NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class BlackStyleTextProgressBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final TextView alertTextShowText;

  public BlackStyleTextProgressBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull TextView alertTextShowText) {
    this.rootView = rootView;
    this.alertTextShowText = alertTextShowText;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackStyleTextProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent type to be resolved against.
    // The root is also not added anywhere, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackStyleTextProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.black_style_text_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackStyleTextProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.alert_text_show_id;
      // The reported name alertTextShowId follows the resource ID alert_text_show_id, not the
      // field name alertTextShowText.
      missingId = "alertTextShowId";
      TextView alertTextShowText = rootView.findViewById(id);
      if (alertTextShowText == null) {
        break missingId;
      }

      // Reached only if the text view was found. A root that is not a ThemeLinearLayout fails this
      // cast with ClassCastException.
      return new BlackStyleTextProgressBinding((ThemeLinearLayout) rootView, alertTextShowText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
