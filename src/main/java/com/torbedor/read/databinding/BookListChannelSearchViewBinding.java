/*
 * Collects the views of the book-list channel search layout into one object, so callers reach each
 * child through a typed final field instead of repeated lookups. An instance comes from inflate,
 * which inflates the layout resource and passes its root to bind, or from bind alone on a root
 * inflated elsewhere. bind finds eleven children by ID in a fixed order; the error and
 * search-title children are each handed to their own nested binding's bind, and those nested
 * bindings are what this class keeps. The instance holds only these references, set once in the
 * constructor and never changed.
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

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookListChannelSearchViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView clearView;

  @NonNull
  public final TextView emptyView;

  /**
   * Holds the nested binding made from the child with the error ID, not the raw View found under
   * that ID.
   */
  @NonNull
  public final OnlineGeneralErrorViewBinding errorView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout resultRoot;

  /**
   * Like errorView, this is the nested binding made from the search-title child, not the View
   * itself.
   */
  @NonNull
  public final BooklistSearchCommonTitleBarBinding searchTitle;

  @NonNull
  public final TextView searchView;

  @NonNull
  public final ListView suggestList;

  @NonNull
  public final ZYTitleBar titleBar;

  /**
   * Its ID carries a different prefix from the other fields, but bind still requires it somewhere
   * under this same root.
   */
  @NonNull
  public final TextView clearHistoryView;

  public BookListChannelSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearView, @NonNull TextView emptyView,
      @NonNull OnlineGeneralErrorViewBinding errorView, @NonNull EditText inputView,
      @NonNull ListView listView, @NonNull RelativeLayout resultRoot,
      @NonNull BooklistSearchCommonTitleBarBinding searchTitle, @NonNull TextView searchView,
      @NonNull ListView suggestList, @NonNull ZYTitleBar titleBar,
      @NonNull TextView clearHistoryView) {
    this.rootView = rootView;
    this.clearView = clearView;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.inputView = inputView;
    this.listView = listView;
    this.resultRoot = resultRoot;
    this.searchTitle = searchTitle;
    this.searchView = searchView;
    this.suggestList = suggestList;
    this.titleBar = titleBar;
    this.clearHistoryView = clearHistoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListChannelSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListChannelSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params for the root while attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.book_list_channel_search_view, parent, false);
    // Precondition: attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static BookListChannelSearchViewBinding bind(@NonNull View rootView) {
    // On the first missing view its name is kept and the block is left to throw.
    int id;
    String missingId;
    missingId: {
      id = R.id.book_list__search_book_result_view__clear_view;
      // Only a null result becomes the missing-view message; a view of another type under this ID
      // fails the cast with ClassCastException instead.
      ImageView clearView = (ImageView) rootView.findViewById(id);
      if (clearView == null) {
        missingId = "bookListSearchBookResultViewClearView";
        break missingId;
      }

      id = R.id.book_list__search_book_result_view__empty;
      TextView emptyView = (TextView) rootView.findViewById(id);
      if (emptyView == null) {
        missingId = "bookListSearchBookResultViewEmpty";
        break missingId;
      }

      id = R.id.book_list__search_book_result_view__error;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        missingId = "bookListSearchBookResultViewError";
        break missingId;
      }
      // The nested bind runs only after the null check, so it is never handed null.
      OnlineGeneralErrorViewBinding binding_errorView = OnlineGeneralErrorViewBinding.bind(errorView);

      id = R.id.book_list__search_book_result_view__input_view;
      EditText inputView = (EditText) rootView.findViewById(id);
      if (inputView == null) {
        missingId = "bookListSearchBookResultViewInputView";
        break missingId;
      }

      id = R.id.book_list__search_book_result_view__list;
      ListView listView = (ListView) rootView.findViewById(id);
      if (listView == null) {
        missingId = "bookListSearchBookResultViewList";
        break missingId;
      }

      id = R.id.book_list__search_book_result_view__result_root;
      RelativeLayout resultRoot = (RelativeLayout) rootView.findViewById(id);
      if (resultRoot == null) {
        missingId = "bookListSearchBookResultViewResultRoot";
        break missingId;
      }

      id = R.id.book_list__search_book_result_view__search_title;
      View searchTitle = rootView.findViewById(id);
      if (searchTitle == null) {
        missingId = "bookListSearchBookResultViewSearchTitle";
        break missingId;
      }
      BooklistSearchCommonTitleBarBinding binding_searchTitle = BooklistSearchCommonTitleBarBinding.bind(searchTitle);

      id = R.id.book_list__search_book_result_view__search_view;
      TextView searchView = (TextView) rootView.findViewById(id);
      if (searchView == null) {
        missingId = "bookListSearchBookResultViewSearchView";
        break missingId;
      }

      id = R.id.book_list__search_book_result_view__suggest_list;
      ListView suggestList = (ListView) rootView.findViewById(id);
      if (suggestList == null) {
        missingId = "bookListSearchBookResultViewSuggestList";
        break missingId;
      }

      id = R.id.book_list__search_book_result_view__titleBar;
      ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "bookListSearchBookResultViewTitleBar";
        break missingId;
      }

      id = R.id.searching_view__clear_history_view;
      TextView clearHistoryView = (TextView) rootView.findViewById(id);
      if (clearHistoryView == null) {
        missingId = "searchingViewClearHistoryView";
        break missingId;
      }

      // All lookups succeeded here; the root itself must be a LinearLayout or this cast throws
      // ClassCastException.
      return new BookListChannelSearchViewBinding((LinearLayout) rootView, clearView, emptyView,
          binding_errorView, inputView, listView, resultRoot, binding_searchTitle, searchView,
          suggestList, titleBar, clearHistoryView);
    }
    // Reached only through a break, and every break assigns missingId first, so the name is always
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
