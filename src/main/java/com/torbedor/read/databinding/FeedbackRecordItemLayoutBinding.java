/*
 * Holds the feedback_record_item_layout tree, a LinearLayout root with two TextViews for an item's
 * content and time. inflate builds the tree, and bind checks both children by id, returning a
 * holder only when both are present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FeedbackRecordItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView feedbackItemContent;

  @NonNull
  public final TextView feedbackItemTime;

  public FeedbackRecordItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackItemContent, @NonNull TextView feedbackItemTime) {
    this.rootView = rootView;
    this.feedbackItemContent = feedbackItemContent;
    this.feedbackItemTime = feedbackItemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackRecordItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Keeping attachToRoot false makes inflate return
    // the layout's root, which bind needs, and the explicit addView then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.feedback_record_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackRecordItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Content is checked before time, so when both are missing the exception names
    // feedbackItemContent.
    missingId: {
      id = R.id.feedback_item_content;
      TextView feedbackItemContent = rootView.findViewById(id);
      if (feedbackItemContent == null) {
        missingId = "feedbackItemContent";
        break missingId;
      }

      id = R.id.feedback_item_time;
      TextView feedbackItemTime = rootView.findViewById(id);
      if (feedbackItemTime == null) {
        missingId = "feedbackItemTime";
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the root has another type.
      return new FeedbackRecordItemLayoutBinding((LinearLayout) rootView, feedbackItemContent,
          feedbackItemTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
