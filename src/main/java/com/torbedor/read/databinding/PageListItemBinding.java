/*
 * Binds the page_list_item layout, a RelativeLayout root holding a divider View, a name TextView,
 * a selection ImageView and a nested RelativeLayout. bind resolves those four in order, stops at
 * the first null lookup, and otherwise wraps them together with the cast root. Both inflate
 * overloads inflate the layout and then reuse bind, so every path applies the same checks.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PageListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View dividerId;

  @NonNull
  public final TextView fontNameTxt;

  @NonNull
  public final ImageView selectId;

  /**
   * A second RelativeLayout inside the root; if the root itself had this ID, findViewById would
   * return the root and this field would equal rootView.
   */
  @NonNull
  public final RelativeLayout themellSkinAndFont;

  public PageListItemBinding(@NonNull RelativeLayout rootView, @NonNull View dividerId,
      @NonNull TextView fontNameTxt, @NonNull ImageView selectId,
      @NonNull RelativeLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.dividerId = dividerId;
    this.fontNameTxt = fontNameTxt;
    this.selectId = selectId;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Fits item views built without a parent, since the root then receives no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageListItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its ID, so a missing view is reported by that name.
    int id;
    String missingName;
    missingId: {
      id = R.id.divider_id;
      missingName = "dividerId";
      View dividerId = rootView.findViewById(id);
      if (dividerId == null) {
        break missingId;
      }

      id = R.id.font_name_txt;
      missingName = "fontNameTxt";
      TextView fontNameTxt = rootView.findViewById(id);
      if (fontNameTxt == null) {
        break missingId;
      }

      id = R.id.select_id;
      missingName = "selectId";
      ImageView selectId = rootView.findViewById(id);
      if (selectId == null) {
        break missingId;
      }

      id = R.id.themell_skin_and_font;
      missingName = "themellSkinAndFont";
      // Example: with the divider, text and selection image present but themell_skin_and_font
      // missing, the block breaks here and the exception message ends with themellSkinAndFont.
      RelativeLayout themellSkinAndFont = rootView.findViewById(id);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      return new PageListItemBinding((RelativeLayout) rootView, dividerId, fontNameTxt, selectId,
          themellSkinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
