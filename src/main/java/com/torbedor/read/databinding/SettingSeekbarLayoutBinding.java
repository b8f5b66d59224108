/*
 * Binds the setting_seekbar_layout layout to typed fields: a LinearLayout root, a nested
 * LinearLayout group, two TextViews and a Slider. Both inflate methods create the tree and pass it
 * to bind. bind checks detail, group, seek and show in that order, throws a NullPointerException
 * naming the first one missing, and otherwise returns a binding whose fields stay fixed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class SettingSeekbarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView settingSeekbarDetail;

  /**
   * A second LinearLayout found by id under the root; it is a separate view from rootView, even
   * though both have the same type.
   */
  @NonNull
  public final LinearLayout settingSeekbarGroup;

  /**
   * Typed as the Slider class imported from the extension view package; a view of another class at
   * R.id.setting_seekbar_seek fails with ClassCastException in bind.
   */
  @NonNull
  public final Slider settingSeekbarSeek;

  @NonNull
  public final TextView settingSeekbarShow;

  public SettingSeekbarLayoutBinding(@NonNull LinearLayout rootView,
                                     @NonNull TextView settingSeekbarDetail,
                                     @NonNull LinearLayout settingSeekbarGroup,
                                     @NonNull Slider settingSeekbarSeek,
                                     @NonNull TextView settingSeekbarShow) {
    this.rootView = rootView;
    this.settingSeekbarDetail = settingSeekbarDetail;
    this.settingSeekbarGroup = settingSeekbarGroup;
    this.settingSeekbarSeek = settingSeekbarSeek;
    this.settingSeekbarShow = settingSeekbarShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.setting_seekbar_layout, parent, false);
    // attachToParent true requires a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSeekbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.setting_seekbar_detail;
      TextView settingSeekbarDetail = rootView.findViewById(id);
      if (settingSeekbarDetail == null) {
        missingId = "settingSeekbarDetail";
        break missingId;
      }

      // findViewById also matches rootView itself, so the group lookup could return the root only
      // if both carried this id.
      id = R.id.setting_seekbar_group;
      LinearLayout settingSeekbarGroup = rootView.findViewById(id);
      if (settingSeekbarGroup == null) {
        missingId = "settingSeekbarGroup";
        break missingId;
      }

      id = R.id.setting_seekbar_seek;
      Slider settingSeekbarSeek = rootView.findViewById(id);
      if (settingSeekbarSeek == null) {
        missingId = "settingSeekbarSeek";
        break missingId;
      }

      id = R.id.setting_seekbar_show;
      TextView settingSeekbarShow = rootView.findViewById(id);
      if (settingSeekbarShow == null) {
        missingId = "settingSeekbarShow";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // children were found.
      return new SettingSeekbarLayoutBinding((LinearLayout) rootView, settingSeekbarDetail,
          settingSeekbarGroup, settingSeekbarSeek, settingSeekbarShow);
    }
    // Example: a tree missing both setting_seekbar_seek and setting_seekbar_show passes the first
    // two checks and throws naming settingSeekbarSeek only, since the checks stop at the first
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
