/*
 * Holds the file_browser_faster tree: a LinearLayout root, a nested LinearLayout and the two
 * TextViews localBack and localPath. inflate builds the tree and passes its root to bind, which
 * checks the three children in order and returns a holder only when all of them exist.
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

public final class FileBrowserFasterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout fileLocalHeadFast;

  @NonNull
  public final TextView localBack;

  @NonNull
  public final TextView localPath;

  public FileBrowserFasterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fileLocalHeadFast, @NonNull TextView localBack,
      @NonNull TextView localPath) {
    this.rootView = rootView;
    this.fileLocalHeadFast = fileLocalHeadFast;
    this.localBack = localBack;
    this.localPath = localPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserFasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserFasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own top view and not the parent. The
    // later addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.file_browser_faster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserFasterBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The first miss ends the block. If fileLocalHeadFast is found but localBack is not, the
    // message ends in localBack and localPath is never looked up.
    missingId: {
      id = R.id.file_local_head_fast;
      LinearLayout fileLocalHeadFast = rootView.findViewById(id);
      if (fileLocalHeadFast == null) {
        missingId = "fileLocalHeadFast";
        break missingId;
      }

      id = R.id.local_back;
      TextView localBack = rootView.findViewById(id);
      if (localBack == null) {
        missingId = "localBack";
        break missingId;
      }

      id = R.id.local_path;
      TextView localPath = rootView.findViewById(id);
      if (localPath == null) {
        missingId = "localPath";
        break missingId;
      }

      return new FileBrowserFasterBinding((LinearLayout) rootView, fileLocalHeadFast, localBack,
          localPath);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
