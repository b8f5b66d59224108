/*
 * Binds layout book_store_item_single_book_v, a ConstraintLayout root with a LinearLayoutCompat
 * container, two text views and an image. inflate builds the tree and gives its root to bind,
 * which resolves the four children in order and builds the holder only when each is found. The
 * container view is exposed as is; nothing here adds children to it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreItemSingleBookVBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayoutCompat bookContainer;

  @NonNull
  public final AppCompatTextView tvStoreItemBar;

  @NonNull
  public final AppCompatTextView tvStoreItemMore;

  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public BookStoreItemSingleBookVBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bookContainer,
      @NonNull AppCompatTextView tvStoreItemBar,
      @NonNull AppCompatTextView tvStoreItemMore,
      @NonNull ImageView tvStoreItemMoreImg
  ) {
    this.root = rootView;
    this.bookContainer = bookContainer;
    this.tvStoreItemBar = tvStoreItemBar;
    this.tvStoreItemMore = tvStoreItemMore;
    this.tvStoreItemMoreImg = tvStoreItemMoreImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookStoreItemSingleBookVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemSingleBookVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the layout's own root is returned for bind, and a given
    // parent only lends its layout parameters.
    View root = inflater.inflate(R.layout.book_store_item_single_book_v, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemSingleBookVBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId tracks the field under lookup; the first absent view breaks out with its name,
    // e.g. tvStoreItemMoreImg if only tv_store_item_more_img is missing.
    missingView: {
      missingId = "bookContainer";
      LinearLayoutCompat bookContainer = (LinearLayoutCompat) rootView.findViewById(R.id.book_container);
      if (bookContainer == null) {
        break missingView;
      }

      missingId = "tvStoreItemBar";
      AppCompatTextView tvStoreItemBar = (AppCompatTextView) rootView.findViewById(R.id.tv_store_item_bar);
      if (tvStoreItemBar == null) {
        break missingView;
      }

      missingId = "tvStoreItemMore";
      AppCompatTextView tvStoreItemMore = (AppCompatTextView) rootView.findViewById(R.id.tv_store_item_more);
      if (tvStoreItemMore == null) {
        break missingView;
      }

      missingId = "tvStoreItemMoreImg";
      ImageView tvStoreItemMoreImg = (ImageView) rootView.findViewById(R.id.tv_store_item_more_img);
      if (tvStoreItemMoreImg == null) {
        break missingView;
      }

      // The cast assumes the inflated root is a ConstraintLayout and throws a ClassCastException
      // otherwise.
      return new BookStoreItemSingleBookVBinding((ConstraintLayout) rootView, bookContainer,
          tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    // Only reachable by a break, so missingId is never null here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
