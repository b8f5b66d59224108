/*
 * Binds the feedback_detail_layout tree: its ZYShadowLinearLayout root, a RecyclerView and a
 * ZYTitleBar found inside it by ID. Inflating builds the tree and passes the root to bind. bind
 * checks the list first and the title bar second, throws naming the first one absent, and
 * otherwise gives both to the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FeedbackDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView feedbackDetailRecordList;

  @NonNull
  public final ZYTitleBar publicTitle;

  public FeedbackDetailLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView feedbackDetailRecordList, @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.feedbackDetailRecordList = feedbackDetailRecordList;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters suited to it, while false keeps the
    // returned view the layout's root; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDetailLayoutBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up; a missing view leaves the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.feedback_detail_record_list;
      missingId = "feedbackDetailRecordList";
      RecyclerView feedbackDetailRecordList = rootView.findViewById(id);
      if (feedbackDetailRecordList == null) {
        break missingId;
      }

      id = R.id.public_title;
      missingId = "publicTitle";
      // findViewById casts to ZYTitleBar on assignment, so a different view class under
      // public_title throws ClassCastException instead of reaching the null check.
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        break missingId;
      }

      return new FeedbackDetailLayoutBinding((ZYShadowLinearLayout) rootView,
          feedbackDetailRecordList, publicTitle);
    }
    // If both views are absent the message names feedbackDetailRecordList, since it is looked up
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
