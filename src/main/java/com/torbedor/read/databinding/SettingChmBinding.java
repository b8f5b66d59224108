/*
 * Binds the setting_chm layout to typed fields: a shadowed root, a title bar, two group headers,
 * three slide-text rows and two switch rows. inflate creates the tree and passes it to bind. bind
 * checks each child by id in a fixed order, throws on the first one missing, and otherwise builds
 * the binding, whose final fields never change afterwards.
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

public final class SettingChmBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final SettingGroupLinearLayout groupTitleIdOther;

  /**
   * Looked up under R.id.group_title_id_protect_eyes, so this field's name and its id differ.
   */
  @NonNull
  public final SettingGroupLinearLayout groupTitleIdWelroDor;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final Line_SlideText settingLightId;

  /**
   * Looked up under R.id.setting_protect_eyes_id; settingLightId and settingSleepId use ids that
   * match their names.
   */
  @NonNull
  public final Line_SlideText settingWelroDorId;

  @NonNull
  public final Line_SwitchButton settingReadShowImmersiveId;

  @NonNull
  public final Line_SwitchButton settingReadShowStateId;

  @NonNull
  public final Line_SlideText settingSleepId;

  /**
   * Stores the nine references as given; the non-null guarantee comes from bind's checks, not from
   * this constructor.
   */
  public SettingChmBinding(@NonNull ZYShadowLinearLayout rootView,
                           @NonNull SettingGroupLinearLayout groupTitleIdOther,
                           @NonNull SettingGroupLinearLayout groupTitleIdWelroDor,
                           @NonNull ZYTitleBar publicTop, @NonNull Line_SlideText settingLightId,
                           @NonNull Line_SlideText settingWelroDorId,
                           @NonNull Line_SwitchButton settingReadShowImmersiveId,
                           @NonNull Line_SwitchButton settingReadShowStateId,
                           @NonNull Line_SlideText settingSleepId) {
    this.rootView = rootView;
    this.groupTitleIdOther = groupTitleIdOther;
    this.groupTitleIdWelroDor = groupTitleIdWelroDor;
    this.publicTop = publicTop;
    this.settingLightId = settingLightId;
    this.settingWelroDorId = settingWelroDorId;
    this.settingReadShowImmersiveId = settingReadShowImmersiveId;
    this.settingReadShowStateId = settingReadShowStateId;
    this.settingSleepId = settingSleepId;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingChmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingChmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what comes back; parent, when given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.setting_chm, parent, false);
    // A true attachToParent needs a non-null parent; the addView below is the only place it is
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingChmBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.group_title_id_other;
      SettingGroupLinearLayout groupTitleIdOther = rootView.findViewById(id);
      if (groupTitleIdOther == null) {
        missingId = "groupTitleIdOther";
        break missingId;
      }

      // A failed lookup here is reported as groupTitleIdWelroDor, the field's name, not the id's
      // name.
      id = R.id.group_title_id_protect_eyes;
      SettingGroupLinearLayout groupTitleIdWelroDor = rootView.findViewById(id);
      if (groupTitleIdWelroDor == null) {
        missingId = "groupTitleIdWelroDor";
        break missingId;
      }

      id = R.id.public_top;
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        missingId = "publicTop";
        break missingId;
      }

      id = R.id.setting_light_id;
      Line_SlideText settingLightId = rootView.findViewById(id);
      if (settingLightId == null) {
        missingId = "settingLightId";
        break missingId;
      }

      id = R.id.setting_protect_eyes_id;
      Line_SlideText settingWelroDorId = rootView.findViewById(id);
      if (settingWelroDorId == null) {
        missingId = "settingWelroDorId";
        break missingId;
      }

      // The two Line_SwitchButton lookups come after the three Line_SlideText ones are mixed in by
      // id order; a wrong widget type at either id throws ClassCastException at the assignment.
      id = R.id.setting_read_show_immersive_id;
      Line_SwitchButton settingReadShowImmersiveId = rootView.findViewById(id);
      if (settingReadShowImmersiveId == null) {
        missingId = "settingReadShowImmersiveId";
        break missingId;
      }

      id = R.id.setting_read_show_state_id;
      Line_SwitchButton settingReadShowStateId = rootView.findViewById(id);
      if (settingReadShowStateId == null) {
        missingId = "settingReadShowStateId";
        break missingId;
      }

      id = R.id.setting_sleep_id;
      Line_SlideText settingSleepId = rootView.findViewById(id);
      if (settingSleepId == null) {
        missingId = "settingSleepId";
        break missingId;
      }

      // Casting the root to ZYShadowLinearLayout throws ClassCastException if the layout's top
      // view is of another type.
      return new SettingChmBinding((ZYShadowLinearLayout) rootView, groupTitleIdOther,
          groupTitleIdWelroDor, publicTop, settingLightId, settingWelroDorId,
          settingReadShowImmersiveId, settingReadShowStateId, settingSleepId);
    }
    // Example: a tree without setting_sleep_id passes the first seven checks and throws "Missing
    // required view with ID: settingSleepId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
