/*
 * Holds typed references to the views of the dialog_home_page_recommend layout, so callers can
 * reach them without doing their own id lookups. Callers start from one of the inflate overloads,
 * which builds the view tree and passes it to bind, or they call bind directly on a tree that
 * already exists. bind finds the nine required children under the root. Only when all of them are
 * present does it hand them to the constructor, which stores them in final fields. getRoot then
 * returns the root LinearLayout, which serves as the dialog's content.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class DialogHomePageRecommendBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout. Every other field is a
   * descendant of it, found by id, and each is assigned once in the constructor.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView bookImage;

  @NonNull
  public final LinearLayout bookLayout;

  @NonNull
  public final TextView bookText;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  public DialogHomePageRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView bookImage, @NonNull LinearLayout bookLayout,
      @NonNull TextView bookText, @NonNull TextView startButton, @NonNull ImageView closeImage,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout rewardedLayout,
      @NonNull TextView nameText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.bookLayout = bookLayout;
    this.bookText = bookText;
    this.startButton = startButton;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.rewardedLayout = rewardedLayout;
    this.nameText = nameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePageRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePageRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. If it did
    // attach, inflate would return the parent instead of the layout's own root, and bind needs the
    // layout's root. Attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.dialog_home_page_recommend, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageRecommendBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of the view it needs, so a missing one can be reported.
    String missingId;
    // Any break leaves the labeled block and falls through to the throw below. A full pass returns
    // from inside the block, so the throw runs only when a view is missing. Lookups run in a fixed
    // order and stop at the first gap: if both book_layout and tv_title were absent, the message
    // would name bookLayout only.
    missingId: {
      missingId = "bookImage";
      // findViewById searches the root and all of its descendants. If the id exists but sits on a
      // view of another type, the cast throws ClassCastException, which is not turned into the
      // missing-view message.
      ShapeableImageView bookImage = (ShapeableImageView) rootView.findViewById(R.id.book_image);
      if (bookImage == null) {
        break missingId;
      }

      missingId = "bookLayout";
      LinearLayout bookLayout = (LinearLayout) rootView.findViewById(R.id.book_layout);
      if (bookLayout == null) {
        break missingId;
      }

      missingId = "bookText";
      TextView bookText = (TextView) rootView.findViewById(R.id.book_text);
      if (bookText == null) {
        break missingId;
      }

      missingId = "btnStartReaqding";
      TextView startButton = (TextView) rootView.findViewById(R.id.btn_start_reaqding);
      if (startButton == null) {
        break missingId;
      }

      // The reported name comes from this string, not from the field name, so a missing close icon
      // is reported as imageClose rather than closeImage.
      missingId = "imageClose";
      ImageView closeImage = (ImageView) rootView.findViewById(R.id.image_close);
      if (closeImage == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.layout);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "rewardedLayout";
      RelativeLayout rewardedLayout = (RelativeLayout) rootView.findViewById(R.id.rewarded_layout);
      if (rewardedLayout == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView nameText = (TextView) rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView titleText = (TextView) rootView.findViewById(R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so bind needs a tree whose top view is one. Any
      // other root type fails with ClassCastException, but only after every lookup has passed.
      return new DialogHomePageRecommendBinding((LinearLayout) rootView, bookImage, bookLayout,
          bookText, startButton, closeImage, contentLayout, rewardedLayout, nameText, titleText);
    }
    // Reports the absence as a NullPointerException whose message ends with the recorded name, for
    // example "Missing required view with ID: tvName".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
