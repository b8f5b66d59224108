/*
 * Holds typed references to the fragmentContainer FragmentContainerView and the nativeAdRoot
 * FrameLayout of the welcome resource, under a FrameLayout root. inflate expands the layout and
 * passes the root to bind. bind finds fragment_container and then native_ad_root by ID. A missing
 * view ends bind with NullPointerException naming it; otherwise the instance is built.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class WelcomeBinding implements ViewBinding {

  @NonNull public final FrameLayout rootView;

  @NonNull public final FragmentContainerView fragmentContainer;

  @NonNull public final FrameLayout nativeAdRoot;

  public WelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull FrameLayout nativeAdRoot) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.nativeAdRoot = nativeAdRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attaching turned off. If attaching is requested, it is a separate addView that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by name.
    int id;
    String missingName;
    // fragment_container is checked first, so when both views are absent the message names
    // "fragmentContainer".
    missingId: {
      id = R.id.fragment_container;
      missingName = "fragmentContainer";
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.native_ad_root;
      missingName = "nativeAdRoot";
      FrameLayout nativeAdRoot = rootView.findViewById(id);
      if (nativeAdRoot == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type throws ClassCastException only after
      // both lookups pass.
      return new WelcomeBinding((FrameLayout) rootView, fragmentContainer, nativeAdRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
