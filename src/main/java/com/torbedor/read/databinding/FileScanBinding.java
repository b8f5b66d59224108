/*
 * Inflates or wraps the file_scan layout and holds typed references to its LinearLayout root and
 * its single ListView. Both inflate overloads funnel into bind, which does the lookup and either
 * builds the binding or throws, so every path yields a fully populated instance or none at all.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FileScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView fileCheckedList;

  public FileScanBinding(@NonNull LinearLayout rootView, @NonNull ListView fileCheckedList) {
    this.rootView = rootView;
    this.fileCheckedList = fileCheckedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without adding
    // the view. The add happens below only on request, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.file_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileScanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingName;
    missingId: {
      id = R.id.file_checked_list;
      missingName = "fileCheckedList";
      ListView fileCheckedList = rootView.findViewById(id);
      if (fileCheckedList == null) {
        break missingId;
      }

      return new FileScanBinding((LinearLayout) rootView, fileCheckedList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
