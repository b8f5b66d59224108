/*
 * Binds the download_progress layout, a LinearLayout root holding a ProgressBar and a TextView,
 * resolving both by ID in bind. Either inflate overload leads to bind, and a missing child raises
 * a NullPointerException that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DownloadProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbAppDownload;

  @NonNull
  public final TextView progressValueId;

  public DownloadProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pbAppDownload,
      @NonNull TextView progressValueId) {
    this.rootView = rootView;
    this.pbAppDownload = pbAppDownload;
    this.progressValueId = progressValueId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadProgressBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    // The progress bar is checked before the text view, so if both are missing the message reads
    // "Missing required view with ID: pbAppDownload".
    missingId: {
      missingId = "pbAppDownload";
      ProgressBar pbAppDownload = rootView.findViewById(R.id.pb_app_download);
      if (pbAppDownload == null) {
        break missingId;
      }

      missingId = "progressValueId";
      TextView progressValueId = rootView.findViewById(R.id.progress_value_id);
      if (progressValueId == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new DownloadProgressBinding((LinearLayout) rootView, pbAppDownload, progressValueId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
