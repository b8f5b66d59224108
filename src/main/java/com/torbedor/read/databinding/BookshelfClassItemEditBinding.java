/*
 * Binds an editable row with a LinearLayout root containing an EditText and a Button. inflate
 * produces the row from its layout, and bind finds both widgets or throws with the first missing
 * field name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookshelfClassItemEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText classEditT;

  @NonNull
  public final Button classRemove;

  public BookshelfClassItemEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText classEditT, @NonNull Button classRemove) {
    this.rootView = rootView;
    this.classEditT = classEditT;
    this.classRemove = classRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfClassItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfClassItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookshelf_class_item_edit, parent, false);
    // attachToParent decides only whether the row is added here. The parent is passed to inflate
    // in either case, so the row's layout params match it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfClassItemEditBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "classEditT";
      EditText classEditT = rootView.findViewById(R.id.class_edit_t);
      if (classEditT == null) {
        break missingId;
      }

      missingId = "classRemove";
      // findViewById infers its type from this declaration, so if class_remove named a non-Button
      // view the assignment would throw ClassCastException instead of reaching the null check.
      Button classRemove = rootView.findViewById(R.id.class_remove);
      if (classRemove == null) {
        break missingId;
      }

      return new BookshelfClassItemEditBinding((LinearLayout) rootView, classEditT, classRemove);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
