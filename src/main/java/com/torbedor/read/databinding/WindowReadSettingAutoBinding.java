/*
 * Exposes the views of the window_read_setting_auto resource as typed fields: two check boxes,
 * each with a container view, and a text view. The inflate methods inflate the layout and pass its
 * root to bind, which needs a LinearLayout root, finds the five children by ID in the listed order
 * and returns a binding holding them all, or throws a NullPointerException naming the first one
 * missing. The binding stores references only, so checked state lives in the views themselves.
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

/**
 * View binding for R.layout.window_read_setting_auto. To get a new instance of this class call
 * {@link #inflate}.
 */
public final class WindowReadSettingAutoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Reading the checked state goes straight to the view, so it reflects the live UI rather than a
   * value captured at bind time.
   */
  @NonNull
  public final AppCompatCheckBox screenCheck;

  @NonNull
  public final LinearLayout screenCheckContent;

  @NonNull
  public final TextView readModeText;

  @NonNull
  public final AppCompatCheckBox screenModeCheck;

  @NonNull
  public final LinearLayout screenModeContent;

  public WindowReadSettingAutoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox screenCheck, @NonNull LinearLayout screenCheckContent,
      @NonNull TextView readModeText, @NonNull AppCompatCheckBox screenModeCheck,
      @NonNull LinearLayout screenModeContent) {
    this.rootView = rootView;
    this.screenCheck = screenCheck;
    this.screenCheckContent = screenCheckContent;
    this.readModeText = readModeText;
    this.screenModeCheck = screenModeCheck;
    this.screenModeContent = screenModeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowReadSettingAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from its XML attributes until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowReadSettingAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.window_read_setting_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowReadSettingAutoBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "windowReadSettingAutoScreenCheck";
      // A view with this ID that is not an AppCompatCheckBox throws ClassCastException here,
      // before the null check can report it.
      AppCompatCheckBox screenCheck = (AppCompatCheckBox) rootView.findViewById(R.id.window_read_setting_auto_screen_check);
      if (screenCheck == null) {
        break missingId;
      }

      missingId = "windowReadSettingAutoScreenCheckContent";
      LinearLayout screenCheckContent = (LinearLayout) rootView.findViewById(R.id.window_read_setting_auto_screen_check_content);
      if (screenCheckContent == null) {
        break missingId;
      }

      missingId = "windowReadSettingReadMode";
      TextView readModeText = (TextView) rootView.findViewById(R.id.window_read_setting_read_mode);
      if (readModeText == null) {
        break missingId;
      }

      missingId = "windowReadSettingScreenMode";
      AppCompatCheckBox screenModeCheck = (AppCompatCheckBox) rootView.findViewById(R.id.window_read_setting_screen_mode);
      if (screenModeCheck == null) {
        break missingId;
      }

      missingId = "windowReadSettingScreenModeContent";
      LinearLayout screenModeContent = (LinearLayout) rootView.findViewById(R.id.window_read_setting_screen_mode_content);
      if (screenModeContent == null) {
        break missingId;
      }

      return new WindowReadSettingAutoBinding((LinearLayout) rootView, screenCheck,
          screenCheckContent, readModeText, screenModeCheck, screenModeContent);
    }
    // For example, a layout lacking window_read_setting_screen_mode but having the three IDs
    // before it fails with the name windowReadSettingScreenMode, and
    // windowReadSettingScreenModeContent is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
