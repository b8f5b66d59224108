/*
 * Gives access to a SeekBar and two TextViews placed by the plugin_view_seekbar layout. inflate
 * adds the layout's views into the supplied parent and binds that parent, so the root is the
 * caller's container and the three children are looked up inside it. bind throws with the name of
 * the first child it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PluginViewSeekbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SeekBar pluginCtrlSkbProgress;

  @NonNull
  public final TextView pluginLeft;

  @NonNull
  public final TextView pluginRight;

  public PluginViewSeekbarBinding(@NonNull View rootView,
      @NonNull SeekBar pluginCtrlSkbProgress, @NonNull TextView pluginLeft,
      @NonNull TextView pluginRight) {
    this.rootView = rootView;
    this.pluginCtrlSkbProgress = pluginCtrlSkbProgress;
    this.pluginLeft = pluginLeft;
    this.pluginRight = pluginRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginViewSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.plugin_view_seekbar, parent);
    return bind(parent);
  }

  @NonNull
  public static PluginViewSeekbarBinding bind(@NonNull View rootView) {
    // Records the name of the required view being looked up, for the exception message.
    String missingId;
    missingId: {
      // The name reported in the exception is this string, not the field name, so a missing
      // SeekBar shows up as IDPluginCtrlSkbProgress rather than pluginCtrlSkbProgress; the two
      // later checks follow the same pattern.
      missingId = "IDPluginCtrlSkbProgress";
      SeekBar pluginCtrlSkbProgress = rootView.findViewById(R.id.ID__plugin_ctrl_skbProgress);
      if (pluginCtrlSkbProgress == null) {
        break missingId;
      }

      missingId = "IDPluginLeft";
      TextView pluginLeft = rootView.findViewById(R.id.ID__plugin_left);
      if (pluginLeft == null) {
        break missingId;
      }

      missingId = "IDPluginRight";
      TextView pluginRight = rootView.findViewById(R.id.ID__plugin_right);
      if (pluginRight == null) {
        break missingId;
      }

      // The root is not cast here, so any View works as the root, including the parent passed to
      // inflate.
      return new PluginViewSeekbarBinding(rootView, pluginCtrlSkbProgress, pluginLeft, pluginRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
