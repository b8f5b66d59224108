/*
 * Binds the guid_bookshelf layout: a LinearLayout root with one required child LinearLayout under
 * R.id.linGuidBookShelf. The inflate overloads inflate the tree and hand its root to bind. bind
 * fails with a NullPointerException if that child is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuidBookshelfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookshelfLayout;

  public GuidBookshelfBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookshelfLayout) {
    this.rootView = rootView;
    this.bookshelfLayout = bookshelfLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so bind gets this layout's own root. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.guid_bookshelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidBookshelfBinding bind(@NonNull View rootView) {
    // A missing view is reported by its binding name.
    int id;
    String missingId;
    missingId: {
      id = R.id.linGuidBookShelf;
      missingId = "linGuidBookShelf";
      LinearLayout bookshelfLayout = rootView.findViewById(id);
      if (bookshelfLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws a ClassCastException.
      return new GuidBookshelfBinding((LinearLayout) rootView, bookshelfLayout);
    }
    // Reached only by the break above, and the message is then Missing required view with ID:
    // linGuidBookShelf.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
