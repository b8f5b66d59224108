/*
 * Gives typed access to the icon and label of the menu_item_html layout. It inflates its own
 * layout resource, but bind looks up the same two child ids in the same order as the menu_item
 * binding, so the same view classes must appear under those ids.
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

public final class MenuItemHtmlBinding implements ViewBinding {
  @NonNull
  public final ThemeLinearLayout rootView;

  @NonNull
  public final ImageView_TH icon;

  @NonNull
  public final TextView text;

  public MenuItemHtmlBinding(@NonNull ThemeLinearLayout rootView, @NonNull ImageView_TH icon,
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
  public static MenuItemHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and no parent, the returned root has no container layout
    // parameters until a caller adds it somewhere.
    View root = inflater.inflate(R.layout.menu_item_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemHtmlBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // If R.id.menu_item_image is missing, bind stops here and the message ends in
      // "menuItemImage".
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

      // Built only after both lookups returned non-null views. The root must be a
      // ThemeLinearLayout, or the cast throws ClassCastException.
      return new MenuItemHtmlBinding((ThemeLinearLayout) rootView, icon, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
