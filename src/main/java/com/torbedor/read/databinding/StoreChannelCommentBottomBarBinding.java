/*
 * Gives typed access to the store channel comment bottom bar: a LinearLayout root and its
 * add_comment_root_layout child. inflate creates the view tree, and bind locates that child or
 * throws, so every returned binding holds both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreChannelCommentBottomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addCommentRootLayout;

  public StoreChannelCommentBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addCommentRootLayout) {
    this.rootView = rootView;
    this.addCommentRootLayout = addCommentRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreChannelCommentBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreChannelCommentBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that this call returns the layout root itself; attaching, when
    // requested, is done by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.store_channel_comment_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreChannelCommentBottomBarBinding bind(@NonNull View rootView) {
    // Breaks out with the binding name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "addCommentRootLayout";
      // findViewById also checks the root's own ID, so this succeeds when add_comment_root_layout
      // is the root itself, and then both fields refer to one view.
      LinearLayout addCommentRootLayout = rootView.findViewById(R.id.add_comment_root_layout);
      if (addCommentRootLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StoreChannelCommentBottomBarBinding((LinearLayout) rootView, addCommentRootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
