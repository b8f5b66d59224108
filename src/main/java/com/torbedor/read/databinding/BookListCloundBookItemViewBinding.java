/*
 * Gathers the six children of the cloud-book list item layout into one object with a typed field
 * each. inflate inflates the item layout and passes its root to bind; bind finds each child by ID
 * in turn and only builds the object when all six exist, otherwise it throws naming the first one
 * missing. The references are set once and not changed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListCloundBookItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final ImageView bookIcon;

  @NonNull
  public final TextView bookName;

  /**
   * A RelativeLayout found under the LinearLayout root, so it is always a descendant and never the
   * root itself.
   */
  @NonNull
  public final RelativeLayout bookRoot;

  @NonNull
  public final TextView deleteView;

  /**
   * Assigns without checks; bind is the route that ensures each argument is non-null.
   */
  public BookListCloundBookItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addButton, @NonNull TextView authorView, @NonNull ImageView bookIcon,
      @NonNull TextView bookName, @NonNull RelativeLayout bookRoot, @NonNull TextView deleteView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.authorView = authorView;
    this.bookIcon = bookIcon;
    this.bookName = bookName;
    this.bookRoot = bookRoot;
    this.deleteView = deleteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout cast in bind.
    return rootView;
  }

  @NonNull
  public static BookListCloundBookItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListCloundBookItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under the attachToParent flag while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.book_list__clound_book_item_view, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListCloundBookItemViewBinding bind(@NonNull View rootView) {
    // On the first missing view its name is kept and the block is left to throw.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_list__clound_book_item_view__add;
      // A found view of the wrong type fails this cast with ClassCastException rather than the
      // missing-view message.
      TextView addButton = (TextView) rootView.findViewById(id);
      if (addButton == null) {
        missingId = "bookListCloundBookItemViewAdd";
        break missingId;
      }

      id = R.id.book_list__clound_book_item_view__author;
      TextView authorView = (TextView) rootView.findViewById(id);
      if (authorView == null) {
        missingId = "bookListCloundBookItemViewAuthor";
        break missingId;
      }

      id = R.id.book_list__clound_book_item_view__book_icon;
      ImageView bookIcon = (ImageView) rootView.findViewById(id);
      if (bookIcon == null) {
        missingId = "bookListCloundBookItemViewBookIcon";
        break missingId;
      }

      id = R.id.book_list__clound_book_item_view__book_name;
      TextView bookName = (TextView) rootView.findViewById(id);
      if (bookName == null) {
        missingId = "bookListCloundBookItemViewBookName";
        break missingId;
      }

      id = R.id.book_list__clound_book_item_view__book_root;
      RelativeLayout bookRoot = (RelativeLayout) rootView.findViewById(id);
      if (bookRoot == null) {
        missingId = "bookListCloundBookItemViewBookRoot";
        break missingId;
      }

      id = R.id.book_list__clound_book_item_view__delete;
      TextView deleteView = (TextView) rootView.findViewById(id);
      if (deleteView == null) {
        missingId = "bookListCloundBookItemViewDelete";
        break missingId;
      }

      // The passed root must itself be a LinearLayout, or this cast throws after every lookup has
      // passed.
      return new BookListCloundBookItemViewBinding((LinearLayout) rootView, addButton, authorView,
          bookIcon, bookName, bookRoot, deleteView);
    }
    // Only reachable by a break, each of which sets missingId beforehand.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
