/*
 * Binds the setting_protect_eyes_layout layout to typed fields: a ThemeLinearLayout root holding
 * two text buttons, a group header, three Setting_Seekbar rows, a switch, two inner LinearLayouts
 * and a ScrollView. Both inflate methods create the tree and pass it to bind. bind checks the ten
 * children in a fixed order, throws a NullPointerException naming the first one missing, and
 * otherwise returns a binding whose final fields never change.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.ui.extension.view.GroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class SettingWelroDorLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ThemeLinearLayout; getRoot returns this same reference.
   */
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  /**
   * Looked up under R.id.group_title_id_protect_eyes and typed here as GroupLinearLayout, while
   * SettingChmBinding reads the same id name as a SettingGroupLinearLayout from its own layout.
   */
  @NonNull
  public final GroupLinearLayout groupTitleIdWelroDor;

  @NonNull
  public final AppCompatTextView settingDefault;

  /**
   * settingWelroDorAlpha, settingWelroDorColor and settingWelroDorScreenBrightness are each looked
   * up under the matching setting_protect_eyes_* id, so field names and ids differ.
   */
  @NonNull
  public final Setting_Seekbar settingWelroDorAlpha;

  @NonNull
  public final Setting_Seekbar settingWelroDorColor;

  @NonNull
  public final LinearLayout settingWelroDorIntroductionLine;

  @NonNull
  public final Setting_Seekbar settingWelroDorScreenBrightness;

  @NonNull
  public final Line_SwitchButton settingWelroDorSwitch;

  @NonNull
  public final LinearLayout settingWelroDorSwitchRootview;

  /**
   * The ScrollView found under R.id.sv_root; it is a child of rootView, not the root itself.
   */
  @NonNull
  public final ScrollView svRoot;

  public SettingWelroDorLayoutBinding(@NonNull ThemeLinearLayout rootView,
      @NonNull AppCompatTextView cancel,
      @NonNull GroupLinearLayout groupTitleIdWelroDor,
      @NonNull AppCompatTextView settingDefault,
      @NonNull Setting_Seekbar settingWelroDorAlpha,
      @NonNull Setting_Seekbar settingWelroDorColor,
      @NonNull LinearLayout settingWelroDorIntroductionLine,
      @NonNull Setting_Seekbar settingWelroDorScreenBrightness,
      @NonNull Line_SwitchButton settingWelroDorSwitch,
      @NonNull LinearLayout settingWelroDorSwitchRootview, @NonNull ScrollView svRoot) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.groupTitleIdWelroDor = groupTitleIdWelroDor;
    this.settingDefault = settingDefault;
    this.settingWelroDorAlpha = settingWelroDorAlpha;
    this.settingWelroDorColor = settingWelroDorColor;
    this.settingWelroDorIntroductionLine = settingWelroDorIntroductionLine;
    this.settingWelroDorScreenBrightness = settingWelroDorScreenBrightness;
    this.settingWelroDorSwitch = settingWelroDorSwitch;
    this.settingWelroDorSwitchRootview = settingWelroDorSwitchRootview;
    this.svRoot = svRoot;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingWelroDorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes yield no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingWelroDorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This binding reads R.layout.setting_protect_eyes_layout; attachToRoot stays false so the
    // returned view is the inflated root.
    View root = inflater.inflate(R.layout.setting_protect_eyes_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingWelroDorLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      // The first of ten checks; each later lookup runs only if every earlier one found its view.
      id = R.id.cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        missingId = "cancel";
        break missingId;
      }

      id = R.id.group_title_id_protect_eyes;
      GroupLinearLayout groupTitleIdWelroDor = rootView.findViewById(id);
      if (groupTitleIdWelroDor == null) {
        missingId = "groupTitleIdWelroDor";
        break missingId;
      }

      id = R.id.setting_default;
      AppCompatTextView settingDefault = rootView.findViewById(id);
      if (settingDefault == null) {
        missingId = "settingDefault";
        break missingId;
      }

      id = R.id.setting_protect_eyes_alpha;
      Setting_Seekbar settingWelroDorAlpha = rootView.findViewById(id);
      if (settingWelroDorAlpha == null) {
        missingId = "settingWelroDorAlpha";
        break missingId;
      }

      id = R.id.setting_protect_eyes_color;
      Setting_Seekbar settingWelroDorColor = rootView.findViewById(id);
      if (settingWelroDorColor == null) {
        missingId = "settingWelroDorColor";
        break missingId;
      }

      id = R.id.setting_protect_eyes_introduction_line;
      LinearLayout settingWelroDorIntroductionLine = rootView.findViewById(id);
      if (settingWelroDorIntroductionLine == null) {
        missingId = "settingWelroDorIntroductionLine";
        break missingId;
      }

      // The id keeps the capital B of screenBrightness, while the reported name is
      // settingWelroDorScreenBrightness.
      id = R.id.setting_protect_eyes_screenBrightness;
      Setting_Seekbar settingWelroDorScreenBrightness = rootView.findViewById(id);
      if (settingWelroDorScreenBrightness == null) {
        missingId = "settingWelroDorScreenBrightness";
        break missingId;
      }

      id = R.id.setting_protect_eyes_switch;
      Line_SwitchButton settingWelroDorSwitch = rootView.findViewById(id);
      if (settingWelroDorSwitch == null) {
        missingId = "settingWelroDorSwitch";
        break missingId;
      }

      id = R.id.setting_protect_eyes_switch_rootview;
      LinearLayout settingWelroDorSwitchRootview = rootView.findViewById(id);
      if (settingWelroDorSwitchRootview == null) {
        missingId = "settingWelroDorSwitchRootview";
        break missingId;
      }

      // The last check; if only svRoot is missing, the nine lookups before it all succeed and the
      // message names svRoot.
      id = R.id.sv_root;
      ScrollView svRoot = rootView.findViewById(id);
      if (svRoot == null) {
        missingId = "svRoot";
        break missingId;
      }

      // The cast needs a ThemeLinearLayout at the layout's top; any other root type throws
      // ClassCastException here.
      return new SettingWelroDorLayoutBinding((ThemeLinearLayout) rootView, cancel,
          groupTitleIdWelroDor, settingDefault, settingWelroDorAlpha,
          settingWelroDorColor, settingWelroDorIntroductionLine,
          settingWelroDorScreenBrightness, settingWelroDorSwitch,
          settingWelroDorSwitchRootview, svRoot);
    }
    // Example: a tree lacking setting_protect_eyes_alpha passes cancel, group and default, then
    // throws "Missing required view with ID: settingWelroDorAlpha".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
