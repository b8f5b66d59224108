/*
 * Binds the menu_item row layout, which has a ThemeLinearLayout root holding an ImageView_TH and a
 * TextView. inflate builds the view tree and passes its root to bind. bind finds both children by
 * id and throws NullPointerException naming the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final ImageView_TH icon;

  @NonNull
  public final TextView text;

  public MenuItemBinding(@NonNull ThemeLinearLayout rootView, @NonNull ImageView_TH icon,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ThemeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters to the inflater. When attachToParent is true, the
    // root is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // The image is looked up first, so a root missing both children reports menuItemImage and
      // never checks the text.
      id = "menuItemImage";
      ImageView_TH icon = rootView.findViewById(R.id.menu_item_image);
      if (icon == null) {
        break missingId;
      }

      id = "menuItemText";
      TextView text = rootView.findViewById(R.id.menu_item_text);
      if (text == null) {
        break missingId;
      }

      // The cast requires the root to be a ThemeLinearLayout; any other root class throws
      // ClassCastException.
      return new MenuItemBinding((ThemeLinearLayout) rootView, icon, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
