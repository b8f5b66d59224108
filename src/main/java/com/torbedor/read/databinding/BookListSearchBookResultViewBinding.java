/*
 * Binds a book list search screen: an input field with a clear icon and a search text view, a
 * suggestion list, a result list inside a result container, an empty message, and two included
 * sub-layouts for the error view and the title bar. inflate builds
 * R.layout.book_list__search_book_result_view and passes the root to bind. bind looks up all nine
 * children in order and wraps the two included views in their own binding classes. The instance is
 * created only after every lookup succeeds, so every field holds a found view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookListSearchBookResultViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView clearView;

  @NonNull
  public final TextView empty;

  /**
   * Wraps the included error view. Its child views are reached through this nested binding rather
   * than directly.
   */
  @NonNull
  public final OnlineGeneralErrorViewBinding error;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final ListView list;

  @NonNull
  public final RelativeLayout resultRoot;

  /**
   * Nested binding for the included title bar, built from the view found under the search title
   * ID.
   */
  @NonNull
  public final BooklistSearchCommonTitleBarBinding searchTitle;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final ListView suggestList;

  public BookListSearchBookResultViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearView, @NonNull TextView empty,
      @NonNull OnlineGeneralErrorViewBinding error, @NonNull EditText inputView,
      @NonNull ListView list, @NonNull RelativeLayout resultRoot,
      @NonNull BooklistSearchCommonTitleBarBinding searchTitle, @NonNull TextView searchView,
      @NonNull ListView suggestList) {
    this.rootView = rootView;
    this.clearView = clearView;
    this.empty = empty;
    this.error = error;
    this.inputView = inputView;
    this.list = list;
    this.resultRoot = resultRoot;
    this.searchTitle = searchTitle;
    this.searchView = searchView;
    this.suggestList = suggestList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListSearchBookResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListSearchBookResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw, since the parent is used here
    // only for layout parameters.
    View root = inflater.inflate(R.layout.book_list__search_book_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListSearchBookResultViewBinding bind(@NonNull View rootView) {
    // The name of the first view that is not found is reported in the exception.
    String missingId;
    // missingId is set before each lookup, so the exception names the first view not found. If
    // only the suggest list is absent, the message ends with
    // bookListSearchBookResultViewSuggestList.
    missingId: {
      missingId = "bookListSearchBookResultViewClearView";
      ImageView clearView = rootView.findViewById(R.id.book_list__search_book_result_view__clear_view);
      if (clearView == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewEmpty";
      TextView empty = rootView.findViewById(R.id.book_list__search_book_result_view__empty);
      if (empty == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewError";
      View error = rootView.findViewById(R.id.book_list__search_book_result_view__error);
      if (error == null) {
        break missingId;
      }
      // The nested bind runs right after the error view is found and before the later lookups. Any
      // exception it throws therefore surfaces ahead of a missing-ID error for views further down.
      OnlineGeneralErrorViewBinding binding_error = OnlineGeneralErrorViewBinding.bind(error);

      missingId = "bookListSearchBookResultViewInputView";
      EditText inputView = rootView.findViewById(R.id.book_list__search_book_result_view__input_view);
      if (inputView == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewList";
      ListView list = rootView.findViewById(R.id.book_list__search_book_result_view__list);
      if (list == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewResultRoot";
      RelativeLayout resultRoot = rootView.findViewById(R.id.book_list__search_book_result_view__result_root);
      if (resultRoot == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewSearchTitle";
      View searchTitle = rootView.findViewById(R.id.book_list__search_book_result_view__search_title);
      if (searchTitle == null) {
        break missingId;
      }
      // Same order rule as the error view: the title bar's own bind runs before the search view
      // and the suggest list are checked.
      BooklistSearchCommonTitleBarBinding binding_searchTitle = BooklistSearchCommonTitleBarBinding.bind(searchTitle);

      missingId = "bookListSearchBookResultViewSearchView";
      TextView searchView = rootView.findViewById(R.id.book_list__search_book_result_view__search_view);
      if (searchView == null) {
        break missingId;
      }

      missingId = "bookListSearchBookResultViewSuggestList";
      ListView suggestList = rootView.findViewById(R.id.book_list__search_book_result_view__suggest_list);
      if (suggestList == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new BookListSearchBookResultViewBinding((LinearLayout) rootView, clearView, empty,
          binding_error, inputView, list, resultRoot, binding_searchTitle, searchView, suggestList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
