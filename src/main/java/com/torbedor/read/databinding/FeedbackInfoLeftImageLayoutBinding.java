/*
 * Binds the feedback_info_left_image_layout tree: a LinearLayout root holding a SlideAccountView
 * and an ImageView found by ID. The inflate overloads build the tree and hand the root to bind,
 * which finds both views in turn, throws on the first missing, and otherwise constructs the
 * binding with them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.read.R;

public final class FeedbackInfoLeftImageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SlideAccountView feedbackUserAvatar;

  @NonNull
  public final ImageView feedbackUserPhotoIv;

  public FeedbackInfoLeftImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SlideAccountView feedbackUserAvatar, @NonNull ImageView feedbackUserPhotoIv) {
    this.rootView = rootView;
    this.feedbackUserAvatar = feedbackUserAvatar;
    this.feedbackUserPhotoIv = feedbackUserPhotoIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInfoLeftImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout parameters from a container until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoLeftImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_info_left_image_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoLeftImageLayoutBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up; a missing view leaves the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.feedback_user_avatar;
      missingId = "feedbackUserAvatar";
      // The ID feedback_user_avatar is also bound by FeedbackInfoLeftItemLayoutBinding; each bind
      // searches only the root it is given, so the two lookups never see each other's views.
      SlideAccountView feedbackUserAvatar = rootView.findViewById(id);
      if (feedbackUserAvatar == null) {
        break missingId;
      }

      id = R.id.feedback_user_photo_iv;
      missingId = "feedbackUserPhotoIv";
      ImageView feedbackUserPhotoIv = rootView.findViewById(id);
      if (feedbackUserPhotoIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FeedbackInfoLeftImageLayoutBinding((LinearLayout) rootView, feedbackUserAvatar,
          feedbackUserPhotoIv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
