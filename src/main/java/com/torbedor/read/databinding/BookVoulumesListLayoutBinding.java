/*
 * Binds the book_voulumes_list_layout resource. Its root is a ZYShadowLinearLayout, and it holds a
 * RecyclerView, a ZYTitleBar and a ViewStub. Inflate builds the tree, attaches it to the parent if
 * asked, and passes the root to bind. Bind finds the three children in a fixed order and returns
 * an instance whose final fields never change, or it throws NullPointerException naming the first
 * absent child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BookVoulumesListLayoutBinding implements ViewBinding {
  /**
   * Typed as ZYShadowLinearLayout, so bind only accepts a root of that type and throws
   * ClassCastException for any other root.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView bookVolumesListRecyclerview;

  @NonNull
  public final ZYTitleBar bookVolumesListTitlebar;

  /**
   * Holds the stub itself; a ViewStub removes itself from its parent when inflated, so after that
   * this field still points at the detached stub and not at the inflated content.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  public BookVoulumesListLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView bookVolumesListRecyclerview,
      @NonNull ZYTitleBar bookVolumesListTitlebar, @NonNull ViewStub storeLoadingError) {
    this.rootView = rootView;
    this.bookVolumesListRecyclerview = bookVolumesListRecyclerview;
    this.bookVolumesListTitlebar = bookVolumesListTitlebar;
    this.storeLoadingError = storeLoadingError;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVoulumesListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVoulumesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the step that follows.
    View root = inflater.inflate(R.layout.book_voulumes_list_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVoulumesListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      RecyclerView bookVolumesListRecyclerview =
          (RecyclerView) rootView.findViewById(R.id.book_volumes_list_recyclerview);
      if (bookVolumesListRecyclerview == null) {
        missingId = "bookVolumesListRecyclerview";
        break missingId;
      }

      ZYTitleBar bookVolumesListTitlebar =
          (ZYTitleBar) rootView.findViewById(R.id.book_volumes_list_titlebar);
      if (bookVolumesListTitlebar == null) {
        missingId = "bookVolumesListTitlebar";
        break missingId;
      }

      // The stub must still be in the tree when bind runs; once it has been inflated it is no
      // longer found and bind throws for storeLoadingError.
      ViewStub storeLoadingError = (ViewStub) rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        missingId = "storeLoadingError";
        break missingId;
      }

      // Reached only when all three lookups return views.
      return new BookVoulumesListLayoutBinding((ZYShadowLinearLayout) rootView,
          bookVolumesListRecyclerview, bookVolumesListTitlebar, storeLoadingError);
    }
    // Lookups run from recycler view to title bar to stub, so with several views absent the
    // earliest one in that order is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
