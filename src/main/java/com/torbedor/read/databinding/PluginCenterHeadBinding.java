/*
 * Binds plugin_center_head: a LinearLayout root holding an ImageView found by plugin_iv and a
 * TextView found by plugin_tv. inflate creates the tree and hands it to bind, which checks the two
 * ids in that order and throws naming the first absent one.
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

import com.torbedor.read.R;

public final class PluginCenterHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  public PluginCenterHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginCenterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginCenterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done after, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.plugin_center_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginCenterHeadBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is absent.
    String missingId;
    missing: {
      missingId = "pluginIv";
      ImageView icon = rootView.findViewById(R.id.plugin_iv);
      if (icon == null) {
        break missing;
      }

      missingId = "pluginTv";
      TextView text = rootView.findViewById(R.id.plugin_tv);
      if (text == null) {
        break missing;
      }

      // Reached only when both lookups returned views; a root that is not a LinearLayout throws
      // ClassCastException.
      return new PluginCenterHeadBinding((LinearLayout) rootView, icon, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
