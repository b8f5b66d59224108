/*
 * Gives typed access to the book detail layout: a SelectedView, a plain View and six TextViews
 * under a LinearLayout root. Both inflate overloads build the layout and pass its root to bind.
 * bind looks up each child by resource ID and hands the results to the constructor, which stores
 * them in public final fields. bind can also be called directly on a view inflated elsewhere, as
 * long as that view is a LinearLayout containing every listed ID.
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

import com.torbedor.iReader.ui.extension.view.SelectedView;
import com.torbedor.read.R;

public final class BookDetailViewBinding implements ViewBinding {
  /**
   * Top of the inflated layout and the value returned by getRoot; every other field is a view
   * found inside it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectedView CoverDetailImage;

  @NonNull
  public final TextView bookdetaildAuthor;

  @NonNull
  public final TextView bookdetaildFilelength;

  /**
   * Declared only as View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View bookdetaildLine;

  @NonNull
  public final TextView bookdetaildLocation;

  @NonNull
  public final TextView bookdetaildName;

  @NonNull
  public final TextView bookdetaildSummary;

  @NonNull
  public final TextView bookdetaildType;

  /**
   * Only stores references; all lookups and null checks happen in bind, so calling this
   * constructor directly skips them.
   */
  public BookDetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedView CoverDetailImage, @NonNull TextView bookdetaildAuthor,
      @NonNull TextView bookdetaildFilelength, @NonNull View bookdetaildLine,
      @NonNull TextView bookdetaildLocation, @NonNull TextView bookdetaildName,
      @NonNull TextView bookdetaildSummary, @NonNull TextView bookdetaildType) {
    this.rootView = rootView;
    this.CoverDetailImage = CoverDetailImage;
    this.bookdetaildAuthor = bookdetaildAuthor;
    this.bookdetaildFilelength = bookdetaildFilelength;
    this.bookdetaildLine = bookdetaildLine;
    this.bookdetaildLocation = bookdetaildLocation;
    this.bookdetaildName = bookdetaildName;
    this.bookdetaildSummary = bookdetaildSummary;
    this.bookdetaildType = bookdetaildType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching, so the call returns the layout's own root
    // while a non-null parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.book_detail_view, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailViewBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Labeled block: a failed lookup breaks out to the throw after it, so success can only leave
    // through the return inside.
    missingId: {
      missingId = "CoverDetailImage";
      SelectedView CoverDetailImage = rootView.findViewById(R.id.Cover_detail_image);
      if (CoverDetailImage == null) {
        break missingId;
      }

      missingId = "bookdetaildAuthor";
      TextView bookdetaildAuthor = rootView.findViewById(R.id.bookdetaild_author);
      if (bookdetaildAuthor == null) {
        break missingId;
      }

      missingId = "bookdetaildFilelength";
      TextView bookdetaildFilelength = rootView.findViewById(R.id.bookdetaild_filelength);
      if (bookdetaildFilelength == null) {
        break missingId;
      }

      missingId = "bookdetaildLine";
      View bookdetaildLine = rootView.findViewById(R.id.bookdetaild_line);
      if (bookdetaildLine == null) {
        break missingId;
      }

      missingId = "bookdetaildLocation";
      TextView bookdetaildLocation = rootView.findViewById(R.id.bookdetaild_location);
      if (bookdetaildLocation == null) {
        break missingId;
      }

      missingId = "bookdetaildName";
      TextView bookdetaildName = rootView.findViewById(R.id.bookdetaild_name);
      if (bookdetaildName == null) {
        break missingId;
      }

      missingId = "bookdetaildSummary";
      TextView bookdetaildSummary = rootView.findViewById(R.id.bookdetaild_summary);
      if (bookdetaildSummary == null) {
        break missingId;
      }

      missingId = "bookdetaildType";
      TextView bookdetaildType = rootView.findViewById(R.id.bookdetaild_type);
      if (bookdetaildType == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type fails here with
      // ClassCastException, even when every child was found.
      return new BookDetailViewBinding((LinearLayout) rootView, CoverDetailImage, bookdetaildAuthor,
          bookdetaildFilelength, bookdetaildLine, bookdetaildLocation, bookdetaildName,
          bookdetaildSummary, bookdetaildType);
    }
    // Only the first missing view in lookup order is reported. For example, if both the author and
    // name views are absent, the message ends with bookdetaildAuthor.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
