/*
 * Binds a header layout with a RelativeLayout root, an animation image and a text. inflate builds
 * the layout and passes it to bind, which requires both children before it constructs the binding
 * with the root.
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

public final class PullToRefreshHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView animImage;

  @NonNull
  public final TextView refreshText;

  public PullToRefreshHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView animImage,
      @NonNull TextView refreshText) {
    this.rootView = rootView;
    this.animImage = animImage;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
    // Each lookup first records the view name reported if that view is missing.
    String missingId;
    // The image is checked first, so a layout missing both children reports pullAnimPic. The text
    // lookup runs only after the image was found, and the constructor only after both were found.
    missingId: {
      missingId = "pullAnimPic";
      ImageView animImage = rootView.findViewById(R.id.pull_anim_pic);
      if (animImage == null) {
        break missingId;
      }

      missingId = "pullToRefreshText";
      TextView refreshText = rootView.findViewById(R.id.pull_to_refresh_text);
      if (refreshText == null) {
        break missingId;
      }

      return new PullToRefreshHeaderBinding((RelativeLayout) rootView, animImage, refreshText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
