/*
 * Binds layout book_store_item_single_book_item, a ConstraintLayout root with a cover image and
 * four text views, to a holder of typed references. inflate creates the tree and passes its root
 * to bind. bind searches for the five views in the order author, bookDes, bookName, ivCover, score
 * and constructs the holder only when every one is present; otherwise it throws, naming the first
 * that is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookStoreItemSingleBookItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final AppCompatTextView bookDes;

  @NonNull
  public final AppCompatTextView bookName;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView score;

  /**
   * The constructor only stores its arguments; the presence checks live in bind.
   */
  public BookStoreItemSingleBookItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView author,
      @NonNull AppCompatTextView bookDes,
      @NonNull AppCompatTextView bookName,
      @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatTextView score
  ) {
    this.root = rootView;
    this.author = author;
    this.bookDes = bookDes;
    this.bookName = bookName;
    this.ivCover = ivCover;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookStoreItemSingleBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemSingleBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the returned root is this layout's own top view, which is what bind
    // expects; attachment, when requested, is done through addView and throws if parent is null.
    View root = inflater.inflate(R.layout.book_store_item_single_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemSingleBookItemBinding bind(@NonNull View rootView) {
    String missingId;
    // Example: if book_des and score are both absent, the checks stop at bookDes, so the message
    // names bookDes and score is never looked up.
    missingView: {
      missingId = "author";
      AppCompatTextView author = (AppCompatTextView) rootView.findViewById(R.id.author);
      if (author == null) {
        break missingView;
      }

      missingId = "bookDes";
      AppCompatTextView bookDes = (AppCompatTextView) rootView.findViewById(R.id.book_des);
      if (bookDes == null) {
        break missingView;
      }

      missingId = "bookName";
      AppCompatTextView bookName = (AppCompatTextView) rootView.findViewById(R.id.book_name);
      if (bookName == null) {
        break missingView;
      }

      missingId = "ivCover";
      // iv_cover is read from R.id, unlike the other ids, which come from R.id.
      ShapeableImageView ivCover = (ShapeableImageView) rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingView;
      }

      missingId = "score";
      AppCompatTextView score = (AppCompatTextView) rootView.findViewById(R.id.score);
      if (score == null) {
        break missingView;
      }

      // A root element other than ConstraintLayout makes this cast throw a ClassCastException.
      return new BookStoreItemSingleBookItemBinding((ConstraintLayout) rootView, author, bookDes,
          bookName, ivCover, score);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
