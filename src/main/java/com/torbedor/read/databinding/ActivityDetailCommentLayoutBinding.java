/*
 * Binds the activity_detail_comment_layout layout, a FrameLayout root with one required
 * FrameLayout child, detailCommentContainer. inflate builds the tree from the resource and hands
 * the root to bind. bind verifies the child and constructs the binding. bind can also wrap a tree
 * inflated elsewhere.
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

public final class ActivityDetailCommentLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout detailCommentContainer;

  public ActivityDetailCommentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout detailCommentContainer) {
    this.rootView = rootView;
    this.detailCommentContainer = detailCommentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching is done below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailCommentLayoutBinding bind(@NonNull View rootView) {
    // With one view to check, no labeled block is used. A missing container throws at once, naming
    // detailCommentContainer.
    int id = R.id.detail_comment_container;
    FrameLayout detailCommentContainer = rootView.findViewById(id);
    if (detailCommentContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("detailCommentContainer"));
    }

    // The root must itself be a FrameLayout, or this cast throws ClassCastException.
    return new ActivityDetailCommentLayoutBinding((FrameLayout) rootView, detailCommentContainer);
  }
}
