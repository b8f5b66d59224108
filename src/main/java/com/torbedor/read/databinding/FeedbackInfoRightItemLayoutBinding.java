/*
 * Holds the views of the feedback_info_right_item_layout tree: its RelativeLayout root, an avatar
 * ImageView and a reply TextView. Both inflate methods end in bind. bind finds each child by id
 * and either returns a filled holder or throws, so no field of a returned instance is null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FeedbackInfoRightItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView feedbackIreaderAvatar;

  @NonNull
  public final TextView feedbackReplyItemContent;

  public FeedbackInfoRightItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView feedbackIreaderAvatar, @NonNull TextView feedbackReplyItemContent) {
    this.rootView = rootView;
    this.feedbackIreaderAvatar = feedbackIreaderAvatar;
    this.feedbackReplyItemContent = feedbackReplyItemContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInfoRightItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoRightItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's own root rather than the
    // parent, while the parent still supplies layout params. The view is attached by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_info_right_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoRightItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The first child not found sets missingId and breaks to the throw, which skips the later
    // lookups. With the avatar present but the reply text absent, the message ends in
    // feedbackReplyItemContent.
    missingId: {
      id = R.id.feedback_ireader_avatar;
      ImageView feedbackIreaderAvatar = rootView.findViewById(id);
      if (feedbackIreaderAvatar == null) {
        missingId = "feedbackIreaderAvatar";
        break missingId;
      }

      id = R.id.feedback_reply_item_content;
      TextView feedbackReplyItemContent = rootView.findViewById(id);
      if (feedbackReplyItemContent == null) {
        missingId = "feedbackReplyItemContent";
        break missingId;
      }

      return new FeedbackInfoRightItemLayoutBinding((RelativeLayout) rootView,
          feedbackIreaderAvatar, feedbackReplyItemContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
