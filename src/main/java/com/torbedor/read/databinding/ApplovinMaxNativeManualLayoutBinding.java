/*
 * Exposes eight views of the applovin_max_native_manual_layout layout as final fields of a binding
 * whose root is a ConstraintLayout; all of their ids but one start with max_view_id. Unlike the
 * AppOpenNativeAd bindings, this one uses plain Button, ImageView and TextView types and has no
 * Space or nested-layout fields. inflate creates the tree and passes it to bind. bind checks all
 * eight ids in order and builds the binding only if every lookup succeeds.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ApplovinMaxNativeManualLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView maxViewIdAdvertiserTextView;

  @NonNull
  public final TextView maxViewIdBodyTextView;

  @NonNull
  public final Button maxViewIdCtaButton;

  @NonNull
  public final ImageView maxViewIdIconImageView;

  @NonNull
  public final FrameLayout maxViewIdMediaViewContainer;

  @NonNull
  public final FrameLayout maxViewIdOptionsView;

  @NonNull
  public final TextView maxViewIdTitleTextView;

  /**
   * The only field outside the max_view_id group; it is bound from the text_view id and is
   * required just like the others.
   */
  @NonNull
  public final TextView textView;

  public ApplovinMaxNativeManualLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView maxViewIdAdvertiserTextView, @NonNull TextView maxViewIdBodyTextView,
      @NonNull Button maxViewIdCtaButton, @NonNull ImageView maxViewIdIconImageView,
      @NonNull FrameLayout maxViewIdMediaViewContainer, @NonNull FrameLayout maxViewIdOptionsView,
      @NonNull TextView maxViewIdTitleTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.maxViewIdAdvertiserTextView = maxViewIdAdvertiserTextView;
    this.maxViewIdBodyTextView = maxViewIdBodyTextView;
    this.maxViewIdCtaButton = maxViewIdCtaButton;
    this.maxViewIdIconImageView = maxViewIdIconImageView;
    this.maxViewIdMediaViewContainer = maxViewIdMediaViewContainer;
    this.maxViewIdOptionsView = maxViewIdOptionsView;
    this.maxViewIdTitleTextView = maxViewIdTitleTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplovinMaxNativeManualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplovinMaxNativeManualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment happens through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.applovin_max_native_manual_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplovinMaxNativeManualLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups follow field order, and the first null assigns its field name and jumps to the
    // throw, so later ids are not checked; a layout lacking both the icon and the title ids
    // reports only maxViewIdIconImageView.
    missingId: {
      id = R.id.max_view_id_advertiser_text_view;
      TextView maxViewIdAdvertiserTextView = rootView.findViewById(id);
      if (maxViewIdAdvertiserTextView == null) {
        missingId = "maxViewIdAdvertiserTextView";
        break missingId;
      }

      id = R.id.max_view_id_body_text_view;
      TextView maxViewIdBodyTextView = rootView.findViewById(id);
      if (maxViewIdBodyTextView == null) {
        missingId = "maxViewIdBodyTextView";
        break missingId;
      }

      // Declared as Button, so a view of any Button subclass, such as AppCompatButton, binds here,
      // while a non-Button view with this id fails at the cast implied by the assignment.
      id = R.id.max_view_id_cta_button;
      Button maxViewIdCtaButton = rootView.findViewById(id);
      if (maxViewIdCtaButton == null) {
        missingId = "maxViewIdCtaButton";
        break missingId;
      }

      id = R.id.max_view_id_icon_image_view;
      ImageView maxViewIdIconImageView = rootView.findViewById(id);
      if (maxViewIdIconImageView == null) {
        missingId = "maxViewIdIconImageView";
        break missingId;
      }

      id = R.id.max_view_id_media_view_container;
      FrameLayout maxViewIdMediaViewContainer = rootView.findViewById(id);
      if (maxViewIdMediaViewContainer == null) {
        missingId = "maxViewIdMediaViewContainer";
        break missingId;
      }

      id = R.id.max_view_id_options_view;
      FrameLayout maxViewIdOptionsView = rootView.findViewById(id);
      if (maxViewIdOptionsView == null) {
        missingId = "maxViewIdOptionsView";
        break missingId;
      }

      id = R.id.max_view_id_title_text_view;
      TextView maxViewIdTitleTextView = rootView.findViewById(id);
      if (maxViewIdTitleTextView == null) {
        missingId = "maxViewIdTitleTextView";
        break missingId;
      }

      // A generic id without the max_view_id prefix; any TextView with this id anywhere under
      // rootView satisfies the check.
      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        missingId = "textView";
        break missingId;
      }

      // Reached only with all eight views found; the root cast requires a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new ApplovinMaxNativeManualLayoutBinding((ConstraintLayout) rootView,
          maxViewIdAdvertiserTextView, maxViewIdBodyTextView, maxViewIdCtaButton,
          maxViewIdIconImageView, maxViewIdMediaViewContainer, maxViewIdOptionsView,
          maxViewIdTitleTextView, textView);
    }
    // Reached only through a break, with missingId holding the field name of the first view that
    // was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
