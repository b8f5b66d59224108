/*
 * Binds the font and display settings popup into final fields. These are two brightness icons, a
 * custom font-size seek control, a brightness Slider, and style and theme rows with their labels
 * and more icons. Inflate builds the tree, attaches it on request and hands the root to bind. Bind
 * checks ten ids in field order and throws on the first one absent, so a returned binding has
 * every field set.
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

import com.torbedor.iReader.View.box.Line_Aliquots_Seek;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopFontSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  /**
   * findViewById is generic, so a view of another type under font_size_id throws
   * ClassCastException at the assignment in bind, not a NullPointerException.
   */
  @NonNull
  public final Line_Aliquots_Seek fontSizeId;

  @NonNull
  public final Slider readBrightAdjustGroupId;

  @NonNull
  public final LinearLayout readStyle;

  @NonNull
  public final TextView readStyleHVLayout;

  @NonNull
  public final TextView readStyleLanguage;

  @NonNull
  public final ImageView readStyleMore;

  @NonNull
  public final LinearLayout readTheme;

  @NonNull
  public final ImageView readThemeMore;

  public PopFontSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView brightLeftIcon,
      @NonNull ImageView brightRightIcon, @NonNull Line_Aliquots_Seek fontSizeId,
      @NonNull Slider readBrightAdjustGroupId, @NonNull LinearLayout readStyle,
      @NonNull TextView readStyleHVLayout, @NonNull TextView readStyleLanguage,
      @NonNull ImageView readStyleMore, @NonNull LinearLayout readTheme,
      @NonNull ImageView readThemeMore) {
    this.rootView = rootView;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.fontSizeId = fontSizeId;
    this.readBrightAdjustGroupId = readBrightAdjustGroupId;
    this.readStyle = readStyle;
    this.readStyleHVLayout = readStyleHVLayout;
    this.readStyleLanguage = readStyleLanguage;
    this.readStyleMore = readStyleMore;
    this.readTheme = readTheme;
    this.readThemeMore = readThemeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFontSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends its LayoutParams while the returned root stays the inflated LinearLayout;
    // addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_font_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFontSettingBinding bind(@NonNull View rootView) {
    // missingId holds the name of the first required view that is not found.
    int id;
    String missingId;
    missingId: {
      // These icon ids are also bound by PopAutoScrollBinding; each bind searches only its own
      // root, so the two layouts do not clash.
      id = R.id.bright_left_icon;
      missingId = "brightLeftIcon";
      ImageView brightLeftIcon = rootView.findViewById(id);
      if (brightLeftIcon == null) {
        break missingId;
      }

      id = R.id.bright_right_icon;
      missingId = "brightRightIcon";
      ImageView brightRightIcon = rootView.findViewById(id);
      if (brightRightIcon == null) {
        break missingId;
      }

      id = R.id.font_size_id;
      missingId = "fontSizeId";
      Line_Aliquots_Seek fontSizeId = rootView.findViewById(id);
      if (fontSizeId == null) {
        break missingId;
      }

      id = R.id.read_bright_adjust_group_id;
      missingId = "readBrightAdjustGroupId";
      Slider readBrightAdjustGroupId = rootView.findViewById(id);
      if (readBrightAdjustGroupId == null) {
        break missingId;
      }

      // The resource id and the reported name differ in case, read_Style against readStyle; the
      // exception message uses the field name.
      id = R.id.read_Style;
      missingId = "readStyle";
      LinearLayout readStyle = rootView.findViewById(id);
      if (readStyle == null) {
        break missingId;
      }

      id = R.id.read_style_h_v_layout;
      missingId = "readStyleHVLayout";
      TextView readStyleHVLayout = rootView.findViewById(id);
      if (readStyleHVLayout == null) {
        break missingId;
      }

      id = R.id.read_style_language;
      missingId = "readStyleLanguage";
      TextView readStyleLanguage = rootView.findViewById(id);
      if (readStyleLanguage == null) {
        break missingId;
      }

      id = R.id.read_style_more;
      missingId = "readStyleMore";
      ImageView readStyleMore = rootView.findViewById(id);
      if (readStyleMore == null) {
        break missingId;
      }

      id = R.id.read_Theme;
      missingId = "readTheme";
      LinearLayout readTheme = rootView.findViewById(id);
      if (readTheme == null) {
        break missingId;
      }

      id = R.id.read_Theme_more;
      missingId = "readThemeMore";
      ImageView readThemeMore = rootView.findViewById(id);
      if (readThemeMore == null) {
        break missingId;
      }

      // Construction happens only after all ten lookups succeed; the root must be a LinearLayout
      // or the cast throws ClassCastException.
      return new PopFontSettingBinding((LinearLayout) rootView, brightLeftIcon, brightRightIcon,
          fontSizeId, readBrightAdjustGroupId, readStyle, readStyleHVLayout, readStyleLanguage,
          readStyleMore, readTheme, readThemeMore);
    }
    // A layout lacking read_style_language and read_Theme reports "Missing required view with ID:
    // readStyleLanguage", because the earlier lookup breaks out first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
