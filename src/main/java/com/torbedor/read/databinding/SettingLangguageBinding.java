/*
 * Binds the setting_langguage layout, a shadowed root with a title bar and a ListView, to typed
 * fields. Both inflate methods create the tree and hand it to bind, which looks up publicTop first
 * and the list second, throws a NullPointerException naming the first one missing, and otherwise
 * returns a binding whose fields stay fixed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingLangguageBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final ListView settingLangguageListview;

  public SettingLangguageBinding(@NonNull ZYShadowLinearLayout rootView,
                                 @NonNull ZYTitleBar publicTop,
                                 @NonNull ListView settingLangguageListview) {
    this.rootView = rootView;
    this.publicTop = publicTop;
    this.settingLangguageListview = settingLangguageListview;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLangguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLangguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; parent, when given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.setting_langguage, parent, false);
    // attachToParent true needs a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLangguageBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.public_top;
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        missingId = "publicTop";
        break missingId;
      }

      id = R.id.setting_langguage_listview;
      // Reached only after publicTop was found; if both views are missing, the message names
      // publicTop alone.
      ListView settingLangguageListview = rootView.findViewById(id);
      if (settingLangguageListview == null) {
        missingId = "settingLangguageListview";
        break missingId;
      }

      // The cast requires the layout's root to be a ZYShadowLinearLayout, or ClassCastException is
      // thrown.
      return new SettingLangguageBinding((ZYShadowLinearLayout) rootView, publicTop,
          settingLangguageListview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
