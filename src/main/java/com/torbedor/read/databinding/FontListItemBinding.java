/*
 * Binds the font_list_item layout, a ConstraintLayout row with a divider, a font-name text view, a
 * selection image and an inner ConstraintLayout. Inflation always routes through bind, which
 * fetches the four children by id in a fixed order and stops at the first one that is absent. The
 * resulting object only stores references and holds no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FontListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView fontNameTxt;

  @NonNull
  public final AppCompatImageView selectId;

  @NonNull
  public final ConstraintLayout themellSkinAndFont;

  public FontListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatTextView fontNameTxt, @NonNull AppCompatImageView selectId,
      @NonNull ConstraintLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.divider = divider;
    this.fontNameTxt = fontNameTxt;
    this.selectId = selectId;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.font_list_item, parent, false);
    // The inflater call itself never attaches, so the view is added at most once, here, and parent
    // must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingName;
    missingId: {
      id = R.id.divider_id;
      missingName = "dividerId";
      // The lookup is stored under the local name dividerId, which is also the name reported on
      // failure, while the field it fills is called divider.
      View dividerId = rootView.findViewById(id);
      if (dividerId == null) {
        break missingId;
      }

      // Example: if divider_id is found but font_name_txt is not, missingName has just been set to
      // fontNameTxt, so the break leads to the message "Missing required view with ID:
      // fontNameTxt".
      id = R.id.font_name_txt;
      missingName = "fontNameTxt";
      AppCompatTextView fontNameTxt = rootView.findViewById(id);
      if (fontNameTxt == null) {
        break missingId;
      }

      id = R.id.select_id;
      missingName = "selectId";
      AppCompatImageView selectId = rootView.findViewById(id);
      if (selectId == null) {
        break missingId;
      }

      id = R.id.themell_skin_and_font;
      missingName = "themellSkinAndFont";
      ConstraintLayout themellSkinAndFont = rootView.findViewById(id);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      return new FontListItemBinding((ConstraintLayout) rootView, dividerId, fontNameTxt, selectId,
          themellSkinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
