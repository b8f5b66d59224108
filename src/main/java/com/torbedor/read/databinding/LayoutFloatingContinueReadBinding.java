/*
 * Inflates the layout_floating_continue_read resource, or takes a view tree that is already
 * inflated, and finds five child views in it by id. Each view, and the root cast to
 * ConstraintLayout, is kept in a final field. Both inflate methods end in bind, and bind is the
 * only method here that checks the views before calling the constructor. The binding holds no
 * other state, so each instance stays tied to the one view tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutFloatingContinueReadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinueRead;

  @NonNull
  public final ImageFilterView ivContinueReadBookCover;

  @NonNull
  public final AppCompatImageView ivContinueReadClose;

  @NonNull
  public final AppCompatTextView tvContinueReadBookName;

  @NonNull
  public final AppCompatTextView tvContinueReadPosition;

  /**
   * Stores the references as given, with no checks of its own; bind confirms that each view exists
   * before it calls this.
   */
  public LayoutFloatingContinueReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinueRead, @NonNull ImageFilterView ivContinueReadBookCover,
      @NonNull AppCompatImageView ivContinueReadClose,
      @NonNull AppCompatTextView tvContinueReadBookName,
      @NonNull AppCompatTextView tvContinueReadPosition) {
    this.rootView = rootView;
    this.btnContinueRead = btnContinueRead;
    this.ivContinueReadBookCover = ivContinueReadBookCover;
    this.ivContinueReadClose = ivContinueReadClose;
    this.tvContinueReadBookName = tvContinueReadBookName;
    this.tvContinueReadPosition = tvContinueReadPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingContinueReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but is told not to attach, so the parent can supply layout params
   * for the root; the root is added to the parent afterwards only when attachToParent is true.
   */
  @NonNull
  public static LayoutFloatingContinueReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_floating_continue_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingContinueReadBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup so a missing one can be reported.
    int id;
    String missingName;
    // A null lookup breaks out of this labelled block to the throw below. The first missing view
    // in this fixed order is therefore the one reported, and the views after it are never looked
    // up.
    missingId: {
      id = R.id.btn_Continue_read;
      missingName = "btnContinueRead";
      // findViewById searches the root and its descendants. A view that has this id but a
      // different class fails the cast with ClassCastException instead of reaching the null check.
      TextView btnContinueRead = (TextView) rootView.findViewById(id);
      if (btnContinueRead == null) {
        break missingId;
      }

      id = R.id.iv_continue_read_book_cover;
      missingName = "ivContinueReadBookCover";
      ImageFilterView ivContinueReadBookCover = (ImageFilterView) rootView.findViewById(id);
      if (ivContinueReadBookCover == null) {
        break missingId;
      }

      id = R.id.iv_continue_read_close;
      missingName = "ivContinueReadClose";
      AppCompatImageView ivContinueReadClose = (AppCompatImageView) rootView.findViewById(id);
      if (ivContinueReadClose == null) {
        break missingId;
      }

      id = R.id.tv_continue_read_book_name;
      missingName = "tvContinueReadBookName";
      AppCompatTextView tvContinueReadBookName = (AppCompatTextView) rootView.findViewById(id);
      if (tvContinueReadBookName == null) {
        break missingId;
      }

      id = R.id.tv_continue_read_position;
      missingName = "tvContinueReadPosition";
      AppCompatTextView tvContinueReadPosition = (AppCompatTextView) rootView.findViewById(id);
      if (tvContinueReadPosition == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a tree with another root type throws
      // ClassCastException even after all five lookups succeed.
      return new LayoutFloatingContinueReadBinding((ConstraintLayout) rootView, btnContinueRead,
          ivContinueReadBookCover, ivContinueReadClose, tvContinueReadBookName,
          tvContinueReadPosition);
    }
    // The message names the field, not the resource id; for example, a tree without
    // iv_continue_read_close gives "Missing required view with ID: ivContinueReadClose".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
