/*
 * Binds a layout whose root is a ClassLayout, exposing an add text view and a LinearLayout body.
 * bind resolves ClassAdd first and classBody second, then casts the root, so a missing child is
 * reported before a wrong root type is noticed.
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

import com.torbedor.iReader.bookshelf.Class.ClassLayout;
import com.torbedor.read.R;

public final class BookshelfClass2Binding implements ViewBinding {
  @NonNull
  public final ClassLayout rootView;

  @NonNull
  public final TextView classAdd;

  @NonNull
  public final LinearLayout classBody;

  public BookshelfClass2Binding(@NonNull ClassLayout rootView, @NonNull TextView classAdd,
      @NonNull LinearLayout classBody) {
    this.rootView = rootView;
    this.classAdd = classAdd;
    this.classBody = classBody;
  }

  @Override
  @NonNull
  public ClassLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfClass2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfClass2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookshelf_class2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfClass2Binding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // The recorded name keeps the capital C of the resource ID Class_add, while the field is
      // classAdd.
      missingId = "ClassAdd";
      TextView classAdd = rootView.findViewById(R.id.Class_add);
      if (classAdd == null) {
        break missingId;
      }

      missingId = "classBody";
      LinearLayout classBody = rootView.findViewById(R.id.class_body);
      if (classBody == null) {
        break missingId;
      }

      // The root must itself be a ClassLayout. When rootView comes from inflate, it is the root
      // element of R.layout.bookshelf_class2, so that element fixes the type.
      return new BookshelfClass2Binding((ClassLayout) rootView, classAdd, classBody);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
