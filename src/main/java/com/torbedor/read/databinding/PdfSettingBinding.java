/*
 * Wraps the pdf_setting layout: inflate builds the view tree, and bind finds four required
 * children under the root and keeps them, with the root, in final fields. Both inflate overloads
 * end in bind. An instance built through them therefore holds non-null references to views of one
 * tree. A missing child makes bind throw, and a root that is not a ZYShadowLinearLayout fails its
 * cast, so no partial holder is returned.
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

public final class PdfSettingBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final SettingGroupLinearLayout groupTitle;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Line_SwitchButton settingReadShowState;

  @NonNull
  public final Line_SlideText settingVersion;

  public PdfSettingBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull SettingGroupLinearLayout groupTitle, @NonNull ZYTitleBar publicTop,
      @NonNull Line_SwitchButton settingReadShowState, @NonNull Line_SlideText settingVersion) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.publicTop = publicTop;
    this.settingReadShowState = settingReadShowState;
    this.settingVersion = settingVersion;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.pdf_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfSettingBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is absent.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw, with missingId naming
    // that view. If both public_top and setting_version_id were absent, only publicTop would be
    // reported, because it is checked first.
    missing: {
      missingId = "groupTitleIdStyle";
      SettingGroupLinearLayout groupTitle = rootView.findViewById(R.id.group_title_id_style);
      if (groupTitle == null) {
        break missing;
      }

      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        break missing;
      }

      missingId = "settingReadShowStateId";
      Line_SwitchButton settingReadShowState = rootView.findViewById(R.id.setting_read_show_state_id);
      if (settingReadShowState == null) {
        break missing;
      }

      missingId = "settingVersionId";
      Line_SlideText settingVersion = rootView.findViewById(R.id.setting_version_id);
      if (settingVersion == null) {
        break missing;
      }

      return new PdfSettingBinding((ZYShadowLinearLayout) rootView, groupTitle, publicTop,
          settingReadShowState, settingVersion);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
