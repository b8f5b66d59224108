/*
 * Gives typed access to the file_search_wait layout: a LinearLayout root holding one TextView
 * found by the fileSearch id. Callers either inflate the layout through one of two overloads or
 * hand an existing root to bind. All routes end in bind, which fails with a named exception
 * instead of returning a partial binding.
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

public final class FileSearchWaitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fileSearch;

  public FileSearchWaitBinding(@NonNull LinearLayout rootView, @NonNull TextView fileSearch) {
    this.rootView = rootView;
    this.fileSearch = fileSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileSearchWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated without parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileSearchWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.file_search_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileSearchWaitBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingName;
    missingId: {
      id = R.id.fileSearch;
      missingName = "fileSearch";
      TextView fileSearch = rootView.findViewById(id);
      if (fileSearch == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FileSearchWaitBinding((LinearLayout) rootView, fileSearch);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
