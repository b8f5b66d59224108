/*
 * Binds the font_wifi_auto_download_layout layout: a RelativeLayout root with two ImageViews.
 * Inflation and binding share one path through bind, which checks both ids in order and throws
 * with the missing view's name if either is absent. A returned binding therefore always has both
 * images set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FontWifiAutoDownloadLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView fontWifiAutoDownloadColseBotton;

  @NonNull
  public final ImageView fontWifiIcon;

  public FontWifiAutoDownloadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fontWifiAutoDownloadColseBotton, @NonNull ImageView fontWifiIcon) {
    this.rootView = rootView;
    this.fontWifiAutoDownloadColseBotton = fontWifiAutoDownloadColseBotton;
    this.fontWifiIcon = fontWifiIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontWifiAutoDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontWifiAutoDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // Attachment follows only when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.font_wifi_auto_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontWifiAutoDownloadLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingName;
    missingId: {
      id = R.id.font_wifi_auto_download_colse_botton;
      missingName = "fontWifiAutoDownloadColseBotton";
      ImageView fontWifiAutoDownloadColseBotton = rootView.findViewById(id);
      if (fontWifiAutoDownloadColseBotton == null) {
        break missingId;
      }

      // Example: if font_wifi_auto_download_colse_botton is present but font_wifi_icon is absent,
      // missingName is fontWifiIcon at the break and the thrown message ends with that name.
      id = R.id.font_wifi_icon;
      missingName = "fontWifiIcon";
      ImageView fontWifiIcon = rootView.findViewById(id);
      if (fontWifiIcon == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; another root class throws ClassCastException.
      return new FontWifiAutoDownloadLayoutBinding((RelativeLayout) rootView,
          fontWifiAutoDownloadColseBotton, fontWifiIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
