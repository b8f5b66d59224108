/*
 * Holds typed references to the views of the setting_account layout: a shadowed root, a title bar,
 * one group header and eight checkbox rows. Callers either inflate the layout through one of the
 * two inflate methods or hand an already inflated tree to bind. Both paths end in bind, which
 * looks up every child by id and passes them all to the constructor. Once built, the binding only
 * exposes these views; it keeps no other state and does no further lookups.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_ComponentCheckBox;
import com.torbedor.iReader.ui.extension.view.SettingGroupLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingAccountBinding implements ViewBinding {
  /**
   * The same view that was handed to bind, cast to ZYShadowLinearLayout; getRoot returns this
   * reference unchanged.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  /**
   * Looked up under R.id.cancel_account_id; a failed lookup is reported as cancelAccountId, not by
   * this field's name.
   */
  @NonNull
  public final Line_ComponentCheckBox cancelAccount;

  @NonNull
  public final SettingGroupLinearLayout groupTitleOtherPlatform;

  @NonNull
  public final ZYTitleBar publicTop;

  /**
   * The seven settingAccount*Bind rows from here on are each looked up under the matching
   * setting_account_*_bind id, and all are Line_ComponentCheckBox views.
   */
  @NonNull
  public final Line_ComponentCheckBox settingAccountFbBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountGpBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountHuaweiBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountLineBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountMailBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountPhoneBind;

  @NonNull
  public final Line_ComponentCheckBox settingAccountWxBind;

  public SettingAccountBinding(@NonNull ZYShadowLinearLayout rootView,
                               @NonNull Line_ComponentCheckBox cancelAccount,
                               @NonNull SettingGroupLinearLayout groupTitleOtherPlatform,
                               @NonNull ZYTitleBar publicTop,
                               @NonNull Line_ComponentCheckBox settingAccountFbBind,
                               @NonNull Line_ComponentCheckBox settingAccountGpBind,
                               @NonNull Line_ComponentCheckBox settingAccountHuaweiBind,
                               @NonNull Line_ComponentCheckBox settingAccountLineBind,
                               @NonNull Line_ComponentCheckBox settingAccountMailBind,
                               @NonNull Line_ComponentCheckBox settingAccountPhoneBind,
                               @NonNull Line_ComponentCheckBox settingAccountWxBind) {
    this.rootView = rootView;
    this.cancelAccount = cancelAccount;
    this.groupTitleOtherPlatform = groupTitleOtherPlatform;
    this.publicTop = publicTop;
    this.settingAccountFbBind = settingAccountFbBind;
    this.settingAccountGpBind = settingAccountGpBind;
    this.settingAccountHuaweiBind = settingAccountHuaweiBind;
    this.settingAccountLineBind = settingAccountLineBind;
    this.settingAccountMailBind = settingAccountMailBind;
    this.settingAccountPhoneBind = settingAccountPhoneBind;
    this.settingAccountWxBind = settingAccountWxBind;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no parent to build LayoutParams
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies LayoutParams
    // and the returned view is the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.setting_account, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child throws only once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static SettingAccountBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup that comes back null records a name and breaks out of this labeled block to the
    // throw below; passing every check reaches the return instead, so the throw runs only for a
    // missing view.
    missingId: {
      id = R.id.cancel_account_id;
      // findViewById searches rootView and its descendants; a view with this id but of another
      // class fails with ClassCastException at this assignment, not through the null branch.
      Line_ComponentCheckBox cancelAccount = rootView.findViewById(id);
      if (cancelAccount == null) {
        missingId = "cancelAccountId";
        break missingId;
      }

      // The checks run in this fixed order, so when several views are missing only the first one
      // is named.
      id = R.id.group_title_other_platform;
      SettingGroupLinearLayout groupTitleOtherPlatform = rootView.findViewById(id);
      if (groupTitleOtherPlatform == null) {
        missingId = "groupTitleOtherPlatform";
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        missingId = "publicTop";
        break missingId;
      }

      id = R.id.setting_account_fb_bind;
      Line_ComponentCheckBox settingAccountFbBind = rootView.findViewById(id);
      if (settingAccountFbBind == null) {
        missingId = "settingAccountFbBind";
        break missingId;
      }

      id = R.id.setting_account_gp_bind;
      Line_ComponentCheckBox settingAccountGpBind = rootView.findViewById(id);
      if (settingAccountGpBind == null) {
        missingId = "settingAccountGpBind";
        break missingId;
      }

      id = R.id.setting_account_huawei_bind;
      Line_ComponentCheckBox settingAccountHuaweiBind = rootView.findViewById(id);
      if (settingAccountHuaweiBind == null) {
        missingId = "settingAccountHuaweiBind";
        break missingId;
      }

      id = R.id.setting_account_line_bind;
      Line_ComponentCheckBox settingAccountLineBind = rootView.findViewById(id);
      if (settingAccountLineBind == null) {
        missingId = "settingAccountLineBind";
        break missingId;
      }

      id = R.id.setting_account_mail_bind;
      Line_ComponentCheckBox settingAccountMailBind = rootView.findViewById(id);
      if (settingAccountMailBind == null) {
        missingId = "settingAccountMailBind";
        break missingId;
      }

      id = R.id.setting_account_phone_bind;
      Line_ComponentCheckBox settingAccountPhoneBind = rootView.findViewById(id);
      if (settingAccountPhoneBind == null) {
        missingId = "settingAccountPhoneBind";
        break missingId;
      }

      id = R.id.setting_account_wx_bind;
      Line_ComponentCheckBox settingAccountWxBind = rootView.findViewById(id);
      if (settingAccountWxBind == null) {
        missingId = "settingAccountWxBind";
        break missingId;
      }

      // The cast assumes the layout's root is a ZYShadowLinearLayout; any other root type fails
      // here with ClassCastException, after all the children were found.
      return new SettingAccountBinding((ZYShadowLinearLayout) rootView, cancelAccount,
          groupTitleOtherPlatform, publicTop, settingAccountFbBind, settingAccountGpBind,
          settingAccountHuaweiBind, settingAccountLineBind, settingAccountMailBind,
          settingAccountPhoneBind, settingAccountWxBind);
    }
    // Example: a tree lacking setting_account_mail_bind passes the first seven checks and throws
    // "Missing required view with ID: settingAccountMailBind".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
