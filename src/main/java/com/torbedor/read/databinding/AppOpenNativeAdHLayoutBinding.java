/*
 * Collects nine views of the app_open_native_ad_h_layout layout under a ConstraintLayout root:
 * text, button, image and frame views, two Space views and a nested ConstraintLayout exposed as
 * nativeAdH. inflate builds the tree and delegates to bind. bind resolves the nine children by id
 * and either returns a fully populated binding or throws, so no partially bound instance ever
 * exists. The fields are final, which keeps a binding tied to the tree it was created from.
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

public final class AppOpenNativeAdHLayoutBinding implements ViewBinding {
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
   * findViewById also matches the view it is called on, so this field would refer to the root
   * itself if the root carried the native_ad_h id.
   */
  @NonNull
  public final ConstraintLayout nativeAdH;

  @NonNull
  public final AppCompatTextView titleTextView;

  public AppOpenNativeAdHLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adOptionsView, @NonNull AppCompatTextView bodyTextView,
      @NonNull Space bottomBottomId, @NonNull Space bottomTopId, @NonNull AppCompatButton ctaButton,
      @NonNull ShapeableImageView iconImageView, @NonNull FrameLayout mediaViewContainer,
      @NonNull ConstraintLayout nativeAdH, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.adOptionsView = adOptionsView;
    this.bodyTextView = bodyTextView;
    this.bottomBottomId = bottomBottomId;
    this.bottomTopId = bottomTopId;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.mediaViewContainer = mediaViewContainer;
    this.nativeAdH = nativeAdH;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpenNativeAdHLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpenNativeAdHLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because attach is passed as false here; the view
    // joins the parent through addView, which requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.app_open_native_ad_h_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOpenNativeAdHLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The checks run in field order, and each null sets missingId to that field's name and breaks
    // out, skipping the remaining lookups; for example, a layout lacking both cta_button and
    // icon_image_view reports only ctaButton.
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

      // The two Space views must exist even though they draw nothing; a layout without
      // bottom_bottom_id or bottom_top_id cannot be bound.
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

      id = R.id.native_ad_h;
      ConstraintLayout nativeAdH = rootView.findViewById(id);
      if (nativeAdH == null) {
        missingId = "nativeAdH";
        break missingId;
      }

      id = R.id.title_text_view;
      AppCompatTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        missingId = "titleTextView";
        break missingId;
      }

      // The root cast requires a ConstraintLayout; the arguments follow the constructor's
      // parameter order and must stay in step with it.
      return new AppOpenNativeAdHLayoutBinding((ConstraintLayout) rootView, adOptionsView,
          bodyTextView, bottomBottomId, bottomTopId, ctaButton, iconImageView, mediaViewContainer,
          nativeAdH, titleTextView);
    }
    // Reached only through a break; the message is the fixed prefix plus the name assigned just
    // before that break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
