/*
 * Wraps a layout whose root is itself a ViewGridFolder and which exposes no child views, so
 * binding is only a checked cast of the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.ViewGridFolder;
import com.torbedor.read.R;

public final class GridViewFolderBinding implements ViewBinding {
  @NonNull
  public final ViewGridFolder rootView;

  public GridViewFolderBinding(@NonNull ViewGridFolder rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ViewGridFolder getRoot() {
    return rootView;
  }

  @NonNull
  public static GridViewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when asked. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.grid_view_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridViewFolderBinding bind(@NonNull View rootView) {
    // Checked explicitly even though the parameter is marked @NonNull, so a null from a caller
    // fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the view is not a ViewGridFolder.
    return new GridViewFolderBinding((ViewGridFolder) rootView);
  }
}
