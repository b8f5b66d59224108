/*
 * Wraps the guide_read_center_remind layout. inflate creates the view tree, and bind resolves its
 * image and shadow views or fails with a NullPointerException naming the first one that is absent.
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

import com.torbedor.read.R;

public final class GuideReadCenterRemindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView guideReadCenterImageId;

  @NonNull
  public final View guideShadow;

  public GuideReadCenterRemindBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideReadCenterImageId, @NonNull View guideShadow) {
    this.rootView = rootView;
    this.guideReadCenterImageId = guideReadCenterImageId;
    this.guideShadow = guideShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideReadCenterRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideReadCenterRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params that suit that
    // parent, while the flag below decides whether to attach.
    View root = inflater.inflate(R.layout.guide_read_center_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideReadCenterRemindBinding bind(@NonNull View rootView) {
    String missingId;
    // guideReadCenterImageId is looked up first, so if both views are absent the error names it
    // rather than guideShadow.
    missingId: {
      missingId = "guideReadCenterImageId";
      ImageView guideReadCenterImageId = (ImageView) rootView.findViewById(R.id.guide_read_center_image_id);
      if (guideReadCenterImageId == null) {
        break missingId;
      }

      missingId = "guideShadow";
      // Kept as a plain View with no cast, so a view of any type under guide_shadow is accepted.
      View guideShadow = rootView.findViewById(R.id.guide_shadow);
      if (guideShadow == null) {
        break missingId;
      }

      return new GuideReadCenterRemindBinding((LinearLayout) rootView, guideReadCenterImageId,
          guideShadow);
    }
    // The message carries the Java field name recorded last, not the resource ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
