/*
 * Binds book_detail_loading_layout: a FrameLayout root with a chapter-load error LinearLayout, a
 * MaterialProgressBar and a net-error TextView. inflate hands the root to bind, which looks the
 * three up in that order. It throws a NullPointerException naming the first absent view; on
 * success the constructor stores the references unchanged.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailLoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout chapterLoadErrorLayout;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final TextView netErrorText;

  /**
   * Parameters arrive in the same order as the field declarations, and bind passes the views in
   * exactly this order.
   */
  public BookDetailLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout chapterLoadErrorLayout, @NonNull MaterialProgressBar loadingProgress,
      @NonNull TextView netErrorText) {
    this.rootView = rootView;
    this.chapterLoadErrorLayout = chapterLoadErrorLayout;
    this.loadingProgress = loadingProgress;
    this.netErrorText = netErrorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, reaches bind; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.book_detail_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailLoadingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "bookDetailChapterLoadError";
      // If a view with this ID exists but is not a LinearLayout, the cast throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout chapterLoadErrorLayout =
          (LinearLayout) rootView.findViewById(R.id.book_detail_chapter_load_error);
      if (chapterLoadErrorLayout == null) {
        break missingId;
      }

      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress =
          (MaterialProgressBar) rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      // Example: if the error layout and the progress bar are found but net_error_tv is not,
      // missingId is "netErrorTv" and the message reads "Missing required view with ID:
      // netErrorTv".
      missingId = "netErrorTv";
      TextView netErrorText = (TextView) rootView.findViewById(R.id.net_error_tv);
      if (netErrorText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind given a root of another type throws
      // ClassCastException even when all three children are found.
      return new BookDetailLoadingLayoutBinding((FrameLayout) rootView, chapterLoadErrorLayout,
          loadingProgress, netErrorText);
    }
    // Reached only through a break, with missingId holding the name set just before the lookup
    // that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
