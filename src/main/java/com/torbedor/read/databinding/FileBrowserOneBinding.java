/*
 * Binds the file_browser_one tree into a holder for a FileIndexListView, an inner LinearLayout and
 * the two text views tvLoading and tvNotData. The inflate overloads create the tree and pass its
 * root to bind. bind finds all four children or throws, so a holder is never returned with a
 * missing view.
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

import com.torbedor.iReader.local.fileindex.FileIndexListView;
import com.torbedor.read.R;

public final class FileBrowserOneBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FileIndexListView fileBrowserList;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNotData;

  public FileBrowserOneBinding(@NonNull LinearLayout rootView,
      @NonNull FileIndexListView fileBrowserList, @NonNull LinearLayout layout,
      @NonNull TextView tvLoading, @NonNull TextView tvNotData) {
    this.rootView = rootView;
    this.fileBrowserList = fileBrowserList;
    this.layout = layout;
    this.tvLoading = tvLoading;
    this.tvNotData = tvNotData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach false; attaching happens only through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.file_browser_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserOneBinding bind(@NonNull View rootView) {
    // Lookups stop at the first null, leaving missingId on that view's name for the exception. The
    // list is searched by file_browser_list_id and reported as fileBrowserListId.
    String missingId;
    missingId: {
      missingId = "fileBrowserListId";
      FileIndexListView fileBrowserList = rootView.findViewById(R.id.file_browser_list_id);
      if (fileBrowserList == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "tvLoading";
      TextView tvLoading = rootView.findViewById(R.id.tvLoading);
      if (tvLoading == null) {
        break missingId;
      }

      missingId = "tvNotData";
      TextView tvNotData = rootView.findViewById(R.id.tvNotData);
      if (tvNotData == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the rootView field and throws if the layout's root is
      // another type.
      return new FileBrowserOneBinding((LinearLayout) rootView, fileBrowserList, layout, tvLoading,
          tvNotData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
