/*
 * Binds the popup_opt_activity layout, rooted at a FrameLayout, to an action button, a
 * ConstraintLayout container, a close icon, a cover image, and title and description texts.
 * inflate builds the tree and calls bind, which finds the six children by ID one after another and
 * returns a binding holding them with the root. If any child is missing, no binding is made and a
 * NullPointerException names the first absent ID.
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

public final class PopupOptActivityBinding implements ViewBinding {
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

  @NonNull
  public final AppCompatTextView tvTitle;

  public PopupOptActivityBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatImageView ivClose, @NonNull ShapeableImageView ivCover,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.clContainer = clContainer;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupOptActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupOptActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only shapes the root's layout params. The following
    // addView attaches the root when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_opt_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupOptActivityBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves with the field name of the missing view.
    String missingId;
    // The order runs btnAction, clContainer, ivClose, ivCover, tvDesc, tvTitle. A layout lacking
    // only tv_title passes five lookups and then fails with "tvTitle".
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

      // The fully qualified com.torbedor.read.R is the same class as the imported R, so this is
      // the ordinary iv_close ID.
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

      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new PopupOptActivityBinding((FrameLayout) rootView, btnAction, clContainer, ivClose,
          ivCover, tvDesc, tvTitle);
    }
    // Each message string is the ID name in camel case: R.id.cl_container gives "clContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
