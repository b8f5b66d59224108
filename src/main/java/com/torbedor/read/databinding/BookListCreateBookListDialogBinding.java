/*
 * Holds the close, input, submit and prompt views of the create-book-list dialog layout. inflate
 * inflates the dialog layout and hands its root to bind; bind looks up the four children by ID in
 * order and returns the object only if all are present, else throws naming the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListCreateBookListDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * Typed as EditText, so a view under this ID that is a plain TextView fails the cast in bind.
   */
  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView submitView;

  /**
   * Its ID carries a different prefix from the other three, but bind still requires it under the
   * dialog root.
   */
  @NonNull
  public final TextView promptView;

  public BookListCreateBookListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeView, @NonNull EditText inputView, @NonNull TextView submitView,
      @NonNull TextView promptView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.inputView = inputView;
    this.submitView = submitView;
    this.promptView = promptView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListCreateBookListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListCreateBookListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below only when attachToParent
    // is true, and then must be non-null.
    View root = inflater.inflate(R.layout.book_list__create_book_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListCreateBookListDialogBinding bind(@NonNull View rootView) {
    // On the first missing view its name is kept and the block is left to throw.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_list__create_book_list_dialog__close;
      ImageView closeView = (ImageView) rootView.findViewById(id);
      if (closeView == null) {
        missingId = "bookListCreateBookListDialogClose";
        break missingId;
      }

      id = R.id.book_list__create_book_list_dialog__input_view;
      EditText inputView = (EditText) rootView.findViewById(id);
      if (inputView == null) {
        missingId = "bookListCreateBookListDialogInputView";
        break missingId;
      }

      id = R.id.book_list__create_book_list_dialog__submit;
      TextView submitView = (TextView) rootView.findViewById(id);
      if (submitView == null) {
        missingId = "bookListCreateBookListDialogSubmit";
        break missingId;
      }

      id = R.id.booklist_filter_prompt_create_booklist_dialog;
      TextView promptView = (TextView) rootView.findViewById(id);
      if (promptView == null) {
        missingId = "booklistFilterPromptCreateBooklistDialog";
        break missingId;
      }

      // Requires the dialog root to be a LinearLayout, otherwise ClassCastException.
      return new BookListCreateBookListDialogBinding((LinearLayout) rootView, closeView, inputView,
          submitView, promptView);
    }
    // Every break sets missingId first, so the message always names a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
