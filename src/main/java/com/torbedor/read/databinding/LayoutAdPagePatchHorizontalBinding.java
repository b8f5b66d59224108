/*
 * Binds the layout_ad_page_patch_horizontal layout to typed fields for its root RelativeLayout and
 * eight child views. Creation goes inflate, then bind. bind checks the children one by one in
 * field order, stops at the first absent one and throws with its name, and calls the constructor
 * only when all eight are present. The object keeps the found views in final fields and adds no
 * behaviour of its own, so callers fill and wire those views themselves.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class LayoutAdPagePatchHorizontalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adOptionsView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ShapeableImageView iconImageView;

  @NonNull
  public final LinearLayout llAdCard;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final TextView titleTextView;

  public LayoutAdPagePatchHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adOptionsView, @NonNull TextView bodyTextView,
      @NonNull AppCompatButton ctaButton, @NonNull ShapeableImageView iconImageView,
      @NonNull LinearLayout llAdCard, @NonNull LinearLayout llTitle,
      @NonNull FrameLayout mediaViewContainer, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adOptionsView = adOptionsView;
    this.bodyTextView = bodyTextView;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.llAdCard = llAdCard;
    this.llTitle = llTitle;
    this.mediaViewContainer = mediaViewContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdPagePatchHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the inflated root is returned
    // detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdPagePatchHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; passing parent only lets the root's layout attributes become
    // params for that container, and addView below attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ad_page_patch_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdPagePatchHorizontalBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    // The labeled block acts as an early exit: each break skips the return and lands on the throw,
    // which reads whichever name was assigned last. Because the checks run in this order, if both
    // cta_button and ll_title are missing, only "ctaButton" is reported.
    missingId: {
      missingId = "adOptionsView";
      FrameLayout adOptionsView = rootView.findViewById(R.id.ad_options_view);
      if (adOptionsView == null) {
        break missingId;
      }

      missingId = "bodyTextView";
      TextView bodyTextView = rootView.findViewById(R.id.body_text_view);
      if (bodyTextView == null) {
        break missingId;
      }

      missingId = "ctaButton";
      AppCompatButton ctaButton = rootView.findViewById(R.id.cta_button);
      if (ctaButton == null) {
        break missingId;
      }

      missingId = "iconImageView";
      ShapeableImageView iconImageView = rootView.findViewById(R.id.icon_image_view);
      if (iconImageView == null) {
        break missingId;
      }

      missingId = "llAdCard";
      LinearLayout llAdCard = rootView.findViewById(R.id.ll_ad_card);
      if (llAdCard == null) {
        break missingId;
      }

      missingId = "llTitle";
      LinearLayout llTitle = rootView.findViewById(R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      missingId = "mediaViewContainer";
      FrameLayout mediaViewContainer = rootView.findViewById(R.id.media_view_container);
      if (mediaViewContainer == null) {
        break missingId;
      }

      missingId = "titleTextView";
      TextView titleTextView = rootView.findViewById(R.id.title_text_view);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root is cast to RelativeLayout, so
      // binding a view of another class fails with ClassCastException.
      return new LayoutAdPagePatchHorizontalBinding((RelativeLayout) rootView, adOptionsView,
          bodyTextView, ctaButton, iconImageView, llAdCard, llTitle, mediaViewContainer,
          titleTextView);
    }
    // The message carries the binding name, not the XML ID; e.g. a missing media_view_container
    // yields "Missing required view with ID: mediaViewContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
