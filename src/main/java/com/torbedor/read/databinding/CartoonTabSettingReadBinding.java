/*
 * Holds typed references to the views of the cartoon_tab_setting_read layout, rooted in a
 * LinearLayout: two ImageViews, an AppCompatCheckBox, a LinearLayout, a Slider and a TextView. The
 * inflate overloads build the tree from the layout resource and pass it to bind. bind resolves the
 * six views in a fixed order and stops at the first missing one with a NullPointerException, so a
 * binding it returns has every field set.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

/**
 * Each field is final and non-null once bind returns; the binding adds no behaviour of its own to
 * the views.
 */
public final class CartoonTabSettingReadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  @NonNull
  public final AppCompatCheckBox cartoonSettingDoubleScaleCb;

  @NonNull
  public final LinearLayout cartoonSettingDoubleScaleContent;

  @NonNull
  public final Slider readBrightAdjustGroupId;

  @NonNull
  public final TextView tvReadMoreInfo;

  public CartoonTabSettingReadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView brightLeftIcon, @NonNull ImageView brightRightIcon,
      @NonNull AppCompatCheckBox cartoonSettingDoubleScaleCb,
      @NonNull LinearLayout cartoonSettingDoubleScaleContent,
      @NonNull Slider readBrightAdjustGroupId, @NonNull TextView tvReadMoreInfo) {
    this.rootView = rootView;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.cartoonSettingDoubleScaleCb = cartoonSettingDoubleScaleCb;
    this.cartoonSettingDoubleScaleContent = cartoonSettingDoubleScaleContent;
    this.readBrightAdjustGroupId = readBrightAdjustGroupId;
    this.tvReadMoreInfo = tvReadMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonTabSettingReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a standalone tree with no parent; the caller attaches getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonTabSettingReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater returns the layout root itself rather than
    // parent, which is what bind needs. The optional attach happens next and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.cartoon_tab_setting_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonTabSettingReadBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the missing view's name and leaves the block.
    String missingId;
    missingId: {
      // findViewById searches rootView and its descendants and returns the first match, so
      // duplicate IDs in the tree resolve to the first view found.
      ImageView brightLeftIcon = rootView.findViewById(R.id.bright_left_icon);
      if (brightLeftIcon == null) {
        missingId = "brightLeftIcon";
        break missingId;
      }

      ImageView brightRightIcon = rootView.findViewById(R.id.bright_right_icon);
      if (brightRightIcon == null) {
        missingId = "brightRightIcon";
        break missingId;
      }

      AppCompatCheckBox cartoonSettingDoubleScaleCb = rootView.findViewById(R.id.cartoon_setting_double_scale_cb);
      if (cartoonSettingDoubleScaleCb == null) {
        missingId = "cartoonSettingDoubleScaleCb";
        break missingId;
      }

      LinearLayout cartoonSettingDoubleScaleContent = rootView.findViewById(R.id.cartoon_setting_double_scale_content);
      if (cartoonSettingDoubleScaleContent == null) {
        missingId = "cartoonSettingDoubleScaleContent";
        break missingId;
      }

      Slider readBrightAdjustGroupId = rootView.findViewById(R.id.read_bright_adjust_group_id);
      if (readBrightAdjustGroupId == null) {
        missingId = "readBrightAdjustGroupId";
        break missingId;
      }

      TextView tvReadMoreInfo = rootView.findViewById(R.id.tv_read_more_info);
      if (tvReadMoreInfo == null) {
        missingId = "tvReadMoreInfo";
        break missingId;
      }

      // Reached only when all six lookups found a view. The root cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new CartoonTabSettingReadBinding((LinearLayout) rootView, brightLeftIcon,
          brightRightIcon, cartoonSettingDoubleScaleCb, cartoonSettingDoubleScaleContent,
          readBrightAdjustGroupId, tvReadMoreInfo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
