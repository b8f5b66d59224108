/*
 * Binds the point_frame_layout layout, exposing an ImageView and a TextView under a FrameLayout
 * root. inflate creates the view, optionally adds it to a parent, and passes it to bind, which
 * finds both children by ID before building the binding. A missing child ends in a
 * NullPointerException naming it, and a root that is not a FrameLayout in a ClassCastException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PointFrameLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView pointIv;

  @NonNull
  public final TextView pointTv;

  public PointFrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView pointIv,
      @NonNull TextView pointTv) {
    this.rootView = rootView;
    this.pointIv = pointIv;
    this.pointTv = pointTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointFrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so a true value with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.point_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointFrameLayoutBinding bind(@NonNull View rootView) {
    // Records the name of the required view being looked up, for the exception message.
    String missingId;
    // pointIv is checked first, so if both children are missing the message names pointIv.
    missingId: {
      missingId = "pointIv";
      ImageView pointIv = rootView.findViewById(R.id.point_iv);
      if (pointIv == null) {
        break missingId;
      }

      missingId = "pointTv";
      TextView pointTv = rootView.findViewById(R.id.point_tv);
      if (pointTv == null) {
        break missingId;
      }

      return new PointFrameLayoutBinding((FrameLayout) rootView, pointIv, pointTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
