/*
 * Binds book_detail_list_footer: a FrameLayout root holding a net-error TextView and a
 * MaterialProgressBar. inflate passes the root to bind, which finds the error text first and then
 * the progress bar. It throws a NullPointerException naming the first one absent, and otherwise
 * builds the binding from the two views.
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

public final class BookDetailListFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final TextView netErrorText;

  /**
   * The constructor takes netErrorText before loadingProgress, the reverse of the field
   * declaration order, so positional callers must follow this signature; bind passes them in this
   * order.
   */
  public BookDetailListFooterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView netErrorText, @NonNull MaterialProgressBar loadingProgress) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.netErrorText = netErrorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the footer root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailListFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "loadingNetError";
      // Example: if loading_net_error is absent, missingId is "loadingNetError", the progress bar
      // is never searched, and the message ends in loadingNetError.
      TextView netErrorText = (TextView) rootView.findViewById(R.id.loading_net_error);
      if (netErrorText == null) {
        break missingId;
      }

      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress =
          (MaterialProgressBar) rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind on a root of another type throws
      // ClassCastException.
      return new BookDetailListFooterBinding((FrameLayout) rootView, netErrorText, loadingProgress);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
