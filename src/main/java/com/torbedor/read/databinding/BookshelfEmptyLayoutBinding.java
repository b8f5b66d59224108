/*
 * Binds the empty-bookshelf layout: a LinearLayout root with an AppCompat image, an AppCompat tip
 * text, a store text view and two plain View fields, topMargin and bottomMargin. bind resolves the
 * five children in alphabetical field order and builds the holder only when all are found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookshelfEmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as plain View, so any view type carrying bottom_margin satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View bottomMargin;

  @NonNull
  public final TextView btnToStore;

  /**
   * The AppCompat types are part of the contract: bind needs the views under image and text_tip_id
   * to be AppCompatImageView and AppCompatTextView, and any other type fails the cast inside
   * findViewById.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView textTipId;

  @NonNull
  public final View topMargin;

  public BookshelfEmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull View bottomMargin,
      @NonNull TextView btnToStore, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView textTipId, @NonNull View topMargin) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.btnToStore = btnToStore;
    this.image = image;
    this.textTipId = textTipId;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookshelf_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfEmptyLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bottomMargin";
      // Lookups run in the same order as the constructor's parameters, so the exception names the
      // earliest absent view in that order. With both margins missing, it reports bottomMargin.
      View bottomMargin = rootView.findViewById(R.id.bottom_margin);
      if (bottomMargin == null) {
        break missingId;
      }

      missingId = "btnToStore";
      // btnToStore is stored as TextView, so the view carrying btn_to_store only needs to be a
      // TextView or a subclass such as Button.
      TextView btnToStore = rootView.findViewById(R.id.btn_to_store);
      if (btnToStore == null) {
        break missingId;
      }

      missingId = "image";
      AppCompatImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      missingId = "textTipId";
      AppCompatTextView textTipId = rootView.findViewById(R.id.text_tip_id);
      if (textTipId == null) {
        break missingId;
      }

      missingId = "topMargin";
      View topMargin = rootView.findViewById(R.id.top_margin);
      if (topMargin == null) {
        break missingId;
      }

      return new BookshelfEmptyLayoutBinding((LinearLayout) rootView, bottomMargin, btnToStore,
          image, textTipId, topMargin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
