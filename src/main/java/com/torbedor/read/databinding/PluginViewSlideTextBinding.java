/*
 * Binds the plugin_view_slide_text layout, which exposes no child views. inflate merges the
 * layout's contents into the non-null parent and returns a binding whose root is that parent; bind
 * only rejects null, so it accepts any view and performs no ID lookups.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PluginViewSlideTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public PluginViewSlideTextBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewSlideTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.plugin_view_slide_text, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewSlideTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PluginViewSlideTextBinding(rootView);
  }
}
