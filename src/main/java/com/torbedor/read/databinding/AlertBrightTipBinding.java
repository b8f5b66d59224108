/*
 * Inflates or binds the bright tip alert layout. It exposes the root LinearLayout and the one
 * TextView looked up by the bright_tip_text ID. Only bind checks the lookup, so an instance built
 * directly with the constructor holds whatever references it was given.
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

public final class AlertBrightTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView brightTipText;

  /**
   * Makes no checks here; the NonNull promise on both fields depends on bind.
   */
  public AlertBrightTipBinding(@NonNull LinearLayout rootView, @NonNull TextView brightTipText) {
    this.rootView = rootView;
    this.brightTipText = brightTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBrightTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBrightTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_bright_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBrightTipBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "brightTipText";
      TextView brightTipText = (TextView) rootView.findViewById(R.id.bright_tip_text);
      if (brightTipText == null) {
        break missingId;
      }

      // Reached only when the text view was found; the root must be a LinearLayout for the cast to
      // succeed.
      return new AlertBrightTipBinding((LinearLayout) rootView, brightTipText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
