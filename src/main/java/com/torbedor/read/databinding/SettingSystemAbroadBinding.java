/*
 * Inflates the setting_system_abroad layout and holds typed references to its title bar, three
 * groups, one inner layout and its setting rows, so callers need not look views up by id. A caller
 * starts at either inflate overload, which builds the view tree and hands its root to bind. bind
 * finds each required child by id in a fixed order, then either passes them all to the constructor
 * or throws naming the first one not found. The object only holds references: every field is final
 * and set once, and getRoot returns the same root that bind received, which must be a
 * LinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemAbroadBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind casts the incoming view to
   * LinearLayout, so a layout whose root is another class fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Line_SwitchButton foundNight;

  /**
   * The three group fields are containers, but bind finds every row from the root rather than
   * through a group, so moving a row between groups in the layout needs no change here.
   */
  @NonNull
  public final SettingGroupLinearLayout groupAbroadControlSetting;

  @NonNull
  public final SettingGroupLinearLayout groupAbroadOtherLayout;

  @NonNull
  public final SettingGroupLinearLayout groupAbroadSafeLayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final Line_SlideText settingAbroadAccount;

  @NonNull
  public final Line_SwitchButton settingAbroadAppLock;

  @NonNull
  public final Line_SlideText settingAbroadCheckUpdate;

  @NonNull
  public final Line_SlideText settingAbroadLanguage;

  @NonNull
  public final Line_SlideText settingAbroadResetPassword;

  @NonNull
  public final LinearLayout settingAbroadRootLayout;

  @NonNull
  public final Line_SlideText settingAbroadShowAbout;

  @NonNull
  public final Line_SwitchButton settingAutoNightMode;

  @NonNull
  public final Line_SlideText settingIreaderLab;

  @NonNull
  public final Line_SlideText settingPushSetting;

  @NonNull
  public final Line_SwitchButton settingShowReadProgress;

  @NonNull
  public final Line_SlideText settingSubscribeEntrance;

  public SettingSystemAbroadBinding(@NonNull LinearLayout rootView,
      @NonNull Line_SwitchButton foundNight, @NonNull SettingGroupLinearLayout groupAbroadControlSetting,
      @NonNull SettingGroupLinearLayout groupAbroadOtherLayout,
      @NonNull SettingGroupLinearLayout groupAbroadSafeLayout, @NonNull ZYTitleBar publicTitle,
      @NonNull Line_SlideText settingAbroadAccount,
      @NonNull Line_SwitchButton settingAbroadAppLock,
      @NonNull Line_SlideText settingAbroadCheckUpdate,
      @NonNull Line_SlideText settingAbroadLanguage,
      @NonNull Line_SlideText settingAbroadResetPassword,
      @NonNull LinearLayout settingAbroadRootLayout, @NonNull Line_SlideText settingAbroadShowAbout,
      @NonNull Line_SwitchButton settingAutoNightMode, @NonNull Line_SlideText settingIreaderLab,
      @NonNull Line_SlideText settingPushSetting,
      @NonNull Line_SwitchButton settingShowReadProgress,
      @NonNull Line_SlideText settingSubscribeEntrance) {
    this.rootView = rootView;
    this.foundNight = foundNight;
    this.groupAbroadControlSetting = groupAbroadControlSetting;
    this.groupAbroadOtherLayout = groupAbroadOtherLayout;
    this.groupAbroadSafeLayout = groupAbroadSafeLayout;
    this.publicTitle = publicTitle;
    this.settingAbroadAccount = settingAbroadAccount;
    this.settingAbroadAppLock = settingAbroadAppLock;
    this.settingAbroadCheckUpdate = settingAbroadCheckUpdate;
    this.settingAbroadLanguage = settingAbroadLanguage;
    this.settingAbroadResetPassword = settingAbroadResetPassword;
    this.settingAbroadRootLayout = settingAbroadRootLayout;
    this.settingAbroadShowAbout = settingAbroadShowAbout;
    this.settingAutoNightMode = settingAutoNightMode;
    this.settingIreaderLab = settingIreaderLab;
    this.settingPushSetting = settingPushSetting;
    this.settingShowReadProgress = settingShowReadProgress;
    this.settingSubscribeEntrance = settingSubscribeEntrance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSystemAbroadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params by a container, so the
    // caller must place it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemAbroadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent still supplies layout
    // params for the root while the call returns the layout root rather than the parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.setting_system_abroad, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent; the root is appended
      // as the parent's last child.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static SettingSystemAbroadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    // Holds the field name of the lookup in progress; each step sets it before calling
    // findViewById, so a break leaves it naming exactly the view that was not found.
    String missingId;
    // Labeled block: any break jumps past the return to the throw at the end, so the constructor
    // runs only when all seventeen lookups succeed.
    missingId: {
      id = R.id.found_night;
      missingId = "foundNight";
      // findViewById is generic, so assigning it to this typed local inserts a cast; a view with
      // this id but another class throws ClassCastException here instead of breaking out.
      Line_SwitchButton foundNight = rootView.findViewById(id);
      if (foundNight == null) {
        break missingId;
      }

      // Lookups run in field-name order, and only the first failure is reported; for example, if
      // both group_abroad_control_setting and setting_push_setting are missing, the message is
      // "Missing required view with ID: groupAbroadControlSetting".
      id = R.id.group_abroad_control_setting;
      missingId = "groupAbroadControlSetting";
      SettingGroupLinearLayout groupAbroadControlSetting = rootView.findViewById(id);
      if (groupAbroadControlSetting == null) {
        break missingId;
      }

      id = R.id.group_abroad_other_layout;
      missingId = "groupAbroadOtherLayout";
      SettingGroupLinearLayout groupAbroadOtherLayout = rootView.findViewById(id);
      if (groupAbroadOtherLayout == null) {
        break missingId;
      }

      id = R.id.group_abroad_safe_layout;
      missingId = "groupAbroadSafeLayout";
      SettingGroupLinearLayout groupAbroadSafeLayout = rootView.findViewById(id);
      if (groupAbroadSafeLayout == null) {
        break missingId;
      }

      id = R.id.public_title;
      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        break missingId;
      }

      id = R.id.setting_abroad_account;
      missingId = "settingAbroadAccount";
      Line_SlideText settingAbroadAccount = rootView.findViewById(id);
      if (settingAbroadAccount == null) {
        break missingId;
      }

      id = R.id.setting_abroad_app_lock;
      missingId = "settingAbroadAppLock";
      Line_SwitchButton settingAbroadAppLock = rootView.findViewById(id);
      if (settingAbroadAppLock == null) {
        break missingId;
      }

      id = R.id.setting_abroad_check_update;
      missingId = "settingAbroadCheckUpdate";
      Line_SlideText settingAbroadCheckUpdate = rootView.findViewById(id);
      if (settingAbroadCheckUpdate == null) {
        break missingId;
      }

      id = R.id.setting_abroad_language;
      missingId = "settingAbroadLanguage";
      Line_SlideText settingAbroadLanguage = rootView.findViewById(id);
      if (settingAbroadLanguage == null) {
        break missingId;
      }

      id = R.id.setting_abroad_reset_password;
      missingId = "settingAbroadResetPassword";
      Line_SlideText settingAbroadResetPassword = rootView.findViewById(id);
      if (settingAbroadResetPassword == null) {
        break missingId;
      }

      id = R.id.setting_abroad_root_layout;
      missingId = "settingAbroadRootLayout";
      LinearLayout settingAbroadRootLayout = rootView.findViewById(id);
      if (settingAbroadRootLayout == null) {
        break missingId;
      }

      id = R.id.setting_abroad_show_about;
      missingId = "settingAbroadShowAbout";
      Line_SlideText settingAbroadShowAbout = rootView.findViewById(id);
      if (settingAbroadShowAbout == null) {
        break missingId;
      }

      id = R.id.setting_auto_night_mode;
      missingId = "settingAutoNightMode";
      Line_SwitchButton settingAutoNightMode = rootView.findViewById(id);
      if (settingAutoNightMode == null) {
        break missingId;
      }

      id = R.id.setting_ireader_lab;
      missingId = "settingIreaderLab";
      Line_SlideText settingIreaderLab = rootView.findViewById(id);
      if (settingIreaderLab == null) {
        break missingId;
      }

      id = R.id.setting_push_setting;
      missingId = "settingPushSetting";
      Line_SlideText settingPushSetting = rootView.findViewById(id);
      if (settingPushSetting == null) {
        break missingId;
      }

      id = R.id.setting_show_read_progress;
      missingId = "settingShowReadProgress";
      Line_SwitchButton settingShowReadProgress = rootView.findViewById(id);
      if (settingShowReadProgress == null) {
        break missingId;
      }

      id = R.id.setting_subscribe_entrance;
      missingId = "settingSubscribeEntrance";
      Line_SlideText settingSubscribeEntrance = rootView.findViewById(id);
      if (settingSubscribeEntrance == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root cast is the last check that can
      // still fail, with ClassCastException.
      return new SettingSystemAbroadBinding((LinearLayout) rootView, foundNight,
          groupAbroadControlSetting, groupAbroadOtherLayout, groupAbroadSafeLayout, publicTitle,
          settingAbroadAccount, settingAbroadAppLock, settingAbroadCheckUpdate,
          settingAbroadLanguage, settingAbroadResetPassword, settingAbroadRootLayout,
          settingAbroadShowAbout, settingAutoNightMode, settingIreaderLab, settingPushSetting,
          settingShowReadProgress, settingSubscribeEntrance);
    }
    // Reached only through a break; the message uses the camel-case field name stored in
    // missingId, such as "Missing required view with ID: publicTitle", not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
