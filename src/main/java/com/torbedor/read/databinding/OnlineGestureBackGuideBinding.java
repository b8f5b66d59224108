/*
 * Binds the online_gesture_back_guide layout, a RelativeLayout root with one ImageView and one
 * TextView exposed as img and text. The image is looked up before the text, so when both are
 * missing the exception names only the image.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class OnlineGestureBackGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView text;

  public OnlineGestureBackGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.img = img;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineGestureBackGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineGestureBackGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which always receives false; the root is
    // added afterward, so the same bind call serves both cases.
    View root = inflater.inflate(R.layout.online_gesture_back_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineGestureBackGuideBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its ID, so a missing view is reported by that name.
    int id;
    String missingName;
    missingId: {
      id = R.id.online_gesture_back_guide_img;
      missingName = "onlineGestureBackGuideImg";
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.online_gesture_back_guide_text;
      missingName = "onlineGestureBackGuideText";
      // findViewById searches the root and all its descendants, so the text may sit at any depth
      // under rootView, not only as a direct child.
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The binding keeps direct references, so later reads of img and text need no further
      // lookups.
      return new OnlineGestureBackGuideBinding((RelativeLayout) rootView, img, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
