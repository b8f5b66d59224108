/*
 * Binds the HTML browser layout, a FrameLayout root holding one BookView_Web, exposed as bookview.
 * inflate builds the tree and passes its root to bind, which either wraps the two views or throws
 * if the bookview ID is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.read.ui.BookView_Web;
import com.torbedor.read.R;

public final class BrowserHtmlBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as BookView_Web, so another class under this ID makes bind throw a ClassCastException.
   */
  @NonNull
  public final BookView_Web bookview;

  public BrowserHtmlBinding(@NonNull FrameLayout root, @NonNull BookView_Web bookview) {
    this.root = root;
    this.bookview = bookview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrowserHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.browser_html, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserHtmlBinding bind(@NonNull View rootView) {
    // The error message names the first view that could not be found.
    int id;
    String missingId;
    missingId: {
      // findViewById also checks rootView itself, so if the root carried this ID, the cast to
      // BookView_Web would apply to the root.
      id = R.id.bookview;
      missingId = "bookview";
      BookView_Web bookview = rootView.findViewById(id);
      if (bookview == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new BrowserHtmlBinding((FrameLayout) rootView, bookview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
