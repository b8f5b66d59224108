/*
 * Binds the comment_topic_reply_item_layout resource to four typed child views plus its root,
 * following an inflate-then-bind path. inflate builds the tree; bind looks the children up by id
 * and constructs the binding. A missing child stops binding with a NullPointerException naming
 * that field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class CommentTopicReplyItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final VipAvatarCircleImageView commentIcon;

  @NonNull
  public final TextView commentStatus;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentUserName;

  /**
   * Only stores the references it is given; the lookups that guarantee they belong to one tree
   * happen in bind.
   */
  public CommentTopicReplyItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull VipAvatarCircleImageView commentIcon, @NonNull TextView commentStatus,
      @NonNull TextView commentText, @NonNull TextView commentUserName) {
    this.rootView = rootView;
    this.commentIcon = commentIcon;
    this.commentStatus = commentStatus;
    this.commentText = commentText;
    this.commentUserName = commentUserName;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTopicReplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentTopicReplyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only provides layout params.
    // Attaching happens afterwards when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.comment_topic_reply_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up commentIcon, commentStatus, commentText and commentUserName in that order; the first
   * one not found breaks out of the block with its name still in missingId.
   */
  @NonNull
  public static CommentTopicReplyItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view, so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.comment_icon;
      missingId = "commentIcon";
      VipAvatarCircleImageView commentIcon = rootView.findViewById(id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_status;
      missingId = "commentStatus";
      TextView commentStatus = rootView.findViewById(id);
      if (commentStatus == null) {
        break missingId;
      }

      id = R.id.comment_text;
      missingId = "commentText";
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_user_name;
      missingId = "commentUserName";
      TextView commentUserName = rootView.findViewById(id);
      if (commentUserName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a BottomLineLinearLayout,
      // or the cast throws ClassCastException.
      return new CommentTopicReplyItemLayoutBinding((BottomLineLinearLayout) rootView,
          commentIcon, commentStatus, commentText, commentUserName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
