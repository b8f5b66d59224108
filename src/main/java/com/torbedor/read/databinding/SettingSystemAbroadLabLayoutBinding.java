/*
 * Inflates the setting_system_abroad_lab_layout tree and exposes its title bar, one group, two
 * text views and four setting rows as typed final fields. Either inflate overload creates the tree
 * and passes its root to bind. bind finds each child by id in field-name order and throws naming
 * the first one absent. The root itself must be a ZYShadowLinearLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemAbroadLabLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ZYShadowLinearLayout, so the layout's
   * root element must be that class or a subclass of it.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final SettingGroupLinearLayout groupTitleIdStyle;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final TextView settingLabAbout;

  @NonNull
  public final TextView settingLabAboutTip;

  @NonNull
  public final Line_SwitchButton settingShakeOpenBook;

  @NonNull
  public final Line_SwitchButton settingShakeRecoverBook;

  @NonNull
  public final Line_SlideText settingShakeRecoverMode;

  @NonNull
  public final Line_SwitchButton settingShakeSortBook;

  /**
   * Stores the nine references unchecked; bind is what ensures each one was found.
   */
  public SettingSystemAbroadLabLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull SettingGroupLinearLayout groupTitleIdStyle, @NonNull ZYTitleBar publicTop,
      @NonNull TextView settingLabAbout, @NonNull TextView settingLabAboutTip,
      @NonNull Line_SwitchButton settingShakeOpenBook,
      @NonNull Line_SwitchButton settingShakeRecoverBook,
      @NonNull Line_SlideText settingShakeRecoverMode,
      @NonNull Line_SwitchButton settingShakeSortBook) {
    this.rootView = rootView;
    this.groupTitleIdStyle = groupTitleIdStyle;
    this.publicTop = publicTop;
    this.settingLabAbout = settingLabAbout;
    this.settingLabAboutTip = settingLabAboutTip;
    this.settingShakeOpenBook = settingShakeOpenBook;
    this.settingShakeRecoverBook = settingShakeRecoverBook;
    this.settingShakeRecoverMode = settingShakeRecoverMode;
    this.settingShakeSortBook = settingShakeSortBook;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSystemAbroadLabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemAbroadLabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent build the root's layout params while keeping the
    // return value the layout root; attaching happens next, only on request.
    View root = inflater.inflate(R.layout.setting_system_abroad_lab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSystemAbroadLabLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    // Eight lookups; any null breaks out of this block to the throw and skips the constructor.
    missingId: {
      id = R.id.group_title_id_style;
      missingId = "groupTitleIdStyle";
      SettingGroupLinearLayout groupTitleIdStyle = rootView.findViewById(id);
      if (groupTitleIdStyle == null) {
        break missingId;
      }

      id = R.id.public_top;
      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        break missingId;
      }

      // A TextView field accepts any TextView subclass at this id; a view of an unrelated class
      // throws ClassCastException at the assignment, not the NullPointerException below.
      id = R.id.setting_lab_about;
      missingId = "settingLabAbout";
      TextView settingLabAbout = rootView.findViewById(id);
      if (settingLabAbout == null) {
        break missingId;
      }

      id = R.id.setting_lab_about_tip;
      missingId = "settingLabAboutTip";
      TextView settingLabAboutTip = rootView.findViewById(id);
      if (settingLabAboutTip == null) {
        break missingId;
      }

      id = R.id.setting_shake_open_book;
      missingId = "settingShakeOpenBook";
      Line_SwitchButton settingShakeOpenBook = rootView.findViewById(id);
      if (settingShakeOpenBook == null) {
        break missingId;
      }

      id = R.id.setting_shake_recover_book;
      missingId = "settingShakeRecoverBook";
      Line_SwitchButton settingShakeRecoverBook = rootView.findViewById(id);
      if (settingShakeRecoverBook == null) {
        break missingId;
      }

      id = R.id.setting_shake_recover_mode;
      missingId = "settingShakeRecoverMode";
      Line_SlideText settingShakeRecoverMode = rootView.findViewById(id);
      if (settingShakeRecoverMode == null) {
        break missingId;
      }

      id = R.id.setting_shake_sort_book;
      missingId = "settingShakeSortBook";
      Line_SwitchButton settingShakeSortBook = rootView.findViewById(id);
      if (settingShakeSortBook == null) {
        break missingId;
      }

      // Runs only if all eight lookups found a view; the root cast throws ClassCastException if
      // the layout root is not a ZYShadowLinearLayout.
      return new SettingSystemAbroadLabLayoutBinding((ZYShadowLinearLayout) rootView,
          groupTitleIdStyle, publicTop, settingLabAbout, settingLabAboutTip, settingShakeOpenBook,
          settingShakeRecoverBook, settingShakeRecoverMode, settingShakeSortBook);
    }
    // missingId holds the name set just before the failing lookup; for example, a layout without
    // setting_lab_about_tip yields "Missing required view with ID: settingLabAboutTip".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
