/*
 * Binds the add-book layout: a ZYTitleBar, a BookListSearchBookFrameLayout, two inner
 * LinearLayouts, a ListView and a TextView, all under a LinearLayout root. The static inflate
 * methods create the layout and call bind. bind resolves the six children in a fixed order and
 * throws on the first one that is absent. Otherwise the constructor stores them in public fields
 * for callers to fill and wire up.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.BookListSearchBookFrameLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookListAddBookViewBinding implements ViewBinding {
  /**
   * Shares the LinearLayout type with cloud and inputView, but this one is the layout root; the
   * other two are found inside it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cloud;

  @NonNull
  public final ListView alreBexList;

  @NonNull
  public final TextView empty;

  @NonNull
  public final LinearLayout inputView;

  @NonNull
  public final BookListSearchBookFrameLayout search;

  @NonNull
  public final ZYTitleBar titleBar;

  public BookListAddBookViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cloud,
      @NonNull ListView alreBexList, @NonNull TextView empty, @NonNull LinearLayout inputView,
      @NonNull BookListSearchBookFrameLayout search, @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.cloud = cloud;
    this.alreBexList = alreBexList;
    this.empty = empty;
    this.inputView = inputView;
    this.search = search;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookListAddBookViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookListAddBookViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.book_list__add_book_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookListAddBookViewBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "bookListAddBookViewCloud";
      LinearLayout cloud = rootView.findViewById(R.id.book_list__add_book_view__cloud);
      if (cloud == null) {
        break missingId;
      }

      missingId = "bookListAddBookViewAlreBexList";
      // The field alreBexList is found by the ID ending in cloud_book_list; renaming either one
      // leaves the other unchanged.
      ListView alreBexList = rootView.findViewById(R.id.book_list__add_book_view__cloud_book_list);
      if (alreBexList == null) {
        break missingId;
      }

      missingId = "bookListAddBookViewEmpty";
      TextView empty = rootView.findViewById(R.id.book_list__add_book_view__empty);
      if (empty == null) {
        break missingId;
      }

      missingId = "bookListAddBookViewInputView";
      LinearLayout inputView = rootView.findViewById(R.id.book_list__add_book_view__input_view);
      if (inputView == null) {
        break missingId;
      }

      missingId = "bookListAddBookViewSearch";
      // The layout element must be this custom class or a subclass, since the generic findViewById
      // result is cast on assignment.
      BookListSearchBookFrameLayout search = rootView.findViewById(R.id.book_list__add_book_view__search);
      if (search == null) {
        break missingId;
      }

      missingId = "bookListAddBookViewTitleBar";
      ZYTitleBar titleBar = rootView.findViewById(R.id.book_list__add_book_view__titleBar);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the six children are passed in the same
      // order they were looked up.
      return new BookListAddBookViewBinding((LinearLayout) rootView, cloud, alreBexList, empty,
          inputView, search, titleBar);
    }
    // For example, if only the title bar is missing, all five earlier lookups succeed and the
    // message ends in bookListAddBookViewTitleBar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
