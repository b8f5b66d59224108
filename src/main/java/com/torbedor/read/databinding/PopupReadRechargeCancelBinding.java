/*
 * Binds the popup_read_recharge_cancel layout, rooted at a FrameLayout, to an action button, a
 * ConstraintLayout container, close and cover images and one description text. It uses the same ID
 * names as PopupOptActivityBinding, except that there is no title lookup. inflate produces the
 * tree and passes it to bind, which succeeds only when all five children are found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class PopupReadRechargeCancelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView tvDesc;

  public PopupReadRechargeCancelBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatImageView ivClose, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReadRechargeCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no layout params from a parent and
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReadRechargeCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. A true attachToParent then adds the root to
    // parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.popup_read_recharge_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReadRechargeCancelBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves with the field name of the missing view.
    String missingId;
    // Lookups stop at the first miss, so with both R.id.btn_action and R.id.tv_desc absent the
    // message names btnAction alone.
    missingId: {
      MaterialButton btnAction = rootView.findViewById(R.id.btn_action);
      if (btnAction == null) {
        missingId = "btnAction";
        break missingId;
      }

      ConstraintLayout clContainer = rootView.findViewById(R.id.cl_container);
      if (clContainer == null) {
        missingId = "clContainer";
        break missingId;
      }

      // com.torbedor.read.R here is the same class as the imported R.
      AppCompatImageView ivClose = rootView.findViewById(com.torbedor.read.R.id.iv_close);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingId;
      }

      ShapeableImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        missingId = "ivCover";
        break missingId;
      }

      AppCompatTextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        missingId = "tvDesc";
        break missingId;
      }

      // All five views were found, and the root must be a FrameLayout for the cast to succeed.
      return new PopupReadRechargeCancelBinding((FrameLayout) rootView, btnAction, clContainer,
          ivClose, ivCover, tvDesc);
    }
    // missingId is set on every break path before this throw, giving for example "Missing required
    // view with ID: ivCover".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
