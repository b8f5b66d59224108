/*
 * Binds the file_grid_fast tree, a LinearLayout root holding one GridView, into a holder; inflate
 * builds the tree and bind finds the grid once.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FileGridFastBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridView gridviewLabel;

  public FileGridFastBinding(@NonNull LinearLayout rootView, @NonNull GridView gridviewLabel) {
    this.rootView = rootView;
    this.gridviewLabel = gridviewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileGridFastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileGridFastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params from it, while attaching stays with the
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.file_grid_fast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileGridFastBinding bind(@NonNull View rootView) {
    // Only one view is needed, so a null lookup throws at once with gridviewLabel as the missing
    // name and no holder is built.
    int id = R.id.gridview_label;
    GridView gridviewLabel = rootView.findViewById(id);
    if (gridviewLabel == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("gridviewLabel"));
    }
    return new FileGridFastBinding((LinearLayout) rootView, gridviewLabel);
  }
}
