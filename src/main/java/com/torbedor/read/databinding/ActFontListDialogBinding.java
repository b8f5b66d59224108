/*
 * Binds the font-list dialog layout to typed view references. Inflate builds the view tree from
 * R.layout.act_font_list_dialog and hands its root to bind. Bind looks up each required child by
 * ID and either returns a binding holding all of them or throws, naming the first one it could not
 * find. The instance holds only final references and keeps no state beyond the views it was built
 * with.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ActFontListDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView backId;

  @NonNull
  public final RecyclerView fontList;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  public ActFontListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView backId, @NonNull RecyclerView fontList,
      @NonNull LinearLayout themellSkinAndFont) {
    this.rootView = rootView;
    this.backId = backId;
    this.fontList = fontList;
    this.themellSkinAndFont = themellSkinAndFont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActFontListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFontListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below, so calling with attachToParent true and a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.act_font_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFontListDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // A failed lookup breaks to the throw, so with back_id and font_list both absent the message
    // names "backId", the first one tried.
    missingId: {
      missingId = "backId";
      AppCompatTextView backId = rootView.findViewById(R.id.back_id);
      if (backId == null) {
        break missingId;
      }

      missingId = "fontList";
      RecyclerView fontList = rootView.findViewById(R.id.font_list);
      if (fontList == null) {
        break missingId;
      }

      missingId = "themellSkinAndFont";
      LinearLayout themellSkinAndFont = rootView.findViewById(R.id.themell_skin_and_font);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of any other type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActFontListDialogBinding((LinearLayout) rootView, backId, fontList,
          themellSkinAndFont);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
