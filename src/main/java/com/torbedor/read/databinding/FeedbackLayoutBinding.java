/*
 * Holds the feedback_layout tree, whose root and only bound child are both FragmentFrameLayout
 * instances. The inflate methods build the tree and hand the root to bind, which fails with a
 * NullPointerException if the feedback_root_layout id is not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class FeedbackLayoutBinding implements ViewBinding {
  @NonNull
  public final FragmentFrameLayout rootView;

  @NonNull
  public final FragmentFrameLayout feedbackRootLayout;

  public FeedbackLayoutBinding(@NonNull FragmentFrameLayout rootView,
      @NonNull FragmentFrameLayout feedbackRootLayout) {
    this.rootView = rootView;
    this.feedbackRootLayout = feedbackRootLayout;
  }

  @Override
  @NonNull
  public FragmentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root. Attaching
    // afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.feedback_root_layout;
      // findViewById also tests the root view itself, so this lookup succeeds even when
      // feedback_root_layout is the root's own id.
      FragmentFrameLayout feedbackRootLayout = rootView.findViewById(id);
      if (feedbackRootLayout == null) {
        missingId = "feedbackRootLayout";
        break missingId;
      }

      // The root must be a FragmentFrameLayout or this cast throws ClassCastException.
      return new FeedbackLayoutBinding((FragmentFrameLayout) rootView, feedbackRootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
