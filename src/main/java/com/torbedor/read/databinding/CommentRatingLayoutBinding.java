/*
 * Wraps an inflated comment_rating_layout tree whose root is itself a RatingBar, exposing that
 * root and the view found under comment_ratingbar. bind performs that one lookup and throws naming
 * commentRatingbar when it returns null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommentRatingLayoutBinding implements ViewBinding {
  @NonNull
  public final RatingBar rootView;

  @NonNull
  public final RatingBar commentRatingbar;

  public CommentRatingLayoutBinding(@NonNull RatingBar rootView,
      @NonNull RatingBar commentRatingbar) {
    this.rootView = rootView;
    this.commentRatingbar = commentRatingbar;
  }

  @Override
  @NonNull
  public RatingBar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because the root is added to it explicitly
    // below.
    View root = inflater.inflate(R.layout.comment_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentRatingLayoutBinding bind(@NonNull View rootView) {
    // View.findViewById also tests the view it is called on, so if the root RatingBar carries
    // comment_ratingbar itself, this returns the root and both fields refer to one view.
    RatingBar commentRatingbar = rootView.findViewById(R.id.comment_ratingbar);
    if (commentRatingbar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentRatingbar"));
    }

    return new CommentRatingLayoutBinding((RatingBar) rootView, commentRatingbar);
  }
}
