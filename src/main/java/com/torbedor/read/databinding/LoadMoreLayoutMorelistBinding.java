/*
 * Inflates the load_more_layout_morelist resource, or wraps an inflated tree, and binds two
 * TextViews and a MaterialProgressBar under a FrameLayout root. The progress bar class comes from
 * the com.torbedor.iReader package. Both inflate methods end in bind, which builds the instance
 * only when all three views are present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class LoadMoreLayoutMorelistBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView endNoMoreDataText;

  /**
   * Typed as the MaterialProgressBar imported from com.torbedor.iReader.ui.extension.view, so the
   * view under loading_progress must be that class.
   */
  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final TextView loginText;

  public LoadMoreLayoutMorelistBinding(@NonNull FrameLayout rootView,
      @NonNull TextView endNoMoreDataText, @NonNull MaterialProgressBar loadingProgress,
      @NonNull TextView loginText) {
    this.rootView = rootView;
    this.endNoMoreDataText = endNoMoreDataText;
    this.loadingProgress = loadingProgress;
    this.loginText = loginText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreLayoutMorelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Using the parent only for layout params, the root is attached through addView only when
   * attachToParent is true.
   */
  @NonNull
  public static LoadMoreLayoutMorelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.load_more_layout_morelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreLayoutMorelistBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup so a missing one can be reported.
    int id;
    String missingName;
    // The order is endNoMoreDataText, then loadingProgress, then loginText, and the first null
    // ends the block at the throw.
    missingId: {
      id = R.id.end_no_more_data_text;
      missingName = "endNoMoreDataText";
      TextView endNoMoreDataText = (TextView) rootView.findViewById(id);
      if (endNoMoreDataText == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      missingName = "loadingProgress";
      // A different progress bar class under loading_progress fails this cast with
      // ClassCastException rather than the null check.
      MaterialProgressBar loadingProgress = (MaterialProgressBar) rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.login_text;
      missingName = "loginText";
      TextView loginText = (TextView) rootView.findViewById(id);
      if (loginText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new LoadMoreLayoutMorelistBinding((FrameLayout) rootView, endNoMoreDataText,
          loadingProgress, loginText);
    }
    // For example, a layout that lacks login_text gives "Missing required view with ID:
    // loginText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
