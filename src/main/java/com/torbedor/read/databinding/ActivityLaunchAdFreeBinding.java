/*
 * Binds the activity_launch_ad_free layout: a FrameLayout root with one required FrameLayout
 * child, nativeAdRoot. inflate builds the tree and passes the root to bind. bind checks for the
 * child and constructs the binding, and can also wrap a tree inflated elsewhere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ActivityLaunchAdFreeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeAdRoot;

  public ActivityLaunchAdFreeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nativeAdRoot) {
    this.rootView = rootView;
    this.nativeAdRoot = nativeAdRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchAdFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchAdFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the add below runs only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_launch_ad_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchAdFreeBinding bind(@NonNull View rootView) {
    // A single required view, so a missing nativeAdRoot throws immediately without a labeled
    // block.
    int id = R.id.native_ad_root;
    FrameLayout nativeAdRoot = rootView.findViewById(id);
    if (nativeAdRoot == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("nativeAdRoot"));
    }

    // The root must itself be a FrameLayout for this cast to succeed.
    return new ActivityLaunchAdFreeBinding((FrameLayout) rootView, nativeAdRoot);
  }
}
