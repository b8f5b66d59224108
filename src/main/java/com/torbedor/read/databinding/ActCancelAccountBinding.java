/*
 * Binds the act_cancel_account view tree, rooted at a ConstraintLayout, to ten typed fields: two
 * MaterialButtons, two ConstraintLayout Groups, an image, two texts, a MaterialCheckBox, a
 * ZYTitleBar and a ProgressWebView. inflate creates the tree and hands the root to bind. bind
 * finds each child by ID in order, stops at the first missing one with a NullPointerException
 * naming it, and otherwise builds the binding. Field names differ from ID names, such as
 * cancelAccountGroup for cancel_account_view_gp, and the exception message uses the ID-based name,
 * not the field name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.torbedor.iReader.online.ui.ProgressWebView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 注销账户
 */
public final class ActCancelAccountBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelAccountButton;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies its visibility to the views it
   * references by ID, so it is bound as a view of its own.
   */
  @NonNull
  public final Group cancelAccountGroup;

  @NonNull
  public final AppCompatImageView cancelImage;

  @NonNull
  public final Group canceledAccountGroup;

  @NonNull
  public final AppCompatTextView cancellationText;

  @NonNull
  public final AppCompatTextView cancellationTipText;

  @NonNull
  public final MaterialCheckBox hasReadCheckBox;

  @NonNull
  public final MaterialButton iKnowButton;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final ProgressWebView webView;

  /**
   * Stores the references in argument order without checks. bind must pass them in this same
   * order, since pairs such as the two MaterialButtons and the two Groups share a type and could
   * be swapped without a compile error.
   */
  public ActCancelAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelAccountButton, @NonNull Group cancelAccountGroup,
      @NonNull AppCompatImageView cancelImage, @NonNull Group canceledAccountGroup,
      @NonNull AppCompatTextView cancellationText, @NonNull AppCompatTextView cancellationTipText,
      @NonNull MaterialCheckBox hasReadCheckBox, @NonNull MaterialButton iKnowButton,
      @NonNull ZYTitleBar titleBar, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.cancelAccountButton = cancelAccountButton;
    this.cancelAccountGroup = cancelAccountGroup;
    this.cancelImage = cancelImage;
    this.canceledAccountGroup = canceledAccountGroup;
    this.cancellationText = cancellationText;
    this.cancellationTipText = cancellationTipText;
    this.hasReadCheckBox = hasReadCheckBox;
    this.iKnowButton = iKnowButton;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root rather than parent, which
    // keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.act_cancel_account, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCancelAccountBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A null lookup sets missingId and breaks past the return to the throw. For example, if
    // cancel_img_id is absent, the message ends in cancelImgId, even though the field is named
    // cancelImage.
    missingId: {
      id = R.id.cancel_account_btn;
      MaterialButton cancelAccountButton = rootView.findViewById(id);
      if (cancelAccountButton == null) {
        missingId = "cancelAccountBtn";
        break missingId;
      }

      id = R.id.cancel_account_view_gp;
      Group cancelAccountGroup = rootView.findViewById(id);
      if (cancelAccountGroup == null) {
        missingId = "cancelAccountViewGp";
        break missingId;
      }

      id = R.id.cancel_img_id;
      AppCompatImageView cancelImage = rootView.findViewById(id);
      if (cancelImage == null) {
        missingId = "cancelImgId";
        break missingId;
      }

      id = R.id.canceled_account_view_gp;
      Group canceledAccountGroup = rootView.findViewById(id);
      if (canceledAccountGroup == null) {
        missingId = "canceledAccountViewGp";
        break missingId;
      }

      id = R.id.cancellation_id;
      AppCompatTextView cancellationText = rootView.findViewById(id);
      if (cancellationText == null) {
        missingId = "cancellationId";
        break missingId;
      }

      id = R.id.cancellation_tip_id;
      AppCompatTextView cancellationTipText = rootView.findViewById(id);
      if (cancellationTipText == null) {
        missingId = "cancellationTipId";
        break missingId;
      }

      id = R.id.has_read_content;
      MaterialCheckBox hasReadCheckBox = rootView.findViewById(id);
      if (hasReadCheckBox == null) {
        missingId = "hasReadContent";
        break missingId;
      }

      id = R.id.i_know_id;
      MaterialButton iKnowButton = rootView.findViewById(id);
      if (iKnowButton == null) {
        missingId = "iKnowId";
        break missingId;
      }

      id = R.id.title_id;
      ZYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleId";
        break missingId;
      }

      id = R.id.webview_id;
      // A view of another class under webview_id makes this assignment throw a ClassCastException
      // instead of reporting the view as missing.
      ProgressWebView webView = rootView.findViewById(id);
      if (webView == null) {
        missingId = "webviewId";
        break missingId;
      }

      // Throws a ClassCastException if the bound root is not a ConstraintLayout, even after all
      // ten lookups have succeeded.
      return new ActCancelAccountBinding((ConstraintLayout) rootView, cancelAccountButton,
          cancelAccountGroup, cancelImage, canceledAccountGroup, cancellationText,
          cancellationTipText, hasReadCheckBox, iKnowButton, titleBar, webView);
    }
    // Reached only through a break, so exactly one missing view is named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
