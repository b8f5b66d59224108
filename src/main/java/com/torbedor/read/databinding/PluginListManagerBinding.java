/*
 * Holds the ListView, ZYTitleBar and RelativeLayout children of the plugin_list_manager layout,
 * whose root must be a RelativeLayout. Callers get an instance from inflate, which inflates
 * without attaching and then binds, or from bind on an existing view. bind resolves the children
 * in field order and stops at the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class PluginListManagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView pluginMainList;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final RelativeLayout themellSkinAndFont;

  public PluginListManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView pluginMainList, @NonNull ZYTitleBar publicTitle,
      @NonNull RelativeLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.pluginMainList = pluginMainList;
    this.publicTitle = publicTitle;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginListManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginListManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so addView below runs at most once and only
    // when asked; with a null parent the root gets no layout parameters from a container.
    View root = inflater.inflate(R.layout.plugin_list_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginListManagerBinding bind(@NonNull View rootView) {
    // Records the name of the required view being looked up, for the exception message.
    String missingId;
    // Each lookup sets missingId before searching, so breaking out leaves the name of the view
    // that failed; for example a layout lacking themell_skin_and_font passes the first two checks
    // and throws with a message ending in themellSkinAndFont.
    missingId: {
      missingId = "pluginMainList";
      ListView pluginMainList = rootView.findViewById(R.id.plugin_main_list);
      if (pluginMainList == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      RelativeLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      return new PluginListManagerBinding((RelativeLayout) rootView, pluginMainList, publicTitle,
          themellSkinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
