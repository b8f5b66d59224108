/*
 * Binds the base_text_progress layout, whose root is a ThemeLinearLayout holding a single required
 * TextView. inflate builds the tree and hands it to bind. bind finds that one child and fails at
 * once if it is absent.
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

public final class BaseTextProgressBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final TextView alertTextShowId;

  public BaseTextProgressBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull TextView alertTextShowId) {
    this.rootView = rootView;
    this.alertTextShowId = alertTextShowId;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTextProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTextProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_text_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one child to check, bind throws directly instead of using a labeled block. The root
   * must be a ThemeLinearLayout or the cast in the return fails.
   */
  @NonNull
  public static BaseTextProgressBinding bind(@NonNull View rootView) {
    TextView alertTextShowId = (TextView) rootView.findViewById(R.id.alert_text_show_id);
    if (alertTextShowId == null) {
      // Concatenating a fixed name keeps the message format the same as in bindings that pick the
      // name at run time.
      throw new NullPointerException("Missing required view with ID: ".concat("alertTextShowId"));
    }
    return new BaseTextProgressBinding((ThemeLinearLayout) rootView, alertTextShowId);
  }
}
