/*
 * Wraps the comment-entry layout in one object whose final fields give typed access to its views:
 * a FrameLayout root holding an add icon, a text field, a rating bar, a reply title and two
 * containers. Callers either use an inflate overload, which builds the tree from the layout
 * resource and hands it to bind, or call bind directly on a tree that is already inflated. bind
 * looks up every view, and the constructor only stores what bind found. Any lookup failure
 * therefore surfaces when bind runs, never later through a field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailCommentOnLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView commentAdd;

  @NonNull
  public final EditText commentEdittext;

  @NonNull
  public final LinearLayout commentOnBottomContainer;

  @NonNull
  public final View commentOnTopContainer;

  @NonNull
  public final RatingBar commentRatting;

  @NonNull
  public final TextView commentReplyTitle;

  public BookDetailCommentOnLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView commentAdd, @NonNull EditText commentEdittext,
      @NonNull LinearLayout commentOnBottomContainer, @NonNull View commentOnTopContainer,
      @NonNull RatingBar commentRatting, @NonNull TextView commentReplyTitle) {
    this.rootView = rootView;
    this.commentAdd = commentAdd;
    this.commentEdittext = commentEdittext;
    this.commentOnBottomContainer = commentOnBottomContainer;
    this.commentOnTopContainer = commentOnTopContainer;
    this.commentRatting = commentRatting;
    this.commentReplyTitle = commentReplyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind cast and stored, so callers can set it as content or
    // add it to a container.
    return rootView;
  }

  @NonNull
  public static BookDetailCommentOnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the new root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCommentOnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops LayoutInflater from attaching, while a non-null parent still supplies
    // layout params; the returned view is therefore always the layout root, never the parent.
    View root = inflater.inflate(R.layout.book_detail_comment_on_layout, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCommentOnLayoutBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // Labeled block: each failed lookup records its name and breaks to the throw below, while full
    // success returns from inside, so the throw is reached only through a break.
    missingId: {
      ImageView commentAdd = rootView.findViewById(R.id.comment_add);
      if (commentAdd == null) {
        missingId = "commentAdd";
        break missingId;
      }

      EditText commentEdittext = rootView.findViewById(R.id.comment_edittext);
      if (commentEdittext == null) {
        missingId = "commentEdittext";
        break missingId;
      }

      LinearLayout commentOnBottomContainer = rootView.findViewById(R.id.comment_on_bottom_container);
      if (commentOnBottomContainer == null) {
        missingId = "commentOnBottomContainer";
        break missingId;
      }

      View commentOnTopContainer = rootView.findViewById(R.id.comment_on_top_container);
      if (commentOnTopContainer == null) {
        missingId = "commentOnTopContainer";
        break missingId;
      }

      RatingBar commentRatting = rootView.findViewById(R.id.comment_ratting);
      if (commentRatting == null) {
        missingId = "commentRatting";
        break missingId;
      }

      TextView commentReplyTitle = rootView.findViewById(R.id.comment_reply_title);
      if (commentReplyTitle == null) {
        missingId = "commentReplyTitle";
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; binding a tree with any other root
      // type throws ClassCastException here.
      return new BookDetailCommentOnLayoutBinding((FrameLayout) rootView, commentAdd,
          commentEdittext, commentOnBottomContainer, commentOnTopContainer, commentRatting,
          commentReplyTitle);
    }
    // Example: if comment_edittext is absent, commentAdd is found, the second check sets missingId
    // to "commentEdittext", and the message reads "Missing required view with ID:
    // commentEdittext"; the later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
