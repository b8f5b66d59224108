/*
 * Binds plugin_download_apk_list_group, whose LinearLayout root carries a single required TextView
 * found by apk_download_tv. With one child, bind checks it directly and throws at once if it is
 * absent, with no name tracked through a labeled block.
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

import com.torbedor.read.R;

public final class PluginDownloadApkListGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView apkDownloadTv;

  public PluginDownloadApkListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView apkDownloadTv) {
    this.rootView = rootView;
    this.apkDownloadTv = apkDownloadTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginDownloadApkListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginDownloadApkListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent then calls addView on it, so
    // it must be non-null.
    View root = inflater.inflate(R.layout.plugin_download_apk_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginDownloadApkListGroupBinding bind(@NonNull View rootView) {
    TextView apkDownloadTv = rootView.findViewById(R.id.apk_download_tv);
    if (apkDownloadTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("apkDownloadTv"));
    }
    // The root is cast to LinearLayout, so binding a tree with another root type throws
    // ClassCastException.
    return new PluginDownloadApkListGroupBinding((LinearLayout) rootView, apkDownloadTv);
  }
}
