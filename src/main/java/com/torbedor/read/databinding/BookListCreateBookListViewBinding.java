/*
 * Binds the full create-book-list screen: a LinearLayout root plus sixteen children in three
 * groups, by their ID prefixes: the screen's own sections and title bar, the create-manipulative
 * input row, and the request form with its name and description inputs. inflate inflates the
 * screen layout and passes the root to bind, which looks up all sixteen in a fixed order and
 * builds the object only if every one exists. The first ID that yields null stops the lookups and
 * its name goes into a NullPointerException. Nothing here reacts to input or shows or hides
 * sections; the object only keeps the references, set once.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookListCreateBookListViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The fields from here to titleBar come from IDs under the screen's own view prefix.
   */
  @NonNull
  public final LinearLayout createAuto;

  @NonNull
  public final LinearLayout createAutoEmpty;

  @NonNull
  public final LinearLayout createBookList;

  @NonNull
  public final ListView folderList;

  @NonNull
  public final LinearLayout requestBookList;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * clearView through submitView come from IDs under the create-manipulative prefix rather than
   * the screen prefix.
   */
  @NonNull
  public final ImageView clearView;

  @NonNull
  public final EditText inputView;

  /**
   * A TextView label; only the two inputs in this class are typed as EditText.
   */
  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView submitView;

  /**
   * cancelView through submitRequestView come from IDs under the request-book-list prefix.
   */
  @NonNull
  public final TextView cancelView;

  /**
   * Both request inputs are EditText, so a view of another type under either ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final EditText nameInput;

  /**
   * Kept apart from submitView: each submit button has its own ID and field, so handlers must pick
   * the right one.
   */
  @NonNull
  public final TextView submitRequestView;

  /**
   * Found by an ID outside all three prefixed groups, like promptView after it.
   */
  @NonNull
  public final LinearLayout createLayout;

  @NonNull
  public final TextView promptView;

  /**
   * Takes the sixteen children in the same order bind finds them; no argument is checked here.
   */
  public BookListCreateBookListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout createAuto, @NonNull LinearLayout createAutoEmpty,
      @NonNull LinearLayout createBookList, @NonNull ListView folderList,
      @NonNull LinearLayout requestBookList, @NonNull ZYTitleBar titleBar,
      @NonNull ImageView clearView, @NonNull EditText inputView, @NonNull TextView labelView,
      @NonNull TextView submitView, @NonNull TextView cancelView, @NonNull EditText descriptionInput,
      @NonNull EditText nameInput, @NonNull TextView submitRequestView,
      @NonNull LinearLayout createLayout, @NonNull TextView promptView) {
    this.rootView = rootView;
    this.createAuto = createAuto;
    this.createAutoEmpty = createAutoEmpty;
    this.createBookList = createBookList;
    this.folderList = folderList;
    this.requestBookList = requestBookList;
    this.titleBar = titleBar;
    this.clearView = clearView;
    this.inputView = inputView;
    this.labelView = labelView;
    this.submitView = submitView;
    this.cancelView = cancelView;
    this.descriptionInput = descriptionInput;
    this.nameInput = nameInput;
    this.submitRequestView = submitRequestView;
    this.createLayout = createLayout;
    this.promptView = promptView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static BookListCreateBookListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListCreateBookListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, while a non-null parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.book_list__create_book_list_view, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListCreateBookListViewBinding bind(@NonNull View rootView) {
    // On the first missing view its name is kept and the block is left to throw.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_list__create_book_list_view__create_auto;
      LinearLayout createAuto = (LinearLayout) rootView.findViewById(id);
      if (createAuto == null) {
        missingId = "bookListCreateBookListViewCreateAuto";
        break missingId;
      }

      id = R.id.book_list__create_book_list_view__create_auto_empty;
      LinearLayout createAutoEmpty = (LinearLayout) rootView.findViewById(id);
      if (createAutoEmpty == null) {
        missingId = "bookListCreateBookListViewCreateAutoEmpty";
        break missingId;
      }

      id = R.id.book_list__create_book_list_view__create_book_list;
      LinearLayout createBookList = (LinearLayout) rootView.findViewById(id);
      if (createBookList == null) {
        missingId = "bookListCreateBookListViewCreateBookList";
        break missingId;
      }

      id = R.id.book_list__create_book_list_view__folder_list;
      ListView folderList = (ListView) rootView.findViewById(id);
      if (folderList == null) {
        missingId = "bookListCreateBookListViewFolderList";
        break missingId;
      }

      id = R.id.book_list__create_book_list_view__request_book_list;
      LinearLayout requestBookList = (LinearLayout) rootView.findViewById(id);
      if (requestBookList == null) {
        missingId = "bookListCreateBookListViewRequestBookList";
        break missingId;
      }

      id = R.id.book_list__create_book_list_view__titleBar;
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "bookListCreateBookListViewTitleBar";
        break missingId;
      }

      // Lookups switch to the create-manipulative group here; findViewById searches the whole tree
      // under rootView, so these may sit at any depth.
      id = R.id.book_list__create_manipulative__clear_view;
      ImageView clearView = (ImageView) rootView.findViewById(id);
      if (clearView == null) {
        missingId = "bookListCreateManipulativeClearView";
        break missingId;
      }

      id = R.id.book_list__create_manipulative__input_view;
      EditText inputView = (EditText) rootView.findViewById(id);
      if (inputView == null) {
        missingId = "bookListCreateManipulativeInputView";
        break missingId;
      }

      id = R.id.book_list__create_manipulative__label_view;
      TextView labelView = (TextView) rootView.findViewById(id);
      if (labelView == null) {
        missingId = "bookListCreateManipulativeLabelView";
        break missingId;
      }

      id = R.id.book_list__create_manipulative__submit_view;
      TextView submitView = (TextView) rootView.findViewById(id);
      if (submitView == null) {
        missingId = "bookListCreateManipulativeSubmitView";
        break missingId;
      }

      // Request-form lookups start here, after the input row has been found.
      id = R.id.book_list__request_book_list_view__cancel;
      TextView cancelView = (TextView) rootView.findViewById(id);
      if (cancelView == null) {
        missingId = "bookListRequestBookListViewCancel";
        break missingId;
      }

      id = R.id.book_list__request_book_list_view__description_input_view;
      EditText descriptionInput = (EditText) rootView.findViewById(id);
      if (descriptionInput == null) {
        missingId = "bookListRequestBookListViewDescriptionInputView";
        break missingId;
      }

      id = R.id.book_list__request_book_list_view__name_input_view;
      EditText nameInput = (EditText) rootView.findViewById(id);
      if (nameInput == null) {
        missingId = "bookListRequestBookListViewNameInputView";
        break missingId;
      }

      id = R.id.book_list__request_book_list_view__submit;
      TextView submitRequestView = (TextView) rootView.findViewById(id);
      if (submitRequestView == null) {
        missingId = "bookListRequestBookListViewSubmit";
        break missingId;
      }

      // The last two IDs share neither group's prefix but are still required.
      id = R.id.booklist_create_ll;
      LinearLayout createLayout = (LinearLayout) rootView.findViewById(id);
      if (createLayout == null) {
        missingId = "booklistCreateLl";
        break missingId;
      }

      id = R.id.booklist_filter_prompt_create_booklist;
      TextView promptView = (TextView) rootView.findViewById(id);
      if (promptView == null) {
        missingId = "booklistFilterPromptCreateBooklist";
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; a root that is not a LinearLayout then
      // throws ClassCastException.
      return new BookListCreateBookListViewBinding((LinearLayout) rootView, createAuto,
          createAutoEmpty, createBookList, folderList, requestBookList, titleBar, clearView,
          inputView, labelView, submitView, cancelView, descriptionInput, nameInput,
          submitRequestView, createLayout, promptView);
    }
    // missingId is set before every break, so this message always carries a name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
