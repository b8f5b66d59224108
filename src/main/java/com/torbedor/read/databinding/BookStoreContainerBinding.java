/*
 * Binds a layout whose root and single looked-up child are both FragmentFrameLayout views. inflate
 * builds R.layout.book_store_container, and bind finds the child under R.id.fragment_container
 * before creating the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class BookStoreContainerBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout rootView;

  @NonNull
  public final FragmentFrameLayout fragmentContainer;

  public BookStoreContainerBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull FragmentFrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.book_store_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreContainerBinding bind(@NonNull View rootView) {
    // The name of the first view that is not found is reported in the exception.
    String missingId;
    missingId: {
      missingId = "fragmentContainer";
      // findViewById also checks the root's own ID, so if the root carries this ID, the two fields
      // refer to the same view.
      FragmentFrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast requires a FragmentFrameLayout root. A missing child instead throws an exception
      // naming fragmentContainer.
      return new BookStoreContainerBinding((FragmentFrameLayout) rootView, fragmentContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
