/*
 * Holds the views of one ranked book item: a ConstraintLayout root with a ShapeableImageView and
 * text views named author, num, hot and title. inflate creates the layout and hands it to bind,
 * which fills the fields by ID lookup. bind fails fast with a NullPointerException naming the
 * first child it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookItemInRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * author and num are typed AppCompatTextView while hot and title are plain TextView.
   * findViewById's generic result is cast on assignment, so each layout widget must be an instance
   * of its declared type.
   */
  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatTextView num;

  @NonNull
  public final TextView hot;

  @NonNull
  public final TextView title;

  public BookItemInRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView author, @NonNull ShapeableImageView cover,
      @NonNull AppCompatTextView num, @NonNull TextView hot, @NonNull TextView title) {
    this.rootView = rootView;
    this.author = author;
    this.cover = cover;
    this.num = num;
    this.hot = hot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemInRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemInRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_item_in_rank, parent, false);
    // Attaching only after inflation means the returned root is always the layout's own root,
    // never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemInRankBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "author";
      AppCompatTextView author = rootView.findViewById(R.id.author);
      if (author == null) {
        break missingId;
      }

      // The reported name here is ivCover, following the ID iv_cover rather than the field name
      // cover; tvHot and tvTitle below follow the same pattern.
      missingId = "ivCover";
      ShapeableImageView cover = rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      missingId = "num";
      AppCompatTextView num = rootView.findViewById(R.id.num);
      if (num == null) {
        break missingId;
      }

      missingId = "tvHot";
      TextView hot = rootView.findViewById(R.id.tv_hot);
      if (hot == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BookItemInRankBinding((ConstraintLayout) rootView, author, cover, num, hot, title);
    }
    // The message names only the first missing child in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
