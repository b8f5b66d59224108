/*
 * Wraps the item_pop_new_user_two_books layout: a FrameLayout holding a left and a right cover
 * image. inflate ends in bind. bind requires both images and throws naming the first one it cannot
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemPopNewUserTwoBooksBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivCoverL;

  @NonNull
  public final ImageView ivCoverR;

  public ItemPopNewUserTwoBooksBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCoverL, @NonNull ImageView ivCoverR) {
    this.rootView = rootView;
    this.ivCoverL = ivCoverL;
    this.ivCoverR = ivCoverR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopNewUserTwoBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopNewUserTwoBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the view is added manually, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pop_new_user_two_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopNewUserTwoBooksBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The left cover is searched first. If both images are missing, the message names only
    // ivCoverL.
    missingId: {
      id = R.id.iv_cover_l;
      missingId = "ivCoverL";
      ImageView ivCoverL = (ImageView) rootView.findViewById(id);
      if (ivCoverL == null) {
        break missingId;
      }

      id = R.id.iv_cover_r;
      missingId = "ivCoverR";
      ImageView ivCoverR = (ImageView) rootView.findViewById(id);
      if (ivCoverR == null) {
        break missingId;
      }

      // Both lookups succeeded. The root is cast to FrameLayout, so any other root type throws
      // ClassCastException.
      return new ItemPopNewUserTwoBooksBinding((FrameLayout) rootView, ivCoverL, ivCoverR);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
