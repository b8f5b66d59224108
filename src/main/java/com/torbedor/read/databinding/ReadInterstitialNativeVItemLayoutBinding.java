/*
 * Binds read_interstitial_native_v_item_layout, rooted at a ConstraintLayout, to the same six
 * child ids and types used by ReadInterstitialNativeHItemLayoutBinding. These are a card
 * ConstraintLayout, title and body AppCompatTextViews, an AppCompatButton, a ShapeableImageView
 * and a FrameLayout. Both inflate overloads make a new root and pass it to bind. bind fills every
 * field or throws, naming the first view it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class ReadInterstitialNativeVItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bodyTextView;

  /**
   * A nested ConstraintLayout. findViewById checks the root first, so it would return the root if
   * the root carried cl_ad_card.
   */
  @NonNull
  public final ConstraintLayout clAdCard;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ShapeableImageView iconImageView;

  /**
   * Must be a FrameLayout or subclass in the layout; another view type under media_view_container
   * fails the cast in bind.
   */
  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final AppCompatTextView titleTextView;

  public ReadInterstitialNativeVItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bodyTextView, @NonNull ConstraintLayout clAdCard,
      @NonNull AppCompatButton ctaButton, @NonNull ShapeableImageView iconImageView,
      @NonNull FrameLayout mediaViewContainer, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.clAdCard = clAdCard;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.mediaViewContainer = mediaViewContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadInterstitialNativeVItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps only its own layout attributes and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadInterstitialNativeVItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below via addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.read_interstitial_native_v_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadInterstitialNativeVItemLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the binding name of the view being looked up, reported if it is absent.
    int id;
    String missingId;
    // The order of lookups fixes which name is reported. If body_text_view is missing, the message
    // ends in "bodyTextView" and no later id is checked.
    missingId: {
      id = R.id.body_text_view;
      missingId = "bodyTextView";
      AppCompatTextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.cl_ad_card;
      missingId = "clAdCard";
      ConstraintLayout clAdCard = rootView.findViewById(id);
      if (clAdCard == null) {
        break missingId;
      }

      id = R.id.cta_button;
      missingId = "ctaButton";
      AppCompatButton ctaButton = rootView.findViewById(id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      missingId = "iconImageView";
      // A view with this id that is not a ShapeableImageView throws ClassCastException here, not
      // the missing-view exception.
      ShapeableImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.media_view_container;
      missingId = "mediaViewContainer";
      FrameLayout mediaViewContainer = rootView.findViewById(id);
      if (mediaViewContainer == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      missingId = "titleTextView";
      AppCompatTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout, checked only after every child
      // lookup has succeeded.
      return new ReadInterstitialNativeVItemLayoutBinding((ConstraintLayout) rootView, bodyTextView,
          clAdCard, ctaButton, iconImageView, mediaViewContainer, titleTextView);
    }
    // missingId is always set just before the lookup whose null result caused the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
