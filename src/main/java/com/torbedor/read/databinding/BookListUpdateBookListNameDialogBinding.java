/*
 * Binds a dialog layout for renaming a book list: an input field, two action text views named
 * cancle and submit, and two further text views for a prompt and a count. Both inflate overloads
 * build R.layout.book_list__update_book_list_name_dialog and pass its root to bind. bind looks up
 * the five children in order and constructs the binding only when all are present. Three of the
 * lookups use IDs prefixed book_list__create_book_list_dialog, so this layout must contain views
 * with those IDs.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListUpdateBookListNameDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView filterPromptCreateBooklistDialog;

  @NonNull
  public final TextView overplusDescriptionNumber;

  public BookListUpdateBookListNameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancle, @NonNull EditText inputView, @NonNull TextView submit,
      @NonNull TextView filterPromptCreateBooklistDialog,
      @NonNull TextView overplusDescriptionNumber) {
    this.rootView = rootView;
    this.cancle = cancle;
    this.inputView = inputView;
    this.submit = submit;
    this.filterPromptCreateBooklistDialog = filterPromptCreateBooklistDialog;
    this.overplusDescriptionNumber = overplusDescriptionNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListUpdateBookListNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListUpdateBookListNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the view is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.book_list__update_book_list_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListUpdateBookListNameDialogBinding bind(@NonNull View rootView) {
    // The name of the first view that is not found is reported in the exception.
    String missingId;
    // missingId always holds the name for the lookup in progress. For example, if the input view
    // exists but the submit view does not, the message ends with
    // bookListCreateBookListDialogSubmit.
    missingId: {
      missingId = "bookListCreateBookListDialogCancle";
      TextView cancle = rootView.findViewById(R.id.book_list__create_book_list_dialog__cancle);
      if (cancle == null) {
        break missingId;
      }

      missingId = "bookListCreateBookListDialogInputView";
      EditText inputView = rootView.findViewById(R.id.book_list__create_book_list_dialog__input_view);
      if (inputView == null) {
        break missingId;
      }

      missingId = "bookListCreateBookListDialogSubmit";
      TextView submit = rootView.findViewById(R.id.book_list__create_book_list_dialog__submit);
      if (submit == null) {
        break missingId;
      }

      // IDs are checked only in the order written, so when several are missing, only the first is
      // reported.
      missingId = "booklistFilterPromptCreateBooklistDialog";
      TextView filterPromptCreateBooklistDialog = rootView.findViewById(R.id.booklist_filter_prompt_create_booklist_dialog);
      if (filterPromptCreateBooklistDialog == null) {
        break missingId;
      }

      missingId = "booklistOverplusDescriptionNumber";
      TextView overplusDescriptionNumber = rootView.findViewById(R.id.booklist_overplus_description_number);
      if (overplusDescriptionNumber == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires a LinearLayout root.
      return new BookListUpdateBookListNameDialogBinding((LinearLayout) rootView, cancle, inputView,
          submit, filterPromptCreateBooklistDialog, overplusDescriptionNumber);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
