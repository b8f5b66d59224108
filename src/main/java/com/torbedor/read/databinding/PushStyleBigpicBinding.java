/*
 * Binds a layout with a big picture image, a linear layout and left and right action texts under a
 * RelativeLayout root. Either inflate overload creates the layout and passes its root to bind,
 * which resolves the four children in order and builds the binding. The fields stay fixed for the
 * life of the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PushStyleBigpicBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bigPicImage;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView leftActionText;

  @NonNull
  public final TextView rightActionText;

  public PushStyleBigpicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bigPicImage,
      @NonNull LinearLayout buttonLayout, @NonNull TextView leftActionText,
      @NonNull TextView rightActionText) {
    this.rootView = rootView;
    this.bigPicImage = bigPicImage;
    this.buttonLayout = buttonLayout;
    this.leftActionText = leftActionText;
    this.rightActionText = rightActionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushStyleBigpicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushStyleBigpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's own root. The later addView runs only when
    // attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.push_style_bigpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushStyleBigpicBinding bind(@NonNull View rootView) {
    // Each lookup first records the view name reported if that view is missing.
    String missingId;
    // The first null lookup decides the message. If the linear layout is missing, the error names
    // llBippicBtn and the two action texts are never searched.
    missingId: {
      missingId = "ivBigpicBg";
      ImageView bigPicImage = rootView.findViewById(R.id.iv_bigpic_bg);
      if (bigPicImage == null) {
        break missingId;
      }

      missingId = "llBippicBtn";
      LinearLayout buttonLayout = rootView.findViewById(R.id.ll_bippic_btn);
      if (buttonLayout == null) {
        break missingId;
      }

      missingId = "tvActionLeft";
      TextView leftActionText = rootView.findViewById(R.id.tv_action_left);
      if (leftActionText == null) {
        break missingId;
      }

      missingId = "tvActionRight";
      TextView rightActionText = rootView.findViewById(R.id.tv_action_right);
      if (rightActionText == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException on any other root type.
      return new PushStyleBigpicBinding((RelativeLayout) rootView, bigPicImage, buttonLayout,
          leftActionText, rightActionText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
