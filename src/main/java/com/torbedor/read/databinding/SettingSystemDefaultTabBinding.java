/*
 * Inflates or wraps the setting_system_default_tab layout and exposes thirteen of its views as
 * final typed fields: two image views, a title bar, two LinearLayout rows, a text view, a bare
 * divider and six switch rows. inflate builds the tree and calls bind. bind looks up every id in
 * field-name order and throws a NullPointerException naming the first absent view. Otherwise it
 * builds the binding with the root cast to LinearLayout. No state beyond these view references is
 * kept.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SettingSystemDefaultTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlignJustified;

  @NonNull
  public final ImageView ivAlignRight;

  @NonNull
  public final ZYTitleBar publicTop;

  /**
   * settingLightId and settingLightIdContent are each found from the root, so bind succeeds
   * wherever the text view sits in the tree, whether or not it is inside this row.
   */
  @NonNull
  public final LinearLayout settingConsumeId;

  /**
   * Typed as plain View, so any view class at this id satisfies the lookup; bind can fail on it
   * only if it is absent.
   */
  @NonNull
  public final View settingConsumeIdBottomDivider;

  @NonNull
  public final Line_SwitchButton settingEnbalePullUpBack;

  @NonNull
  public final LinearLayout settingLightId;

  @NonNull
  public final TextView settingLightIdContent;

  @NonNull
  public final Line_SwitchButton settingProgressShowMode;

  /**
   * settingProgressShowMode and this field are separate switch rows with separate ids, and bind
   * requires both.
   */
  @NonNull
  public final Line_SwitchButton settingProgressShowModePer;

  /**
   * The group display binding has the same id name but types it as Line_CheckBox; each binding
   * casts to its own field type, so each layout must use the matching class at that id.
   */
  @NonNull
  public final Line_SwitchButton settingReadShowBottominfobarId;

  @NonNull
  public final Line_SwitchButton settingReadSimplifiedComplexKeyId;

  @NonNull
  public final Line_SwitchButton settingReadSoundKeyId;

  /**
   * Stores the fourteen references, root included, unchecked; bind ensures each one was found.
   */
  public SettingSystemDefaultTabBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAlignJustified, @NonNull ImageView ivAlignRight,
      @NonNull ZYTitleBar publicTop, @NonNull LinearLayout settingConsumeId,
      @NonNull View settingConsumeIdBottomDivider,
      @NonNull Line_SwitchButton settingEnbalePullUpBack, @NonNull LinearLayout settingLightId,
      @NonNull TextView settingLightIdContent,
      @NonNull Line_SwitchButton settingProgressShowMode,
      @NonNull Line_SwitchButton settingProgressShowModePer,
      @NonNull Line_SwitchButton settingReadShowBottominfobarId,
      @NonNull Line_SwitchButton settingReadSimplifiedComplexKeyId,
      @NonNull Line_SwitchButton settingReadSoundKeyId) {
    this.rootView = rootView;
    this.ivAlignJustified = ivAlignJustified;
    this.ivAlignRight = ivAlignRight;
    this.publicTop = publicTop;
    this.settingConsumeId = settingConsumeId;
    this.settingConsumeIdBottomDivider = settingConsumeIdBottomDivider;
    this.settingEnbalePullUpBack = settingEnbalePullUpBack;
    this.settingLightId = settingLightId;
    this.settingLightIdContent = settingLightIdContent;
    this.settingProgressShowMode = settingProgressShowMode;
    this.settingProgressShowModePer = settingProgressShowModePer;
    this.settingReadShowBottominfobarId = settingReadShowBottominfobarId;
    this.settingReadSimplifiedComplexKeyId = settingReadSimplifiedComplexKeyId;
    this.settingReadSoundKeyId = settingReadSoundKeyId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSystemDefaultTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSystemDefaultTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent, if present,
    // only supplies layout params at this step.
    View root = inflater.inflate(R.layout.setting_system_default_tab, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since this step runs only when attachToParent is true; the root
      // becomes the parent's last child before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSystemDefaultTabBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its name.
    int id;
    String missingId;
    // Thirteen lookups; any null breaks to the throw, so a partial binding is never built.
    missingId: {
      id = R.id.iv_align_justified;
      missingId = "ivAlignJustified";
      ImageView ivAlignJustified = rootView.findViewById(id);
      if (ivAlignJustified == null) {
        break missingId;
      }

      id = R.id.iv_align_right;
      missingId = "ivAlignRight";
      ImageView ivAlignRight = rootView.findViewById(id);
      if (ivAlignRight == null) {
        break missingId;
      }

      id = R.id.public_top;
      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.setting_consume_id;
      missingId = "settingConsumeId";
      LinearLayout settingConsumeId = rootView.findViewById(id);
      if (settingConsumeId == null) {
        break missingId;
      }

      // Unlike the typed lookups, this one cannot throw ClassCastException, because every view is
      // a View.
      id = R.id.setting_consume_id_bottom_divider;
      missingId = "settingConsumeIdBottomDivider";
      View settingConsumeIdBottomDivider = rootView.findViewById(id);
      if (settingConsumeIdBottomDivider == null) {
        break missingId;
      }

      id = R.id.setting_enbale_pull_up_back;
      missingId = "settingEnbalePullUpBack";
      Line_SwitchButton settingEnbalePullUpBack = rootView.findViewById(id);
      if (settingEnbalePullUpBack == null) {
        break missingId;
      }

      id = R.id.setting_light_id;
      missingId = "settingLightId";
      LinearLayout settingLightId = rootView.findViewById(id);
      if (settingLightId == null) {
        break missingId;
      }

      id = R.id.setting_light_id_content;
      missingId = "settingLightIdContent";
      TextView settingLightIdContent = rootView.findViewById(id);
      if (settingLightIdContent == null) {
        break missingId;
      }

      id = R.id.setting_progress_show_mode;
      missingId = "settingProgressShowMode";
      Line_SwitchButton settingProgressShowMode = rootView.findViewById(id);
      if (settingProgressShowMode == null) {
        break missingId;
      }

      id = R.id.setting_progress_show_mode_per;
      missingId = "settingProgressShowModePer";
      Line_SwitchButton settingProgressShowModePer = rootView.findViewById(id);
      if (settingProgressShowModePer == null) {
        break missingId;
      }

      id = R.id.setting_read_show_bottominfobar_id;
      missingId = "settingReadShowBottominfobarId";
      Line_SwitchButton settingReadShowBottominfobarId = rootView.findViewById(id);
      if (settingReadShowBottominfobarId == null) {
        break missingId;
      }

      id = R.id.setting_read_simplified_complex_key_id;
      missingId = "settingReadSimplifiedComplexKeyId";
      Line_SwitchButton settingReadSimplifiedComplexKeyId = rootView.findViewById(id);
      if (settingReadSimplifiedComplexKeyId == null) {
        break missingId;
      }

      id = R.id.setting_read_sound_key_id;
      missingId = "settingReadSoundKeyId";
      Line_SwitchButton settingReadSoundKeyId = rootView.findViewById(id);
      if (settingReadSoundKeyId == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new SettingSystemDefaultTabBinding((LinearLayout) rootView, ivAlignJustified,
          ivAlignRight, publicTop, settingConsumeId, settingConsumeIdBottomDivider,
          settingEnbalePullUpBack, settingLightId, settingLightIdContent, settingProgressShowMode,
          settingProgressShowModePer, settingReadShowBottominfobarId,
          settingReadSimplifiedComplexKeyId, settingReadSoundKeyId);
    }
    // missingId names the first absent view in lookup order; for example, if both iv_align_right
    // and setting_read_sound_key_id are missing, the message is "Missing required view with ID:
    // ivAlignRight".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
