/*
 * Wraps the row layout of a book list item: a LinearLayout root holding one title TextView.
 * inflate builds the layout and bind checks that the title exists before constructing the holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListAdd2BookListDialogBookListItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  public BookListAdd2BookListDialogBookListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListAdd2BookListDialogBookListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListAdd2BookListDialogBookListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The root is added by addView only when attachToParent is true,
    // and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.book_list__add2_book_list_dialog__book_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListAdd2BookListDialogBookListItemViewBinding bind(@NonNull View rootView) {
    // Set before the only lookup, so a failure message always ends with
    // bookListBookListItemViewTitle.
    String missingId;
    missingId: {
      missingId = "bookListBookListItemViewTitle";
      TextView title = rootView.findViewById(R.id.book_list__book_list_item_view__title);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BookListAdd2BookListDialogBookListItemViewBinding((LinearLayout) rootView, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
