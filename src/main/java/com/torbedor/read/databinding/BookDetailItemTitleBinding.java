/*
 * Binds book_detail_item_title: a FrameLayout root with a comment TextView and a title TextView.
 * bind looks them up in that order and throws a NullPointerException naming the first one that is
 * absent. On success, the constructor only stores the three references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Binds book_detail_item_title. Unlike most sibling bindings, its lookups use R.id constants
 * rather than R.id.
 */
public final class BookDetailItemTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView titleText;

  public BookDetailItemTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView commentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the layout root rather than the parent reaches bind;
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "tvComment";
      // Example: if both text views are missing, only tvComment is reported, because the break
      // fires on the first failure and tv_title is never searched.
      TextView commentText = (TextView) rootView.findViewById(R.id.tv_comment);
      if (commentText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      // This lookup runs only after the comment view was found, so a miss here always yields the
      // message ending in tvTitle.
      TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException.
      return new BookDetailItemTitleBinding((FrameLayout) rootView, commentText, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
