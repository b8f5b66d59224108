/*
 * Binds a plugin_view_check_box_line layout that exposes no child views, only its root. inflate
 * adds the layout's views straight into the given parent and then binds that parent, so getRoot
 * returns the container the caller supplied, not a new view; the explicit null checks turn a null
 * argument into a NullPointerException naming it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PluginViewCheckBoxLineBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PluginViewCheckBoxLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewCheckBoxLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.plugin_view_check_box_line, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewCheckBoxLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PluginViewCheckBoxLineBinding(rootView);
  }
}
