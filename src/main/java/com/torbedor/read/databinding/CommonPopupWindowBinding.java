/*
 * Binds the common_popup_window resource: a ConstraintLayout root with a close ImageView and a
 * Material ShapeableImageView, both found by id. inflate builds the tree and hands it to bind.
 * bind checks iv_close, then iv_cover, and throws a NullPointerException naming the first field it
 * cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class CommonPopupWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as ShapeableImageView rather than plain ImageView, so callers get that subclass's
   * methods without a cast.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  public CommonPopupWindowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ShapeableImageView ivCover) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching: parent only supplies layout params here. The root is added
    // to parent below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.common_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopupWindowBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view, so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = com.torbedor.read.R.id.iv_close;
      missingId = "ivClose";
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      missingId = "ivCover";
      // The generic findViewById result is assigned to ShapeableImageView, so if the view with id
      // iv_cover is another type this throws ClassCastException instead of breaking to the throw.
      ShapeableImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // Example: a tree holding both views under a FrameLayout root passes both lookups yet throws
      // ClassCastException on this cast.
      return new CommonPopupWindowBinding((ConstraintLayout) rootView, ivClose, ivCover);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
