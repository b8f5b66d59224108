/*
 * Binds the feedback_info_right_image_layout tree: a LinearLayout root with a CircleImageView and
 * an ImageView located by ID. Inflating builds the tree and passes its root to bind. bind looks up
 * both views in order, throws naming the first absent one, and otherwise hands them to the
 * constructor.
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

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class FeedbackInfoRightImageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView feedbackIreaderAvatar;

  @NonNull
  public final ImageView feedbackIreaderPhotoIv;

  public FeedbackInfoRightImageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView feedbackIreaderAvatar, @NonNull ImageView feedbackIreaderPhotoIv) {
    this.rootView = rootView;
    this.feedbackIreaderAvatar = feedbackIreaderAvatar;
    this.feedbackIreaderPhotoIv = feedbackIreaderPhotoIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInfoRightImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to apply to
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoRightImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters here; attaching, which needs a non-null parent, is
    // done separately just below.
    View root = inflater.inflate(R.layout.feedback_info_right_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoRightImageLayoutBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up; a missing view leaves the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.feedback_ireader_avatar;
      missingId = "feedbackIreaderAvatar";
      // Assignment casts the found view to CircleImageView; a view of another class under this ID
      // throws ClassCastException.
      CircleImageView feedbackIreaderAvatar = rootView.findViewById(id);
      if (feedbackIreaderAvatar == null) {
        break missingId;
      }

      id = R.id.feedback_ireader_photo_iv;
      missingId = "feedbackIreaderPhotoIv";
      ImageView feedbackIreaderPhotoIv = rootView.findViewById(id);
      if (feedbackIreaderPhotoIv == null) {
        break missingId;
      }

      return new FeedbackInfoRightImageLayoutBinding((LinearLayout) rootView, feedbackIreaderAvatar,
          feedbackIreaderPhotoIv);
    }
    // If the avatar is missing the message names feedbackIreaderAvatar, even when the photo view
    // is missing too, because the first failed lookup ends the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
