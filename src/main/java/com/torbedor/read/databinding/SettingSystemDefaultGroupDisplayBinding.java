/*
 * Inflates or wraps the setting_system_default_group_display layout and keeps final typed
 * references to its title bar, scroll container, one switch row and five check-box rows. Objects
 * come from inflate, which passes the new root to bind, or from bind called directly on an
 * existing tree. bind checks each id in turn and throws a NullPointerException naming the first
 * one absent. Otherwise it passes every view to the constructor, with the root cast to
 * LinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemDefaultGroupDisplayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field has the same name as its type; Java resolves the name by context, so it means this
   * field in expressions and the class in declarations.
   */
  @NonNull
  public final ZYTitleBar ZYTitleBar;

  /**
   * This is the only Line_SwitchButton here; the other five settingReadShow fields are
   * Line_CheckBox, and each layout view must be the class its field declares, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final Line_SwitchButton settingReadShowBattarytypeId;

  @NonNull
  public final Line_CheckBox settingReadShowBottominfobarId;

  @NonNull
  public final Line_CheckBox settingReadShowImmersiveId;

  @NonNull
  public final Line_CheckBox settingReadShowOrientation;

  @NonNull
  public final Line_CheckBox settingReadShowStateId;

  @NonNull
  public final Line_CheckBox settingReadShowTopinfobarId;

  /**
   * The scroll container is looked up by its own id, separately from the LinearLayout passed in as
   * the root.
   */
  @NonNull
  public final NestedScrollView svSettingShowinfoRootview;

  /**
   * Stores the eight references unchecked; only bind ensures they are non-null.
   */
  public SettingSystemDefaultGroupDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull ZYTitleBar ZYTitleBar,
      @NonNull Line_SwitchButton settingReadShowBattarytypeId,
      @NonNull Line_CheckBox settingReadShowBottominfobarId,
      @NonNull Line_CheckBox settingReadShowImmersiveId,
      @NonNull Line_CheckBox settingReadShowOrientation,
      @NonNull Line_CheckBox settingReadShowStateId,
      @NonNull Line_CheckBox settingReadShowTopinfobarId,
      @NonNull NestedScrollView svSettingShowinfoRootview) {
    this.rootView = rootView;
    this.ZYTitleBar = ZYTitleBar;
    this.settingReadShowBattarytypeId = settingReadShowBattarytypeId;
    this.settingReadShowBottominfobarId = settingReadShowBottominfobarId;
    this.settingReadShowImmersiveId = settingReadShowImmersiveId;
    this.settingReadShowOrientation = settingReadShowOrientation;
    this.settingReadShowStateId = settingReadShowStateId;
    this.settingReadShowTopinfobarId = settingReadShowTopinfobarId;
    this.svSettingShowinfoRootview = svSettingShowinfoRootview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSystemDefaultGroupDisplayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemDefaultGroupDisplayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here because attachToRoot is false;
    // attaching is a separate step so the returned view stays the layout root.
    View root = inflater.inflate(R.layout.setting_system_default_group_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSystemDefaultGroupDisplayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    // Seven lookups in field-name order, starting with the title bar; a null at any of them leaves
    // the block early and skips the constructor.
    missingId: {
      id = R.id.ZYTitleBar;
      missingId = "ZYTitleBar";
      // If this id belongs to a view that is not a ZYTitleBar, the cast in this assignment throws
      // ClassCastException rather than reaching the null check.
      ZYTitleBar ZYTitleBar = rootView.findViewById(id);
      if (ZYTitleBar == null) {
        break missingId;
      }

      id = R.id.setting_read_show_battarytype_id;
      missingId = "settingReadShowBattarytypeId";
      Line_SwitchButton settingReadShowBattarytypeId = rootView.findViewById(id);
      if (settingReadShowBattarytypeId == null) {
        break missingId;
      }

      id = R.id.setting_read_show_bottominfobar_id;
      missingId = "settingReadShowBottominfobarId";
      Line_CheckBox settingReadShowBottominfobarId = rootView.findViewById(id);
      if (settingReadShowBottominfobarId == null) {
        break missingId;
      }

      id = R.id.setting_read_show_immersive_id;
      missingId = "settingReadShowImmersiveId";
      Line_CheckBox settingReadShowImmersiveId = rootView.findViewById(id);
      if (settingReadShowImmersiveId == null) {
        break missingId;
      }

      id = R.id.setting_read_show_orientation;
      missingId = "settingReadShowOrientation";
      Line_CheckBox settingReadShowOrientation = rootView.findViewById(id);
      if (settingReadShowOrientation == null) {
        break missingId;
      }

      id = R.id.setting_read_show_state_id;
      missingId = "settingReadShowStateId";
      Line_CheckBox settingReadShowStateId = rootView.findViewById(id);
      if (settingReadShowStateId == null) {
        break missingId;
      }

      id = R.id.setting_read_show_topinfobar_id;
      missingId = "settingReadShowTopinfobarId";
      Line_CheckBox settingReadShowTopinfobarId = rootView.findViewById(id);
      if (settingReadShowTopinfobarId == null) {
        break missingId;
      }

      id = R.id.sv_setting_showinfo_rootview;
      missingId = "svSettingShowinfoRootview";
      NestedScrollView svSettingShowinfoRootview = rootView.findViewById(id);
      if (svSettingShowinfoRootview == null) {
        break missingId;
      }

      return new SettingSystemDefaultGroupDisplayBinding((LinearLayout) rootView, ZYTitleBar,
          settingReadShowBattarytypeId, settingReadShowBottominfobarId,
          settingReadShowImmersiveId, settingReadShowOrientation, settingReadShowStateId,
          settingReadShowTopinfobarId, svSettingShowinfoRootview);
    }
    // Reached only through a break; for example, a layout lacking setting_read_show_state_id
    // reports "Missing required view with ID: settingReadShowStateId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
