/*
 * Wraps the root of the plugin_view_switch_button_line layout without looking up any children. The
 * two-argument inflate requires a parent, places the layout's views inside it and binds the parent
 * itself, so getRoot hands back the same container the caller passed in. bind accepts any non-null
 * view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PluginViewSwitchButtonLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PluginViewSwitchButtonLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewSwitchButtonLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.plugin_view_switch_button_line, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewSwitchButtonLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PluginViewSwitchButtonLineBinding(rootView);
  }
}
