/*
 * Binds the file_browser_two tree into a holder for its FileLocalListView and an inner
 * LinearLayout. The inflate overloads build the tree and call bind, which searches both children
 * once and throws when either is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.local.filelocal.FileLocalListView;
import com.torbedor.read.R;

public final class FileBrowserTwoBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FileLocalListView fileBrowserList;

  @NonNull
  public final LinearLayout layout;

  public FileBrowserTwoBinding(@NonNull LinearLayout rootView,
      @NonNull FileLocalListView fileBrowserList, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.fileBrowserList = fileBrowserList;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView below attaches the root, so attachToParent
    // true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.file_browser_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserTwoBinding bind(@NonNull View rootView) {
    // The list is searched first, so if both views are absent the exception names
    // fileBrowserListId, not layout.
    String missingId;
    missingId: {
      missingId = "fileBrowserListId";
      FileLocalListView fileBrowserList = rootView.findViewById(R.id.file_browser_list_id);
      if (fileBrowserList == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException for any other root type.
      return new FileBrowserTwoBinding((LinearLayout) rootView, fileBrowserList, layout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
