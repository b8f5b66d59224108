/*
 * Holds the feedback_info_time_layout tree, a LinearLayout root with one TextView for the reply
 * time. inflate produces the root and passes it to bind, which requires that TextView to exist and
 * the root to be a LinearLayout.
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

public final class FeedbackInfoTimeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView feedbackReplyTimeTv;

  public FeedbackInfoTimeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView feedbackReplyTimeTv) {
    this.rootView = rootView;
    this.feedbackReplyTimeTv = feedbackReplyTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInfoTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_info_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoTimeLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // One lookup guards this block. If it fails, missingId is feedbackReplyTimeTv and the
    // NullPointerException message names it.
    missingId: {
      id = R.id.feedback_reply_time_tv;
      TextView feedbackReplyTimeTv = rootView.findViewById(id);
      if (feedbackReplyTimeTv == null) {
        missingId = "feedbackReplyTimeTv";
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FeedbackInfoTimeLayoutBinding((LinearLayout) rootView, feedbackReplyTimeTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
