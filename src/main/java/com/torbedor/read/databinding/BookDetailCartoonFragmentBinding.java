/*
 * Binds the book_detail_cartoon_fragment layout, a FrameLayout root with a MaterialProgressBar and
 * a ZoomImageView, to typed fields. inflate creates the tree and optionally adds it to a parent.
 * bind resolves both children by ID and throws a NullPointerException that names the first missing
 * one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.ZoomImageView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailCartoonFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final ZoomImageView zoomImageView;

  public BookDetailCartoonFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialProgressBar loadingProgress, @NonNull ZoomImageView zoomImageView) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.zoomImageView = zoomImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCartoonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach, so the caller receives a
    // detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCartoonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.book_detail_cartoon_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCartoonFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.loading_progress;
      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Reported as zoomImageview, after the resource ID zoom_imageview, which differs in case
      // from the field zoomImageView.
      id = R.id.zoom_imageview;
      missingId = "zoomImageview";
      ZoomImageView zoomImageView = rootView.findViewById(id);
      if (zoomImageView == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed. A root other than a FrameLayout throws
      // ClassCastException here.
      return new BookDetailCartoonFragmentBinding((FrameLayout) rootView, loadingProgress,
          zoomImageView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
