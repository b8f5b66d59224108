/*
 * Holds typed references to the views of a reply item whose root is a BottomLineLinearLayout: a
 * delete icon, a text view for the reply content and two nested layouts. The inflate overloads
 * build the tree from the layout resource and pass it to bind. bind finds each required view in
 * field order, fails with the name of the first one missing, and otherwise stores them through the
 * constructor. The fields are final, so one instance describes one tree for its whole lifetime.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailCommentReplyItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final ImageView commentReplyDelete;

  @NonNull
  public final BottomLineLinearLayout replyCommentRootLayout;

  @NonNull
  public final LinearLayout replyCommentViewLayout;

  @NonNull
  public final TextView replyContentText;

  public BookDetailCommentReplyItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView commentReplyDelete,
      @NonNull BottomLineLinearLayout replyCommentRootLayout,
      @NonNull LinearLayout replyCommentViewLayout, @NonNull TextView replyContentText) {
    this.rootView = rootView;
    this.commentReplyDelete = commentReplyDelete;
    this.replyCommentRootLayout = replyCommentRootLayout;
    this.replyCommentViewLayout = replyCommentViewLayout;
    this.replyContentText = replyContentText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params; attaching, when requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_comment_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentReplyItemBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // The first null lookup sets missingId and jumps past the return to the throw, so at most one
    // missing view is reported per call.
    missingId: {
      ImageView commentReplyDelete = rootView.findViewById(R.id.comment_reply_delete);
      if (commentReplyDelete == null) {
        missingId = "commentReplyDelete";
        break missingId;
      }

      // findViewById also tests the view it is called on, so if the root itself carries this ID,
      // replyCommentRootLayout is the same object as rootView.
      BottomLineLinearLayout replyCommentRootLayout = rootView.findViewById(R.id.reply_comment_root_layout);
      if (replyCommentRootLayout == null) {
        missingId = "replyCommentRootLayout";
        break missingId;
      }

      LinearLayout replyCommentViewLayout = rootView.findViewById(R.id.reply_comment_view_layout);
      if (replyCommentViewLayout == null) {
        missingId = "replyCommentViewLayout";
        break missingId;
      }

      TextView replyContentText = rootView.findViewById(R.id.reply_content_text);
      if (replyContentText == null) {
        missingId = "replyContentText";
        break missingId;
      }

      // The root is cast to BottomLineLinearLayout, so bind throws ClassCastException for a tree
      // whose root is any other type.
      return new BookDetailCommentReplyItemBinding((BottomLineLinearLayout) rootView,
          commentReplyDelete, replyCommentRootLayout, replyCommentViewLayout, replyContentText);
    }
    // Example: a tree without reply_content_text passes the first three checks and fails here with
    // "Missing required view with ID: replyContentText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
