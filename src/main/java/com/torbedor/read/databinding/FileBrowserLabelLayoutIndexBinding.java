/*
 * Binds the file_browser_label_layout_index tree into a holder shaped like the label layout
 * binding: a LinearLayout root and one text view found under the same id name,
 * file_list_label_text, in a different layout.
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

import com.torbedor.read.R;

public final class FileBrowserLabelLayoutIndexBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fileListLabelText;

  public FileBrowserLabelLayoutIndexBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fileListLabelText) {
    this.rootView = rootView;
    this.fileListLabelText = fileListLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserLabelLayoutIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserLabelLayoutIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the explicit addView below does, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.file_browser_label_layout_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserLabelLayoutIndexBinding bind(@NonNull View rootView) {
    // The id is searched in the root and its descendants; a null result throws naming
    // fileListLabelText before any holder is built.
    int id = R.id.file_list_label_text;
    TextView fileListLabelText = rootView.findViewById(id);
    if (fileListLabelText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("fileListLabelText"));
    }
    return new FileBrowserLabelLayoutIndexBinding((LinearLayout) rootView, fileListLabelText);
  }
}
