/*
 * Binds the book_detail_chapter_item_layout layout, a BottomLineLinearLayout root with two
 * TextViews, to typed fields. The inflate overloads create the root and optionally add it to a
 * parent. bind finds both text views by ID before building the binding, and throws a
 * NullPointerException naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailChapterItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView chapterItemFree;

  @NonNull
  public final TextView chapterItemName;

  public BookDetailChapterItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView chapterItemFree, @NonNull TextView chapterItemName) {
    this.rootView = rootView;
    this.chapterItemFree = chapterItemFree;
    this.chapterItemName = chapterItemName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_chapter_item_layout, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws
    // NullPointerException. The one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // Looked up before the name view, so if both are missing only bookDetailChapterItemFree is
      // reported.
      id = R.id.book_detail_chapter_item_free;
      missingId = "bookDetailChapterItemFree";
      TextView chapterItemFree = rootView.findViewById(id);
      if (chapterItemFree == null) {
        break missingId;
      }

      id = R.id.book_detail_chapter_item_name;
      missingId = "bookDetailChapterItemName";
      TextView chapterItemName = rootView.findViewById(id);
      if (chapterItemName == null) {
        break missingId;
      }

      // Every argument here is non-null because each lookup above breaks out on null. The root
      // cast to BottomLineLinearLayout is the last check.
      return new BookDetailChapterItemLayoutBinding((BottomLineLinearLayout) rootView,
          chapterItemFree, chapterItemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
