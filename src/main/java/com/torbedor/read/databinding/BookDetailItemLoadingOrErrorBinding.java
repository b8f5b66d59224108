/*
 * Wraps the loading-or-error item, a FrameLayout root holding an inner FrameLayout, a TextView and
 * a MaterialProgressBar, in one object with final typed fields. The inflate overloads build the
 * tree from the layout resource and pass it to bind. bind looks up the three views in order,
 * throws naming the first one missing, and builds the instance only when all three exist. Because
 * the fields never change, callers holding the binding can use the three views without further
 * null checks.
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

public final class BookDetailItemLoadingOrErrorBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutLoadingAnim;

  @NonNull
  public final TextView loadingAnimTxt;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  /**
   * The constructor accepts its views unchecked; only bind verifies that each one was found.
   */
  public BookDetailItemLoadingOrErrorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutLoadingAnim, @NonNull TextView loadingAnimTxt,
      @NonNull MaterialProgressBar loadingProgress) {
    this.rootView = rootView;
    this.layoutLoadingAnim = layoutLoadingAnim;
    this.loadingAnimTxt = loadingAnimTxt;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemLoadingOrErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemLoadingOrErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned unattached and only takes layout params from
    // a given parent; attaching happens in addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_item_loading_or_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemLoadingOrErrorBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // The block is left either by return with all three views or by break to the throw, which
    // records the first missing name.
    missingId: {
      FrameLayout layoutLoadingAnim = rootView.findViewById(R.id.layout_loading_anim);
      if (layoutLoadingAnim == null) {
        missingId = "layoutLoadingAnim";
        break missingId;
      }

      TextView loadingAnimTxt = rootView.findViewById(R.id.loading_anim_txt);
      if (loadingAnimTxt == null) {
        missingId = "loadingAnimTxt";
        break missingId;
      }

      // The assignment casts to MaterialProgressBar, so a different view type under
      // loading_progress throws ClassCastException rather than reaching the null check.
      MaterialProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        missingId = "loadingProgress";
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new BookDetailItemLoadingOrErrorBinding((FrameLayout) rootView, layoutLoadingAnim,
          loadingAnimTxt, loadingProgress);
    }
    // Example: if loading_anim_txt is missing, the first check passes and the message reads
    // "Missing required view with ID: loadingAnimTxt".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
