/*
 * Wraps the loading_layout resource, a FrameLayout root with one MaterialProgressBar; inflate
 * builds the hierarchy and hands it to bind, which looks up the bar by ID and wraps both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  public LoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialProgressBar loadingProgress) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no layout params from a container
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // With only one required view there is no label chain, so a missing bar throws at once. A root
    // that is not a FrameLayout fails the cast below with ClassCastException.
    MaterialProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
    if (loadingProgress == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("loadingProgress"));
    }
    return new LoadingLayoutBinding((FrameLayout) rootView, loadingProgress);
  }
}
