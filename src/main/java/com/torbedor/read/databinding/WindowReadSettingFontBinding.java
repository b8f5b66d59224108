/*
 * Exposes the views of the window_read_setting_font resource as typed fields: two containers, a
 * description text, a slider and four icons. The inflate methods inflate the layout and pass its
 * root to bind, which needs a LinearLayout root, looks up eight children by ID in the order listed
 * and returns a binding holding every one, or throws a NullPointerException naming the first ID
 * not found. Only references are kept; the slider's value and the icons' state stay in the views.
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

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * View binding for R.layout.window_read_setting_font. To get a new instance of this class call
 * {@link #inflate}.
 */
public final class WindowReadSettingFontBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fontLayout;

  @NonNull
  public final TextView fontDescText;

  @NonNull
  public final LinearLayout readStyleLayout;

  @NonNull
  public final ImageView hvLayoutIcon;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final ImageView addIcon;

  /**
   * Holds the Slider view itself, so reading it reflects its current state rather than a value
   * fixed at bind time.
   */
  @NonNull
  public final Slider fontSlider;

  @NonNull
  public final ImageView subIcon;

  public WindowReadSettingFontBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fontLayout, @NonNull TextView fontDescText,
      @NonNull LinearLayout readStyleLayout, @NonNull ImageView hvLayoutIcon,
      @NonNull ImageView languageIcon, @NonNull ImageView addIcon, @NonNull Slider fontSlider,
      @NonNull ImageView subIcon) {
    this.rootView = rootView;
    this.fontLayout = fontLayout;
    this.fontDescText = fontDescText;
    this.readStyleLayout = readStyleLayout;
    this.hvLayoutIcon = hvLayoutIcon;
    this.languageIcon = languageIcon;
    this.addIcon = addIcon;
    this.fontSlider = fontSlider;
    this.subIcon = subIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowReadSettingFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowReadSettingFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below so this method returns the
    // layout root and not parent.
    View root = inflater.inflate(R.layout.window_read_setting_font, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowReadSettingFontBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "readSettingFont";
      LinearLayout fontLayout = (LinearLayout) rootView.findViewById(R.id.read_setting_font);
      if (fontLayout == null) {
        break missingId;
      }

      missingId = "readSettingFontDesc";
      TextView fontDescText = (TextView) rootView.findViewById(R.id.read_setting_font_desc);
      if (fontDescText == null) {
        break missingId;
      }

      missingId = "readStyle";
      // The resource ID read_Style keeps a capital letter while the reported name is readStyle;
      // search the layout for read_Style when this name is reported.
      LinearLayout readStyleLayout = (LinearLayout) rootView.findViewById(R.id.read_Style);
      if (readStyleLayout == null) {
        break missingId;
      }

      missingId = "readStyleHVLayout";
      // Reported as readStyleHVLayout, the camel-case form of read_style_h_v_layout.
      ImageView hvLayoutIcon = (ImageView) rootView.findViewById(R.id.read_style_h_v_layout);
      if (hvLayoutIcon == null) {
        break missingId;
      }

      missingId = "readStyleLanguage";
      ImageView languageIcon = (ImageView) rootView.findViewById(R.id.read_style_language);
      if (languageIcon == null) {
        break missingId;
      }

      missingId = "sliderFontAdd";
      ImageView addIcon = (ImageView) rootView.findViewById(R.id.slider_font_add);
      if (addIcon == null) {
        break missingId;
      }

      missingId = "sliderFontSize";
      Slider fontSlider = (Slider) rootView.findViewById(R.id.slider_font_size);
      if (fontSlider == null) {
        break missingId;
      }

      missingId = "sliderFontSub";
      ImageView subIcon = (ImageView) rootView.findViewById(R.id.slider_font_sub);
      if (subIcon == null) {
        break missingId;
      }

      return new WindowReadSettingFontBinding((LinearLayout) rootView, fontLayout, fontDescText,
          readStyleLayout, hvLayoutIcon, languageIcon, addIcon, fontSlider, subIcon);
    }
    // Example: if all IDs through slider_font_add exist but slider_font_size does not, the message
    // ends in sliderFontSize and slider_font_sub is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
