/*
 * Binds the app_open_native_ad_v_layout layout the same way AppOpenNativeAdHLayoutBinding binds
 * its layout, with identical field types and child ids, except that the nested ConstraintLayout is
 * looked up as native_ad_v and exposed as nativeAdV. Because the shared ids map to the same field
 * names, code filling one binding differs from code filling the other only in the class and that
 * one field. inflate produces the tree, and bind checks all nine children before constructing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class AppOpenNativeAdVLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adOptionsView;

  @NonNull
  public final AppCompatTextView bodyTextView;

  @NonNull
  public final Space bottomBottomId;

  @NonNull
  public final Space bottomTopId;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ShapeableImageView iconImageView;

  @NonNull
  public final FrameLayout mediaViewContainer;

  /**
   * If the root itself carried the native_ad_v id, findViewById would return the root, since the
   * search includes the view it starts from.
   */
  @NonNull
  public final ConstraintLayout nativeAdV;

  @NonNull
  public final AppCompatTextView titleTextView;

  public AppOpenNativeAdVLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adOptionsView, @NonNull AppCompatTextView bodyTextView,
      @NonNull Space bottomBottomId, @NonNull Space bottomTopId, @NonNull AppCompatButton ctaButton,
      @NonNull ShapeableImageView iconImageView, @NonNull FrameLayout mediaViewContainer,
      @NonNull ConstraintLayout nativeAdV, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.adOptionsView = adOptionsView;
    this.bodyTextView = bodyTextView;
    this.bottomBottomId = bottomBottomId;
    this.bottomTopId = bottomTopId;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.mediaViewContainer = mediaViewContainer;
    this.nativeAdV = nativeAdV;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpenNativeAdVLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpenNativeAdVLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from the parent; the addView
    // that follows does the actual attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_open_native_ad_v_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOpenNativeAdVLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup that returns null stores the field name and leaves the block, so later views are
    // never searched and the error names just the first gap in this order.
    missingId: {
      id = R.id.ad_options_view;
      FrameLayout adOptionsView = rootView.findViewById(id);
      if (adOptionsView == null) {
        missingId = "adOptionsView";
        break missingId;
      }

      id = R.id.body_text_view;
      AppCompatTextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        missingId = "bodyTextView";
        break missingId;
      }

      // The Space views are required like the visible ones; a layout missing either spacer id
      // fails to bind.
      id = R.id.bottom_bottom_id;
      Space bottomBottomId = rootView.findViewById(id);
      if (bottomBottomId == null) {
        missingId = "bottomBottomId";
        break missingId;
      }

      id = R.id.bottom_top_id;
      Space bottomTopId = rootView.findViewById(id);
      if (bottomTopId == null) {
        missingId = "bottomTopId";
        break missingId;
      }

      id = R.id.cta_button;
      AppCompatButton ctaButton = rootView.findViewById(id);
      if (ctaButton == null) {
        missingId = "ctaButton";
        break missingId;
      }

      id = R.id.icon_image_view;
      ShapeableImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        missingId = "iconImageView";
        break missingId;
      }

      id = R.id.media_view_container;
      FrameLayout mediaViewContainer = rootView.findViewById(id);
      if (mediaViewContainer == null) {
        missingId = "mediaViewContainer";
        break missingId;
      }

      // The only id that differs from the H binding; a layout carrying native_ad_h instead of
      // native_ad_v stops here and reports nativeAdV.
      id = R.id.native_ad_v;
      ConstraintLayout nativeAdV = rootView.findViewById(id);
      if (nativeAdV == null) {
        missingId = "nativeAdV";
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        missingId = "titleTextView";
        break missingId;
      }

      // Runs only after all nine lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new AppOpenNativeAdVLayoutBinding((ConstraintLayout) rootView, adOptionsView,
          bodyTextView, bottomBottomId, bottomTopId, ctaButton, iconImageView, mediaViewContainer,
          nativeAdV, titleTextView);
    }
    // The message joins the fixed prefix with the name stored at the failing check, for example
    // "Missing required view with ID: ctaButton".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
