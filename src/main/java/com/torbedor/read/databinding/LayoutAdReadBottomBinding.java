/*
 * Gives typed access to the layout_ad_read_bottom layout: a ConstraintLayout root plus eight
 * required children. inflate creates the view tree and passes its root to bind. bind looks each
 * child up by ID in field order and throws naming the first absent one; otherwise it passes all of
 * them to the constructor, which stores them in final fields. rootView and llAdParent share the
 * ConstraintLayout type but come from different sources: the first is the view handed to bind, the
 * second the result of looking up ll_ad_parent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutAdReadBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adOptionsView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final AppCompatButton ctaButton;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final ConstraintLayout llAdParent;

  @NonNull
  public final FrameLayout mediaViewContainer;

  @NonNull
  public final TextView titleTextView;

  public LayoutAdReadBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adOptionsView, @NonNull TextView bodyTextView,
      @NonNull AppCompatButton ctaButton, @NonNull ImageView ivClose,
      @NonNull LinearLayout linearLayout5, @NonNull ConstraintLayout llAdParent,
      @NonNull FrameLayout mediaViewContainer, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adOptionsView = adOptionsView;
    this.bodyTextView = bodyTextView;
    this.ctaButton = ctaButton;
    this.ivClose = ivClose;
    this.linearLayout5 = linearLayout5;
    this.llAdParent = llAdParent;
    this.mediaViewContainer = mediaViewContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdReadBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller decides where, if
    // anywhere, it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdReadBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent, when present, only lets the root's layout
    // attributes become params for that container, and the addView branch does any attaching.
    View root = inflater.inflate(R.layout.layout_ad_read_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdReadBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    // Any null lookup breaks to the throw with missingId naming that child; since checks follow
    // field order, a tree lacking both iv_close and title_text_view reports "ivClose".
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

      missingId = "ivClose";
      // Written fully qualified, but it is the same R class imported above, so iv_close resolves
      // like every other ID here.
      ImageView ivClose = rootView.findViewById(com.torbedor.read.R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      missingId = "linearLayout5";
      LinearLayout linearLayout5 = rootView.findViewById(R.id.linearLayout5);
      if (linearLayout5 == null) {
        break missingId;
      }

      missingId = "llAdParent";
      ConstraintLayout llAdParent = rootView.findViewById(R.id.ll_ad_parent);
      if (llAdParent == null) {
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

      // Reached only when all eight children were found; the cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new LayoutAdReadBottomBinding((ConstraintLayout) rootView, adOptionsView, bodyTextView,
          ctaButton, ivClose, linearLayout5, llAdParent, mediaViewContainer, titleTextView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
