/*
 * Binds the book_cover_item layout, a LinearLayout root holding a SelectedView and a TextView, to
 * typed fields. Inflation goes through the three-argument inflate, which may add the root to a
 * parent, and then through bind. bind finds both children by ID, throws at the first one absent,
 * and casts the root only when both are found.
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

public final class BookCoverItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelectedView coverItemImage;

  @NonNull
  public final TextView coverNameText;

  public BookCoverItemBinding(@NonNull LinearLayout rootView,
      @NonNull SelectedView coverItemImage, @NonNull TextView coverNameText) {
    this.rootView = rootView;
    this.coverItemImage = coverItemImage;
    this.coverNameText = coverNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCoverItemBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // These resource IDs begin with an upper-case C, so the reported names are CoverItemImage
      // and CoverName rather than the field names.
      id = R.id.Cover_item_image;
      missingId = "CoverItemImage";
      SelectedView coverItemImage = rootView.findViewById(id);
      if (coverItemImage == null) {
        break missingId;
      }

      id = R.id.Cover_name;
      missingId = "CoverName";
      TextView coverNameText = rootView.findViewById(id);
      if (coverNameText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException. This happens
      // only after both children were found.
      return new BookCoverItemBinding((LinearLayout) rootView, coverItemImage, coverNameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
