/*
 * Binds the book_cover_update layout to typed fields for a grid, an inner LinearLayout and a
 * ZYTitleBar, with the root held as a LinearLayout. The inflate overloads produce the root, and
 * bind resolves each child by ID in order before casting the root. bind stops at the first missing
 * child and reports it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookCoverUpdateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridView skinGrid;

  @NonNull
  public final LinearLayout themellSkinAndFont;

  @NonNull
  public final ZYTitleBar titleBar;

  public BookCoverUpdateBinding(@NonNull LinearLayout rootView, @NonNull GridView skinGrid,
      @NonNull LinearLayout themellSkinAndFont, @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.skinGrid = skinGrid;
    this.themellSkinAndFont = themellSkinAndFont;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_cover_update, parent, false);
    // Adding happens only after inflation finished with attachToRoot false. The inflated view
    // itself, not the parent, therefore reaches bind. When attachToParent is true, the parent must
    // not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // The grid is looked up first. If both it and the title bar are absent, the message names
      // skinGridId.
      id = R.id.skin_grid_id;
      missingId = "skinGridId";
      GridView skinGrid = rootView.findViewById(id);
      if (skinGrid == null) {
        break missingId;
      }

      id = R.id.themell_skin_and_font;
      missingId = "themellSkinAndFont";
      LinearLayout themellSkinAndFont = rootView.findViewById(id);
      if (themellSkinAndFont == null) {
        break missingId;
      }

      id = R.id.titleBar;
      missingId = "titleBar";
      ZYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new BookCoverUpdateBinding((LinearLayout) rootView, skinGrid, themellSkinAndFont,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
