/*
 * Binds the file_local_path_tree tree, a LinearLayout root holding one ListView, into a holder
 * whose two fields are fixed at construction; inflate creates the tree and bind looks up the list.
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

public final class FileLocalPathTreeBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView fileLocalPathList;

  public FileLocalPathTreeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView fileLocalPathList) {
    this.rootView = rootView;
    this.fileLocalPathList = fileLocalPathList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileLocalPathTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileLocalPathTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false at inflation and done by addView only when attachToParent is true, so parent
    // may be null only in the false case.
    View root = inflater.inflate(R.layout.file_local_path_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileLocalPathTreeBinding bind(@NonNull View rootView) {
    // A null lookup of file_local_path_list_id throws naming fileLocalPathListId, the id name
    // rather than the field name fileLocalPathList.
    int id = R.id.file_local_path_list_id;
    ListView fileLocalPathList = rootView.findViewById(id);
    if (fileLocalPathList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("fileLocalPathListId"));
    }
    return new FileLocalPathTreeBinding((LinearLayout) rootView, fileLocalPathList);
  }
}
