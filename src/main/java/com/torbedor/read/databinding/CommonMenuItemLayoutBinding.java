/*
 * Binds the common_menu_item_layout resource, whose root is a TextView, exposing both the root and
 * the view with id tv_menu_item through the usual inflate-then-bind path.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommonMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * The root is cast to TextView, which has no children, so whenever bind succeeds this field is
   * the root itself and both fields refer to the same object.
   */
  @NonNull
  public final TextView tvMenuItem;

  public CommonMenuItemLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvMenuItem) {
    this.rootView = rootView;
    this.tvMenuItem = tvMenuItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMenuItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view, so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.tv_menu_item;
      missingId = "tvMenuItem";
      // findViewById on a TextView checks only its own id, so this succeeds only when the root
      // carries id tv_menu_item; otherwise bind throws naming tvMenuItem.
      TextView tvMenuItem = rootView.findViewById(id);
      if (tvMenuItem == null) {
        break missingId;
      }

      return new CommonMenuItemLayoutBinding((TextView) rootView, tvMenuItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
