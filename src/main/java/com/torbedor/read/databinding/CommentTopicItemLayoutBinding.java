/*
 * Binds the views of the comment_topic_item_layout resource to typed final fields, so callers
 * reach them without their own lookups. The two inflate overloads build the view tree and hand it
 * to bind. bind finds the eleven child views by id in a fixed order and passes them, with the
 * root, to the constructor. bind can also be called on its own for a tree inflated elsewhere. If
 * any lookup fails, no binding is built and a NullPointerException names the field that was
 * missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

/**
 * Holds one inflated instance of the layout; every field is set once in the constructor and never
 * reassigned, so a binding stays tied to the tree it was made from.
 */
public final class CommentTopicItemLayoutBinding implements ViewBinding {
  /**
   * The root of the layout, also returned by getRoot; bind casts whatever view it is given to this
   * type.
   */
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final AgreeView commentAgreeview;

  @NonNull
  public final VipAvatarCircleImageView commentIcon;

  @NonNull
  public final RatingBar commentRatingbar;

  @NonNull
  public final TextView commentStatus;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView commentTopicAuthor;

  @NonNull
  public final ImageView commentTopicCover;

  @NonNull
  public final FrameLayout commentTopicLinkLayout;

  @NonNull
  public final TextView commentTopicName;

  @NonNull
  public final TextView commentUserName;

  @NonNull
  public final TextView commentZan;

  /**
   * Only stores the references and does no lookup or checking, so views passed here directly are
   * not verified against the layout the way bind verifies them.
   */
  public CommentTopicItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull AgreeView commentAgreeview, @NonNull VipAvatarCircleImageView commentIcon,
      @NonNull RatingBar commentRatingbar, @NonNull TextView commentStatus,
      @NonNull TextView commentText, @NonNull TextView commentTopicAuthor,
      @NonNull ImageView commentTopicCover, @NonNull FrameLayout commentTopicLinkLayout,
      @NonNull TextView commentTopicName, @NonNull TextView commentUserName,
      @NonNull TextView commentZan) {
    this.rootView = rootView;
    this.commentAgreeview = commentAgreeview;
    this.commentIcon = commentIcon;
    this.commentRatingbar = commentRatingbar;
    this.commentStatus = commentStatus;
    this.commentText = commentText;
    this.commentTopicAuthor = commentTopicAuthor;
    this.commentTopicCover = commentTopicCover;
    this.commentTopicLinkLayout = commentTopicLinkLayout;
    this.commentTopicName = commentTopicName;
    this.commentUserName = commentUserName;
    this.commentZan = commentZan;
  }

  /**
   * Fulfils ViewBinding by returning the root stored at construction, which is the same object
   * that was passed to bind.
   */
  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTopicItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentTopicItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, only supplies
    // layout params for the root. Attaching is done separately below so both cases end in the same
    // bind step.
    View root = inflater.inflate(R.layout.comment_topic_item_layout, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in the root's subtree with findViewById, in field order; the first null
   * ends the labeled block while missingId still holds that view's field name.
   */
  @NonNull
  public static CommentTopicItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view, so a missing view can be reported.
    int id;
    String missingId;
    // A break out of this block skips the constructor call and lands on the throw, so the return
    // inside is reached only when all eleven lookups found a view.
    missingId: {
      id = R.id.comment_agreeview;
      missingId = "commentAgreeview";
      AgreeView commentAgreeview = rootView.findViewById(id);
      if (commentAgreeview == null) {
        break missingId;
      }

      id = R.id.comment_icon;
      missingId = "commentIcon";
      VipAvatarCircleImageView commentIcon = rootView.findViewById(id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.comment_ratingbar;
      missingId = "commentRatingbar";
      RatingBar commentRatingbar = rootView.findViewById(id);
      if (commentRatingbar == null) {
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

      id = R.id.comment_topic_author;
      missingId = "commentTopicAuthor";
      TextView commentTopicAuthor = rootView.findViewById(id);
      if (commentTopicAuthor == null) {
        break missingId;
      }

      id = R.id.comment_topic_cover;
      missingId = "commentTopicCover";
      ImageView commentTopicCover = rootView.findViewById(id);
      if (commentTopicCover == null) {
        break missingId;
      }

      id = R.id.comment_topic_link_layout;
      missingId = "commentTopicLinkLayout";
      FrameLayout commentTopicLinkLayout = rootView.findViewById(id);
      if (commentTopicLinkLayout == null) {
        break missingId;
      }

      id = R.id.comment_topic_name;
      missingId = "commentTopicName";
      TextView commentTopicName = rootView.findViewById(id);
      if (commentTopicName == null) {
        break missingId;
      }

      id = R.id.comment_user_name;
      missingId = "commentUserName";
      TextView commentUserName = rootView.findViewById(id);
      if (commentUserName == null) {
        break missingId;
      }

      id = R.id.comment_zan;
      missingId = "commentZan";
      TextView commentZan = rootView.findViewById(id);
      if (commentZan == null) {
        break missingId;
      }

      // The cast requires the root to be a BottomLineLinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new CommentTopicItemLayoutBinding((BottomLineLinearLayout) rootView,
          commentAgreeview, commentIcon, commentRatingbar, commentStatus, commentText,
          commentTopicAuthor, commentTopicCover, commentTopicLinkLayout, commentTopicName,
          commentUserName, commentZan);
    }
    // Example: if comment_zan is absent, the message reads "Missing required view with ID:
    // commentZan"; the text is the field name, not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
