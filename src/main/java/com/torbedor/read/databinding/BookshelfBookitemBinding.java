/*
 * Holds the single cover image view of a bookshelf item layout with a RelativeLayout root, built
 * by inflating the layout and then looking the cover up in bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookCoverImageView;
import com.torbedor.read.R;

public final class BookshelfBookitemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BookCoverImageView bookCover;

  public BookshelfBookitemBinding(@NonNull RelativeLayout rootView,
      @NonNull BookCoverImageView bookCover) {
    this.rootView = rootView;
    this.bookCover = bookCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfBookitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfBookitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the view passed to bind is always this item's
    // root, never the parent.
    View root = inflater.inflate(R.layout.bookshelf_bookitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfBookitemBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The name reported on failure is "bookCoverId", following the resource ID book_cover_id
      // rather than the field name bookCover, so that ID is what to look for in the layout when
      // this exception appears.
      missingId = "bookCoverId";
      BookCoverImageView bookCover = rootView.findViewById(R.id.book_cover_id);
      if (bookCover == null) {
        break missingId;
      }

      return new BookshelfBookitemBinding((RelativeLayout) rootView, bookCover);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
