/*
 * Binds the store_channel_comment_bottom layout, whose root is a single TextView. inflate creates
 * it and bind checks it, yielding an instance that exposes the view as both rootView and
 * allCommentBtn.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreChannelCommentBottomBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView allCommentBtn;

  public StoreChannelCommentBottomBinding(@NonNull TextView rootView,
      @NonNull TextView allCommentBtn) {
    this.rootView = rootView;
    this.allCommentBtn = allCommentBtn;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreChannelCommentBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreChannelCommentBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the TextView root itself; a given parent
    // only supplies its layout params.
    View root = inflater.inflate(R.layout.store_channel_comment_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreChannelCommentBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the binding name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "allCommentBtn";
      // A TextView has no children, so this lookup can return only the root itself, and only when
      // the root's ID is all_comment_btn; a successful bind therefore leaves allCommentBtn and
      // rootView as the same object.
      TextView allCommentBtn = rootView.findViewById(R.id.all_comment_btn);
      if (allCommentBtn == null) {
        break missingId;
      }

      // Casts the root to TextView, so a root of any other view type fails here with
      // ClassCastException.
      return new StoreChannelCommentBottomBinding((TextView) rootView, allCommentBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
