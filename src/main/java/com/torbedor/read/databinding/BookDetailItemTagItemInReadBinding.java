/*
 * Binds book_detail_item_tag_item_in_read, whose root is a Chip with no child views looked up. It
 * is shaped like the tag item binding but inflates its own layout resource.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.torbedor.read.R;

public final class BookDetailItemTagItemInReadBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public BookDetailItemTagItemInReadBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTagItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTagItemInReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the Chip rather than the parent;
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.book_detail_item_tag_item_in_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTagItemInReadBinding bind(@NonNull View rootView) {
    // The only check bind makes: a null root throws a NullPointerException carrying "rootView"
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than Chip throws ClassCastException here.
    return new BookDetailItemTagItemInReadBinding((Chip) rootView);
  }
}
