/*
 * Binds the auto-create item layout of book-list creation: a RelativeLayout root with three
 * TextViews. inflate inflates the layout and calls bind, which finds the three children by ID and
 * either returns the filled object or throws with the first missing one's name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListCreateBookListAutoCreateItemViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView createButton;

  @NonNull
  public final TextView titleText;

  /**
   * Its ID uses a different prefix from the two item IDs above, yet bind still requires it under
   * this root.
   */
  @NonNull
  public final TextView folderPrompt;

  public BookListCreateBookListAutoCreateItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createButton, @NonNull TextView titleText, @NonNull TextView folderPrompt) {
    this.rootView = rootView;
    this.createButton = createButton;
    this.titleText = titleText;
    this.folderPrompt = folderPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout cast from bind's argument.
    return rootView;
  }

  @NonNull
  public static BookListCreateBookListAutoCreateItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListCreateBookListAutoCreateItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means attaching happens only through the explicit addView, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.book_list__create_book_list__auto_create_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListCreateBookListAutoCreateItemViewBinding bind(@NonNull View rootView) {
    // On the first missing view its name is kept and the block is left to throw.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_list__create_book_list__auto_create_item_create_button;
      TextView createButton = (TextView) rootView.findViewById(id);
      if (createButton == null) {
        missingId = "bookListCreateBookListAutoCreateItemCreateButton";
        break missingId;
      }

      id = R.id.book_list__create_book_list__auto_create_item_title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        missingId = "bookListCreateBookListAutoCreateItemTitleText";
        break missingId;
      }

      id = R.id.booklist_filter_prompt_create_booklist_folder;
      TextView folderPrompt = (TextView) rootView.findViewById(id);
      if (folderPrompt == null) {
        missingId = "booklistFilterPromptCreateBooklistFolder";
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new BookListCreateBookListAutoCreateItemViewBinding((RelativeLayout) rootView,
          createButton, titleText, folderPrompt);
    }
    // missingId is always assigned before each break that leads here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
