/*
 * Wraps an inflated comment_more_reply_item tree whose root is a BottomLineLinearLayout, exposing
 * that root and the more_reply_text TextView. inflate defers to bind, which performs the single
 * lookup and either constructs the binding or throws naming moreReplyText.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class CommentMoreReplyItemBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView moreReplyText;

  public CommentMoreReplyItemBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView moreReplyText) {
    this.rootView = rootView;
    this.moreReplyText = moreReplyText;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params to the root during inflation, while attaching is done
    // below only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_more_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentMoreReplyItemBinding bind(@NonNull View rootView) {
    TextView moreReplyText = rootView.findViewById(R.id.more_reply_text);
    if (moreReplyText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("moreReplyText"));
    }

    // The cast requires the tree's root to be a BottomLineLinearLayout; bind given another root
    // type throws ClassCastException even when the text view is found.
    return new CommentMoreReplyItemBinding((BottomLineLinearLayout) rootView, moreReplyText);
  }
}
