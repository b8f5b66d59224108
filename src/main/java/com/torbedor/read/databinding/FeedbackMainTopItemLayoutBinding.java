/*
 * Holds the feedback_main_top_item_layout tree: a LinearLayout root, a CustomTextInputEditText, a
 * nested LinearLayout, a HorPhotoRecyclerView, a Button and three TextViews. Both inflate
 * overloads converge on bind, which looks the seven children up in a fixed order and builds the
 * holder only when every lookup succeeds. Any failed lookup throws at the end of bind, naming the
 * first missing field, so callers never receive a partly filled holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.feedback.view.CustomTextInputEditText;
import com.torbedor.iReader.feedback.view.HorPhotoRecyclerView;
import com.torbedor.read.R;

public final class FeedbackMainTopItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomTextInputEditText feedbackEditText;

  @NonNull
  public final LinearLayout feedbackMainTopRootLayout;

  @NonNull
  public final HorPhotoRecyclerView feedbackPictureListLayout;

  @NonNull
  public final TextView feedbackRecordTitleText;

  @NonNull
  public final Button feedbackSendBtn;

  @NonNull
  public final TextView feedbackUploadLimitCountText;

  @NonNull
  public final TextView feedbackUploadPhotoTitle;

  /**
   * Each argument is stored as given and the constructor checks nothing, so callers that bypass
   * bind must supply every view themselves.
   */
  public FeedbackMainTopItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextInputEditText feedbackEditText,
      @NonNull LinearLayout feedbackMainTopRootLayout,
      @NonNull HorPhotoRecyclerView feedbackPictureListLayout,
      @NonNull TextView feedbackRecordTitleText, @NonNull Button feedbackSendBtn,
      @NonNull TextView feedbackUploadLimitCountText, @NonNull TextView feedbackUploadPhotoTitle) {
    this.rootView = rootView;
    this.feedbackEditText = feedbackEditText;
    this.feedbackMainTopRootLayout = feedbackMainTopRootLayout;
    this.feedbackPictureListLayout = feedbackPictureListLayout;
    this.feedbackRecordTitleText = feedbackRecordTitleText;
    this.feedbackSendBtn = feedbackSendBtn;
    this.feedbackUploadLimitCountText = feedbackUploadLimitCountText;
    this.feedbackUploadPhotoTitle = feedbackUploadPhotoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackMainTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackMainTopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's own top view; with true, the call would
    // return the parent. Attaching is then done by hand and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_main_top_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackMainTopItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step stores the id, looks the child up under the root and breaks to the throw on the
    // first miss. For example, if feedbackEditText and feedbackMainTopRootLayout are found but
    // feedbackPictureListLayout is not, the message reads "Missing required view with ID:
    // feedbackPictureListLayout" and the four later lookups never run.
    missingId: {
      id = R.id.feedback_edit_text;
      CustomTextInputEditText feedbackEditText = rootView.findViewById(id);
      if (feedbackEditText == null) {
        missingId = "feedbackEditText";
        break missingId;
      }

      id = R.id.feedback_main_top_root_layout;
      LinearLayout feedbackMainTopRootLayout = rootView.findViewById(id);
      if (feedbackMainTopRootLayout == null) {
        missingId = "feedbackMainTopRootLayout";
        break missingId;
      }

      id = R.id.feedback_picture_list_layout;
      HorPhotoRecyclerView feedbackPictureListLayout = rootView.findViewById(id);
      if (feedbackPictureListLayout == null) {
        missingId = "feedbackPictureListLayout";
        break missingId;
      }

      id = R.id.feedback_record_title_text;
      TextView feedbackRecordTitleText = rootView.findViewById(id);
      if (feedbackRecordTitleText == null) {
        missingId = "feedbackRecordTitleText";
        break missingId;
      }

      id = R.id.feedback_send_btn;
      Button feedbackSendBtn = rootView.findViewById(id);
      if (feedbackSendBtn == null) {
        missingId = "feedbackSendBtn";
        break missingId;
      }

      id = R.id.feedback_upload_limit_count_text;
      TextView feedbackUploadLimitCountText = rootView.findViewById(id);
      if (feedbackUploadLimitCountText == null) {
        missingId = "feedbackUploadLimitCountText";
        break missingId;
      }

      id = R.id.feedback_upload_photo_title;
      TextView feedbackUploadPhotoTitle = rootView.findViewById(id);
      if (feedbackUploadPhotoTitle == null) {
        missingId = "feedbackUploadPhotoTitle";
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose root has another type fails here with
      // ClassCastException.
      return new FeedbackMainTopItemLayoutBinding((LinearLayout) rootView, feedbackEditText,
          feedbackMainTopRootLayout, feedbackPictureListLayout, feedbackRecordTitleText,
          feedbackSendBtn, feedbackUploadLimitCountText, feedbackUploadPhotoTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
