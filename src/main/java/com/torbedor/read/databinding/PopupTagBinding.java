/*
 * Binds a tag popup layout under a FrameLayout root: a flexbox area, a nested scroll view, a close
 * image, exit and OK buttons, and a tips text. The inflate overloads build the layout and feed its
 * root to bind, which finds the six children and constructs the binding. Callers then reach the
 * views through the final fields and getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class PopupTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final MaterialButton exitButton;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView tipsText;

  public PopupTagBinding(@NonNull FrameLayout rootView, @NonNull FlexboxLayout tagLayout,
      @NonNull ImageView closeImage, @NonNull MaterialButton exitButton,
      @NonNull MaterialButton okButton, @NonNull NestedScrollView contentScroll,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.tagLayout = tagLayout;
    this.closeImage = closeImage;
    this.exitButton = exitButton;
    this.okButton = okButton;
    this.contentScroll = contentScroll;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root stays outside any view tree
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here whatever the argument is, so the inflater returns the popup root
    // rather than the parent.
    View root = inflater.inflate(R.layout.popup_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTagBinding bind(@NonNull View rootView) {
    // Each lookup first records the view name reported if that view is missing.
    String missingId;
    // Lookups run in field order and stop at the first null, so an error names exactly one view.
    // For example, if only the OK button is absent, the message is Missing required view with ID:
    // mbtnOk.
    missingId: {
      missingId = "flexContainer";
      FlexboxLayout tagLayout = rootView.findViewById(2131362946);
      if (tagLayout == null) {
        break missingId;
      }

      missingId = "ivClose";
      ImageView closeImage = rootView.findViewById(com.torbedor.read.R.id.iv_close);
      if (closeImage == null) {
        break missingId;
      }

      missingId = "mbtnExit";
      MaterialButton exitButton = rootView.findViewById(R.id.mbtn_exit);
      if (exitButton == null) {
        break missingId;
      }

      missingId = "mbtnOk";
      MaterialButton okButton = rootView.findViewById(R.id.mbtn_ok);
      if (okButton == null) {
        break missingId;
      }

      missingId = "nsvContainer";
      NestedScrollView contentScroll = rootView.findViewById(2131363861);
      if (contentScroll == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tipsText = rootView.findViewById(R.id.tv_tips);
      if (tipsText == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException for any other root type.
      return new PopupTagBinding((FrameLayout) rootView, tagLayout, closeImage, exitButton,
          okButton, contentScroll, tipsText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
