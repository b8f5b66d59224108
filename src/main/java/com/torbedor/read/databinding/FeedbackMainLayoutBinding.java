/*
 * Holds the feedback_main_layout tree: a ZYShadowLinearLayout root, a RecyclerView, a second
 * ZYShadowLinearLayout found by id and a ZYTitleBar. inflate builds the tree from the layout
 * resource and passes its root to bind. bind resolves the three children in a fixed order and
 * builds the holder only when all are found. A failed lookup ends in a NullPointerException naming
 * the first missing field.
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

public final class FeedbackMainLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView feedbackHistoryList;

  @NonNull
  public final ZYShadowLinearLayout feedbackMainRootLayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  public FeedbackMainLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView feedbackHistoryList,
      @NonNull ZYShadowLinearLayout feedbackMainRootLayout, @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.feedbackHistoryList = feedbackHistoryList;
    this.feedbackMainRootLayout = feedbackMainRootLayout;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps root pointing at the inflated layout
    // rather than at the parent, while the layout params still come from the parent.
    View root = inflater.inflate(R.layout.feedback_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The order matters for the error message: if both the list and the title bar are missing,
    // only feedbackHistoryList is reported.
    missingId: {
      id = R.id.feedback_history_list;
      RecyclerView feedbackHistoryList = rootView.findViewById(id);
      if (feedbackHistoryList == null) {
        missingId = "feedbackHistoryList";
        break missingId;
      }

      id = R.id.feedback_main_root_layout;
      // findViewById also checks the view it is called on, so this may resolve to the root itself
      // if the root carries this id.
      ZYShadowLinearLayout feedbackMainRootLayout = rootView.findViewById(id);
      if (feedbackMainRootLayout == null) {
        missingId = "feedbackMainRootLayout";
        break missingId;
      }

      id = R.id.public_title;
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      return new FeedbackMainLayoutBinding((ZYShadowLinearLayout) rootView, feedbackHistoryList,
          feedbackMainRootLayout, publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
