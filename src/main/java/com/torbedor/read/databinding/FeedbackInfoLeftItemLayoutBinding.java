/*
 * Binds the feedback_info_left_item_layout tree: a LinearLayout root with a SlideAccountView and a
 * TextView found inside it by ID. Either inflate overload creates the tree and passes its root to
 * bind. bind looks up the avatar before the text, throws on the first absent view, and otherwise
 * builds the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.read.R;

public final class FeedbackInfoLeftItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SlideAccountView feedbackUserAvatar;

  @NonNull
  public final TextView feedbackUserItemContent;

  public FeedbackInfoLeftItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SlideAccountView feedbackUserAvatar, @NonNull TextView feedbackUserItemContent) {
    this.rootView = rootView;
    this.feedbackUserAvatar = feedbackUserAvatar;
    this.feedbackUserItemContent = feedbackUserItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackInfoLeftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackInfoLeftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_info_left_item_layout, parent, false);
    // Needs a non-null parent when attachToParent is true; the inflater itself never attaches,
    // because false is passed above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackInfoLeftItemLayoutBinding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up; a missing view leaves the block.
    int id;
    String missingId;
    missingId: {
      id = R.id.feedback_user_avatar;
      missingId = "feedbackUserAvatar";
      SlideAccountView feedbackUserAvatar = rootView.findViewById(id);
      if (feedbackUserAvatar == null) {
        break missingId;
      }

      id = R.id.feedback_user_item_content;
      missingId = "feedbackUserItemContent";
      // A view with this ID that is not a TextView throws ClassCastException here rather than
      // reaching the null check.
      TextView feedbackUserItemContent = rootView.findViewById(id);
      if (feedbackUserItemContent == null) {
        break missingId;
      }

      return new FeedbackInfoLeftItemLayoutBinding((LinearLayout) rootView, feedbackUserAvatar,
          feedbackUserItemContent);
    }
    // Only a missing view reaches this line; missingId holds feedbackUserAvatar or
    // feedbackUserItemContent, whichever lookup failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
