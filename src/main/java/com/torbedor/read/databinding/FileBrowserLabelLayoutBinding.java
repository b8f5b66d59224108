/*
 * Binds the file_browser_label_layout tree, a LinearLayout root with one text view, into a holder
 * whose fields are set once in the constructor.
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

public final class FileBrowserLabelLayoutBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fileListLabelText;

  public FileBrowserLabelLayoutBinding(@NonNull LinearLayout rootView,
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
  public static FileBrowserLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent if one is given. addView is called only when
    // attachToParent is true, and then parent has to be non-null.
    View root = inflater.inflate(R.layout.file_browser_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserLabelLayoutBinding bind(@NonNull View rootView) {
    // With a single required view, no labeled block is needed: a null lookup throws straight away
    // with fileListLabelText as the missing name. A root that is not a LinearLayout fails at the
    // cast below.
    int id = R.id.file_list_label_text;
    TextView fileListLabelText = rootView.findViewById(id);
    if (fileListLabelText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("fileListLabelText"));
    }
    return new FileBrowserLabelLayoutBinding((LinearLayout) rootView, fileListLabelText);
  }
}
