/*
 * Gives typed access to the store comment book item layout: a ConstraintLayout root and thirteen
 * child views. These are text views for the book name, author, user name, comment and count, an
 * avatar, a cover, a rating bar, a plain divider view, and four image views named for the four
 * sides. inflate creates the tree unattached and hands the root to bind. bind resolves every child
 * by ID, so any instance it returns has all fourteen views set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class StoreCommentBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView commentBookAuthor;

  @NonNull
  public final CircleImageView commentBookAvatar;

  @NonNull
  public final TextView commentBookBookname;

  @NonNull
  public final TextView commentBookComment;

  @NonNull
  public final ImageView commentBookCover;

  /**
   * Typed as a plain View because only View methods are assumed; any widget class declared under
   * comment_book_line binds without a cast failure.
   */
  @NonNull
  public final View commentBookLine;

  @NonNull
  public final TextView commentBookNum;

  @NonNull
  public final RatingBar commentBookStar;

  @NonNull
  public final TextView commentBookUsername;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView topImage;

  /**
   * Assigns the fourteen views in parameter order without checks; only bind ensures they are
   * present and come from one tree.
   */
  public StoreCommentBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomImage, @NonNull TextView commentBookAuthor,
      @NonNull CircleImageView commentBookAvatar, @NonNull TextView commentBookBookname,
      @NonNull TextView commentBookComment, @NonNull ImageView commentBookCover,
      @NonNull View commentBookLine, @NonNull TextView commentBookNum,
      @NonNull RatingBar commentBookStar, @NonNull TextView commentBookUsername,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.commentBookAuthor = commentBookAuthor;
    this.commentBookAvatar = commentBookAvatar;
    this.commentBookBookname = commentBookBookname;
    this.commentBookComment = commentBookComment;
    this.commentBookCover = commentBookCover;
    this.commentBookLine = commentBookLine;
    this.commentBookNum = commentBookNum;
    this.commentBookStar = commentBookStar;
    this.commentBookUsername = commentBookUsername;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.topImage = topImage;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the view to add to a container or
   * list cell.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreCommentBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreCommentBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the ConstraintLayout root is returned; when
    // attachToParent is true, the addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.store_comment_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs thirteen lookups in field order and stops at the first gap. For example, if
   * comment_book_num is absent, missingId is "commentBookNum" at the break, the message reads
   * "Missing required view with ID: commentBookNum", and the five later lookups are skipped.
   */
  @NonNull
  public static StoreCommentBookItemBinding bind(@NonNull View rootView) {
    // Breaks out with the binding name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "bottomImage";
      ImageView bottomImage = rootView.findViewById(R.id.bottom_image);
      if (bottomImage == null) {
        break missingId;
      }

      missingId = "commentBookAuthor";
      TextView commentBookAuthor = rootView.findViewById(R.id.comment_book_author);
      if (commentBookAuthor == null) {
        break missingId;
      }

      missingId = "commentBookAvatar";
      // The result is cast to CircleImageView on assignment, so a view of another class under
      // comment_book_avatar throws ClassCastException rather than the missing-view exception.
      CircleImageView commentBookAvatar = rootView.findViewById(R.id.comment_book_avatar);
      if (commentBookAvatar == null) {
        break missingId;
      }

      missingId = "commentBookBookname";
      TextView commentBookBookname = rootView.findViewById(R.id.comment_book_bookname);
      if (commentBookBookname == null) {
        break missingId;
      }

      missingId = "commentBookComment";
      TextView commentBookComment = rootView.findViewById(R.id.comment_book_comment);
      if (commentBookComment == null) {
        break missingId;
      }

      missingId = "commentBookCover";
      ImageView commentBookCover = rootView.findViewById(R.id.comment_book_cover);
      if (commentBookCover == null) {
        break missingId;
      }

      missingId = "commentBookLine";
      View commentBookLine = rootView.findViewById(R.id.comment_book_line);
      if (commentBookLine == null) {
        break missingId;
      }

      missingId = "commentBookNum";
      TextView commentBookNum = rootView.findViewById(R.id.comment_book_num);
      if (commentBookNum == null) {
        break missingId;
      }

      missingId = "commentBookStar";
      // Same rule for the RatingBar: a wrong widget type fails the cast here, not the null check.
      RatingBar commentBookStar = rootView.findViewById(R.id.comment_book_star);
      if (commentBookStar == null) {
        break missingId;
      }

      missingId = "commentBookUsername";
      TextView commentBookUsername = rootView.findViewById(R.id.comment_book_username);
      if (commentBookUsername == null) {
        break missingId;
      }

      missingId = "leftImage";
      ImageView leftImage = rootView.findViewById(R.id.left_image);
      if (leftImage == null) {
        break missingId;
      }

      missingId = "rightImage";
      ImageView rightImage = rootView.findViewById(R.id.right_image);
      if (rightImage == null) {
        break missingId;
      }

      missingId = "topImage";
      ImageView topImage = rootView.findViewById(R.id.top_image);
      if (topImage == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout after all lookups pass, so a root of another type still
      // fails here with ClassCastException.
      return new StoreCommentBookItemBinding((ConstraintLayout) rootView, bottomImage,
          commentBookAuthor, commentBookAvatar, commentBookBookname, commentBookComment,
          commentBookCover, commentBookLine, commentBookNum, commentBookStar, commentBookUsername,
          leftImage, rightImage, topImage);
    }
    // Reached only through a break; missingId then holds the field name of the first absent view,
    // not its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
