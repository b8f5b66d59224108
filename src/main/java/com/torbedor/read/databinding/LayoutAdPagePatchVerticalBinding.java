/*
 * Wraps the layout_ad_page_patch_vertical layout in an object exposing its RelativeLayout root and
 * eight required children as final fields. A caller either inflates through one of the two inflate
 * methods, both of which end in bind, or calls bind on a view tree it already has. bind resolves
 * each child by resource ID and reports the first one it fails to find by its field name.
 * Otherwise it constructs the binding in one step.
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

public final class LayoutAdPagePatchVerticalBinding implements ViewBinding {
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
  public final LinearLayout llTitle;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final RelativeLayout rlAdCard;

  @NonNull
  public final TextView titleTextView;

  public LayoutAdPagePatchVerticalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adOptionsView, @NonNull TextView bodyTextView,
      @NonNull AppCompatButton ctaButton, @NonNull ShapeableImageView iconImageView,
      @NonNull LinearLayout llTitle, @NonNull FrameLayout mediaViewContainer,
      @NonNull RelativeLayout rlAdCard, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adOptionsView = adOptionsView;
    this.bodyTextView = bodyTextView;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.llTitle = llTitle;
    this.mediaViewContainer = mediaViewContainer;
    this.rlAdCard = rlAdCard;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdPagePatchVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is involved, so the returned root is not in any hierarchy; adding it somewhere
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdPagePatchVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; parent, if given, still shapes the
    // root's layout params, and attaching is left to the addView branch.
    View root = inflater.inflate(R.layout.layout_ad_page_patch_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdPagePatchVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    // missingId is overwritten before every lookup, so when a findViewById returns null and the
    // break leaves this block, the throw below names that exact child; e.g. with rl_ad_card
    // absent, the message ends with "rlAdCard".
    missingId: {
      missingId = "adOptionsView";
      // findViewById searches rootView and its whole subtree, so a matching ID nested at any depth
      // satisfies the check.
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

      missingId = "rlAdCard";
      RelativeLayout rlAdCard = rootView.findViewById(R.id.rl_ad_card);
      if (rlAdCard == null) {
        break missingId;
      }

      missingId = "titleTextView";
      TextView titleTextView = rootView.findViewById(R.id.title_text_view);
      if (titleTextView == null) {
        break missingId;
      }

      // All eight children exist at this point; the cast requires the root view itself to be a
      // RelativeLayout or it throws ClassCastException.
      return new LayoutAdPagePatchVerticalBinding((RelativeLayout) rootView, adOptionsView,
          bodyTextView, ctaButton, iconImageView, llTitle, mediaViewContainer, rlAdCard,
          titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
