/*
 * Binds the detail_comment_order_layout, a RelativeLayout holding three TextViews for the author,
 * hot and time ordering options. inflate builds the tree and calls bind, which locates the three
 * by ID in that order. It returns them in one binding, or throws a NullPointerException naming the
 * first one not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DetailCommentOrderLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView commentAuthorCondition;

  @NonNull
  public final TextView commentHotCondition;

  @NonNull
  public final TextView commentTimeCondition;

  public DetailCommentOrderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentAuthorCondition, @NonNull TextView commentHotCondition,
      @NonNull TextView commentTimeCondition) {
    this.rootView = rootView;
    this.commentAuthorCondition = commentAuthorCondition;
    this.commentHotCondition = commentHotCondition;
    this.commentTimeCondition = commentTimeCondition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCommentOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is consulted for layout parameters even when attachToParent is false. This method
    // only dereferences it when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_comment_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCommentOrderLayoutBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Example: if comment_hot_condition is absent, the author lookup succeeds and missingId
    // becomes commentHotCondition. The break then skips the time lookup, and the message reads
    // Missing required view with ID: commentHotCondition.
    missingId: {
      missingId = "commentAuthorCondition";
      TextView commentAuthorCondition = rootView.findViewById(R.id.comment_author_condition);
      if (commentAuthorCondition == null) {
        break missingId;
      }

      missingId = "commentHotCondition";
      TextView commentHotCondition = rootView.findViewById(R.id.comment_hot_condition);
      if (commentHotCondition == null) {
        break missingId;
      }

      missingId = "commentTimeCondition";
      TextView commentTimeCondition = rootView.findViewById(R.id.comment_time_condition);
      if (commentTimeCondition == null) {
        break missingId;
      }

      return new DetailCommentOrderLayoutBinding((RelativeLayout) rootView, commentAuthorCondition,
          commentHotCondition, commentTimeCondition);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
