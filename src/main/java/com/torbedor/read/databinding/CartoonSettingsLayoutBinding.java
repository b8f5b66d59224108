/*
 * Holds typed references to the views of the cartoon_settings_layout screen, whose root is a
 * ZYShadowLinearLayout. The inflate overloads create the tree and delegate to bind. bind looks up
 * a SettingGroupLinearLayout, a ZYTitleBar, a Line_SlideText and two Line_SwitchButton views in a
 * fixed order, then either builds the binding or throws a NullPointerException for the first one
 * absent. The binding keeps no state besides these final references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SlideText;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CartoonSettingsLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final SettingGroupLinearLayout groupTitleIdStyle;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Line_SlideText settingConsumeId;

  /**
   * Looked up by R.id.setting_groupItem_read_h_book_cover. The mixed-case resource name becomes
   * this camel-case field name, which is also the text bind reports if the view is absent.
   */
  @NonNull
  public final Line_SwitchButton settingGroupItemReadHBookCover;

  @NonNull
  public final Line_SwitchButton settingProgressShowMode;

  public CartoonSettingsLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull SettingGroupLinearLayout groupTitleIdStyle, @NonNull ZYTitleBar publicTop,
      @NonNull Line_SlideText settingConsumeId,
      @NonNull Line_SwitchButton settingGroupItemReadHBookCover,
      @NonNull Line_SwitchButton settingProgressShowMode) {
    this.rootView = rootView;
    this.groupTitleIdStyle = groupTitleIdStyle;
    this.publicTop = publicTop;
    this.settingConsumeId = settingConsumeId;
    this.settingGroupItemReadHBookCover = settingGroupItemReadHBookCover;
    this.settingProgressShowMode = settingProgressShowMode;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added to parent
    // afterwards, and parent must then be non-null or addView throws.
    View root = inflater.inflate(R.layout.cartoon_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonSettingsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the missing view's name and leaves the block.
    String missingId;
    missingId: {
      // Lookup order decides which name is reported: if both the group and the title bar are
      // absent, the error names groupTitleIdStyle.
      SettingGroupLinearLayout groupTitleIdStyle = rootView.findViewById(R.id.group_title_id_style);
      if (groupTitleIdStyle == null) {
        missingId = "groupTitleIdStyle";
        break missingId;
      }

      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        missingId = "publicTop";
        break missingId;
      }

      Line_SlideText settingConsumeId = rootView.findViewById(R.id.setting_consume_id);
      if (settingConsumeId == null) {
        missingId = "settingConsumeId";
        break missingId;
      }

      Line_SwitchButton settingGroupItemReadHBookCover = rootView.findViewById(R.id.setting_groupItem_read_h_book_cover);
      if (settingGroupItemReadHBookCover == null) {
        missingId = "settingGroupItemReadHBookCover";
        break missingId;
      }

      Line_SwitchButton settingProgressShowMode = rootView.findViewById(R.id.setting_progress_show_mode);
      if (settingProgressShowMode == null) {
        missingId = "settingProgressShowMode";
        break missingId;
      }

      // The root is cast without a check, so a rootView of another type throws ClassCastException
      // here, after all lookups have passed.
      return new CartoonSettingsLayoutBinding((ZYShadowLinearLayout) rootView, groupTitleIdStyle,
          publicTop, settingConsumeId, settingGroupItemReadHBookCover, settingProgressShowMode);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
