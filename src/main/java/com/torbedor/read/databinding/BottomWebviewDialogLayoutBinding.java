/*
 * Binds a bottom dialog layout with a title, a divider, a delete icon and a ProgressWebView, and
 * exposes each as a field. inflate builds the tree and passes its root to bind. bind looks up the
 * four children in order and either constructs the binding or throws, naming the first one it
 * could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.read.R;

public final class BottomWebviewDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A plain View, so any view class under divide_line binds here.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView imageDelete;

  /**
   * Holds a ProgressWebView even though the field is named textView. A view of another class under
   * text_view_id makes bind throw a ClassCastException.
   */
  @NonNull
  public final ProgressWebView textView;

  @NonNull
  public final AppCompatTextView title;

  public BottomWebviewDialogLayoutBinding(@NonNull ConstraintLayout root, @NonNull View divideLine,
      @NonNull ImageView imageDelete, @NonNull ProgressWebView textView,
      @NonNull AppCompatTextView title) {
    this.root = root;
    this.divideLine = divideLine;
    this.imageDelete = imageDelete;
    this.textView = textView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomWebviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomWebviewDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_webview_dialog_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomWebviewDialogLayoutBinding bind(@NonNull View rootView) {
    // The error message names the first view that could not be found.
    int id;
    String missingId;
    missingId: {
      id = R.id.divide_line;
      missingId = "divideLine";
      View divideLine = rootView.findViewById(id);
      if (divideLine == null) {
        break missingId;
      }

      // findViewById searches only rootView and its descendants, so the same ID used in other
      // layouts does not interfere.
      id = R.id.image_delete_id;
      missingId = "imageDeleteId";
      ImageView imageDelete = rootView.findViewById(id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.text_view_id;
      missingId = "textViewId";
      ProgressWebView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.title_id;
      missingId = "titleId";
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new BottomWebviewDialogLayoutBinding((ConstraintLayout) rootView, divideLine,
          imageDelete, textView, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
