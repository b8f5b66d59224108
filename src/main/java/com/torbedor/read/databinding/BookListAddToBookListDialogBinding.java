/*
 * Binds the add-to-book-list dialog layout: a LinearLayout root with an ImageView, a TextView and
 * a ListView. inflate creates the layout and bind resolves the three children. bind throws a
 * NullPointerException naming the first child that is missing; the constructor only stores the
 * results.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListAddToBookListDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView create;

  @NonNull
  public final ListView list;

  public BookListAddToBookListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView close, @NonNull TextView create, @NonNull ListView list) {
    this.rootView = rootView;
    this.close = close;
    this.create = create;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListAddToBookListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListAddToBookListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so the returned root is always the inflated layout and not
    // the parent.
    View root = inflater.inflate(R.layout.book_list__add_to_book_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListAddToBookListDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Each failed lookup breaks here to the throw; reaching the return means all three children
    // were found.
    missingId: {
      missingId = "bookListAddToBookListDialogClose";
      ImageView close = rootView.findViewById(R.id.book_list__add_to_book_list_dialog__close);
      if (close == null) {
        break missingId;
      }

      missingId = "bookListAddToBookListDialogCreate";
      TextView create = rootView.findViewById(R.id.book_list__add_to_book_list_dialog__create);
      if (create == null) {
        break missingId;
      }

      missingId = "bookListAddToBookListDialogList";
      ListView list = rootView.findViewById(R.id.book_list__add_to_book_list_dialog__list);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BookListAddToBookListDialogBinding((LinearLayout) rootView, close, create, list);
    }
    // If close and list are both missing, only bookListAddToBookListDialogClose is reported,
    // because close is looked up first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
