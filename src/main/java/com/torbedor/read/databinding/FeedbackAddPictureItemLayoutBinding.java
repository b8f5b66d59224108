/*
 * Binds the feedback_add_picture_item_layout tree: a RelativeLayout root and two ImageViews found
 * inside it by ID. The inflate overloads build the tree and pass its root to bind, which looks up
 * both views, throws on the first absent one, and otherwise hands them to the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FeedbackAddPictureItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView feedbackPhotoDeleteIv;

  @NonNull
  public final ImageView feedbackPhotoIv;

  public FeedbackAddPictureItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView feedbackPhotoDeleteIv, @NonNull ImageView feedbackPhotoIv) {
    this.rootView = rootView;
    this.feedbackPhotoDeleteIv = feedbackPhotoDeleteIv;
    this.feedbackPhotoIv = feedbackPhotoIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackAddPictureItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not turned into layout parameters; set
    // them or attach the view before relying on them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackAddPictureItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_add_picture_item_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackAddPictureItemLayoutBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up; a missing view leaves the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.feedback_photo_delete_iv;
      missingId = "feedbackPhotoDeleteIv";
      // A view under this ID that is not an ImageView fails with ClassCastException here, before
      // the null check.
      ImageView feedbackPhotoDeleteIv = rootView.findViewById(id);
      if (feedbackPhotoDeleteIv == null) {
        break missingId;
      }

      id = R.id.feedback_photo_iv;
      missingId = "feedbackPhotoIv";
      ImageView feedbackPhotoIv = rootView.findViewById(id);
      if (feedbackPhotoIv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FeedbackAddPictureItemLayoutBinding((RelativeLayout) rootView,
          feedbackPhotoDeleteIv, feedbackPhotoIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
