/*
 * Wraps a FrameLayout-rooted layout holding one BookDragView, reachable as bookshelfBookImage.
 * bind succeeds only when that view is found and the root is a FrameLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookDragView;
import com.torbedor.read.R;

public final class BookshelfDragLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as BookDragView rather than a plain image view, so callers get that class's own methods
   * without casting.
   */
  @NonNull
  public final BookDragView bookshelfBookImage;

  public BookshelfDragLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BookDragView bookshelfBookImage) {
    this.rootView = rootView;
    this.bookshelfBookImage = bookshelfBookImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfDragLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfDragLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this layout's FrameLayout root, which bind needs to
    // cast. Attaching here would hand back the parent, so the cast would fail or the wrong tree
    // would be bound.
    View root = inflater.inflate(R.layout.bookshelf_drag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfDragLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bookshelfBookImage";
      BookDragView bookshelfBookImage = rootView.findViewById(R.id.bookshelf_book_image);
      if (bookshelfBookImage == null) {
        break missingId;
      }

      return new BookshelfDragLayoutBinding((FrameLayout) rootView, bookshelfBookImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
