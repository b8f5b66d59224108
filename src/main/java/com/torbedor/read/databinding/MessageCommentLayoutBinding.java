/*
 * Binds the message_comment_layout layout: a FrameLayout root holding a RecyclerView for the list
 * content and a NoDataView. inflate creates the view tree and passes its root to bind. bind
 * resolves both children by id and builds the binding only when both exist. Because both fields
 * are final, a caller that changes which child is visible always works on the same two views for
 * the binding's lifetime.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class MessageCommentLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView tabContent;

  @NonNull
  public final NoDataView noDataView;

  public MessageCommentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView tabContent, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.tabContent = tabContent;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCommentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageCommentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the inflated FrameLayout itself. Any
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.message_comment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageCommentLayoutBinding bind(@NonNull View rootView) {
    String id;
    missingId: {
      // The RecyclerView is resolved first. A layout lacking R.id.message_tab_content_layout fails
      // with "Missing required view with ID: messageTabContentLayout" before no_data_view is
      // looked up.
      id = "messageTabContentLayout";
      RecyclerView tabContent = rootView.findViewById(R.id.message_tab_content_layout);
      if (tabContent == null) {
        break missingId;
      }

      id = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new MessageCommentLayoutBinding((FrameLayout) rootView, tabContent, noDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
