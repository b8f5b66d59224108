/*
 * Wraps an inflated cloud_note_book_list tree, exposing its LinearLayout root, the NoteListView
 * and the ZYTitleBar as final fields. inflate reads the layout and defers to bind, which resolves
 * both children by ID before constructing the binding, so a binding returned by bind has every
 * field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.cloud3.ui.NoteListView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CloudNoteBookListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NoteListView cloudNoteBookList;

  @NonNull
  public final ZYTitleBar cloudTitleBar;

  public CloudNoteBookListBinding(@NonNull LinearLayout rootView,
      @NonNull NoteListView cloudNoteBookList, @NonNull ZYTitleBar cloudTitleBar) {
    this.rootView = rootView;
    this.cloudNoteBookList = cloudNoteBookList;
    this.cloudTitleBar = cloudTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from that
    // parent; when attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.cloud_note_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookListBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "cloudNoteBookList";
      NoteListView cloudNoteBookList = rootView.findViewById(R.id.cloudNoteBookList);
      if (cloudNoteBookList == null) {
        break missingId;
      }

      missingId = "cloudTitleBar";
      // The title bar is looked up under the resource ID cloud_titleBar, while the name reported
      // on failure is cloudTitleBar.
      ZYTitleBar cloudTitleBar = rootView.findViewById(R.id.cloud_titleBar);
      if (cloudTitleBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new CloudNoteBookListBinding((LinearLayout) rootView, cloudNoteBookList,
          cloudTitleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
