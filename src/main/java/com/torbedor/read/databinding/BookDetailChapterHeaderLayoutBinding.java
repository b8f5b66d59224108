/*
 * Binds the book_detail_chapter_header_layout layout, whose root is a BottomLineLinearLayout, to
 * typed fields for a nested LinearLayout and two TextViews. Either inflate overload builds the
 * tree and passes its root to bind, which looks up each child by ID in field order. The binding is
 * built only if all three children are found. A missing child stops the lookups at once, and its
 * name is reported in the thrown NullPointerException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailChapterHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final LinearLayout chapterHeaderDivision;

  @NonNull
  public final TextView chapterHeaderDivisionText;

  @NonNull
  public final TextView chapterHeaderName;

  /**
   * Takes the views as given, without checks. bind is the path that ensures they are non-null and
   * that the root has this type.
   */
  public BookDetailChapterHeaderLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull LinearLayout chapterHeaderDivision,
      @NonNull TextView chapterHeaderDivisionText, @NonNull TextView chapterHeaderName) {
    this.rootView = rootView;
    this.chapterHeaderDivision = chapterHeaderDivision;
    this.chapterHeaderDivisionText = chapterHeaderDivisionText;
    this.chapterHeaderName = chapterHeaderName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailChapterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailChapterHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_chapter_header_layout, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailChapterHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // Reported names keep the bookDetail prefix from the resource IDs, while the fields drop it.
      // For example, a missing division text gives "Missing required view with ID:
      // bookDetailChapterHeaderDivisionText".
      id = R.id.book_detail_chapter_header_division;
      missingId = "bookDetailChapterHeaderDivision";
      LinearLayout chapterHeaderDivision = rootView.findViewById(id);
      if (chapterHeaderDivision == null) {
        break missingId;
      }

      id = R.id.book_detail_chapter_header_division_text;
      missingId = "bookDetailChapterHeaderDivisionText";
      TextView chapterHeaderDivisionText = rootView.findViewById(id);
      if (chapterHeaderDivisionText == null) {
        break missingId;
      }

      id = R.id.book_detail_chapter_header_name;
      missingId = "bookDetailChapterHeaderName";
      TextView chapterHeaderName = rootView.findViewById(id);
      if (chapterHeaderName == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new BookDetailChapterHeaderLayoutBinding((BottomLineLinearLayout) rootView,
          chapterHeaderDivision, chapterHeaderDivisionText, chapterHeaderName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
