/*
 * Binds one book row in a book list: a LinearLayout root containing a RelativeLayout, a
 * FrameLayout, an ImageView and five TextViews. inflate creates the layout and hands it to bind,
 * which finds the eight children by ID in a fixed order. A missing child stops the lookups and
 * throws a NullPointerException that names it. Otherwise all eight go into public final fields
 * alongside the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListBookItemViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView bookIcon;

  @NonNull
  public final TextView bookName;

  /**
   * Distinct from rootView: this RelativeLayout is found by ID inside the root, while rootView is
   * the top of the layout.
   */
  @NonNull
  public final RelativeLayout bookRoot;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout statusRoot;

  /**
   * Takes the root first and then the eight children in the same order bind looks them up; the
   * constructor checks nothing itself.
   */
  public BookListBookItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
      @NonNull TextView author, @NonNull ImageView bookIcon, @NonNull TextView bookName,
      @NonNull RelativeLayout bookRoot, @NonNull TextView delete, @NonNull TextView description,
      @NonNull FrameLayout statusRoot) {
    this.rootView = rootView;
    this.add = add;
    this.author = author;
    this.bookIcon = bookIcon;
    this.bookName = bookName;
    this.bookRoot = bookRoot;
    this.delete = delete;
    this.description = description;
    this.statusRoot = statusRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListBookItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListBookItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the returned root is the row itself; it is added
    // to the parent below only on request.
    View root = inflater.inflate(R.layout.book_list__book_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListBookItemViewBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Eight lookups run in sequence, and a null result from any of them breaks to the throw with
    // that lookup's name.
    missingId: {
      missingId = "bookListBookItemViewAdd";
      TextView add = rootView.findViewById(R.id.book_list__book_item_view__add);
      if (add == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewAuthor";
      TextView author = rootView.findViewById(R.id.book_list__book_item_view__author);
      if (author == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewBookIcon";
      ImageView bookIcon = rootView.findViewById(R.id.book_list__book_item_view__book_icon);
      if (bookIcon == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewBookName";
      TextView bookName = rootView.findViewById(R.id.book_list__book_item_view__book_name);
      if (bookName == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewBookRoot";
      // Found under the root like the other children, so its ID must sit inside this layout and
      // not in an outer container.
      RelativeLayout bookRoot = rootView.findViewById(R.id.book_list__book_item_view__book_root);
      if (bookRoot == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewDelete";
      TextView delete = rootView.findViewById(R.id.book_list__book_item_view__delete);
      if (delete == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewDescription";
      TextView description = rootView.findViewById(R.id.book_list__book_item_view__description);
      if (description == null) {
        break missingId;
      }

      missingId = "bookListBookItemViewStatusRoot";
      FrameLayout statusRoot = rootView.findViewById(R.id.book_list__book_item_view__status_root);
      if (statusRoot == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BookListBookItemViewBinding((LinearLayout) rootView, add, author, bookIcon,
          bookName, bookRoot, delete, description, statusRoot);
    }
    // For example, a row missing only the description view fails after six successful lookups,
    // with a message ending in bookListBookItemViewDescription.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
