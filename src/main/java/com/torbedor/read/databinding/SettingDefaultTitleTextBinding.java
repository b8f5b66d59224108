/*
 * Binds the setting_default_title_text layout, a LinearLayout root holding one TextView found
 * under R.id.defualt_text; bind throws a NullPointerException naming defualtText when that view is
 * absent, and inflate always goes through bind.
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

public final class SettingDefaultTitleTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defualtText;

  public SettingDefaultTitleTextBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView defualtText) {
    this.rootView = rootView;
    this.defualtText = defualtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDefaultTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDefaultTitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back; parent only lends LayoutParams, and
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.setting_default_title_text, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDefaultTitleTextBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.defualt_text;
      TextView defualtText = rootView.findViewById(id);
      if (defualtText == null) {
        missingId = "defualtText";
        break missingId;
      }

      // The root must be a LinearLayout; any other top view makes this cast throw
      // ClassCastException.
      return new SettingDefaultTitleTextBinding((LinearLayout) rootView, defualtText);
    }
    // With only one check, the message here can only be "Missing required view with ID:
    // defualtText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
