/*
 * Binds the unsubscribe_card_view layout: a ConstraintLayout root holding two AppCompat image
 * views, a MaterialButton and four AppCompat text views. Inflation passes the root to bind, which
 * finds the seven children in a fixed order and either builds an instance or throws, naming the
 * first missing ID. UnsubscribeCardViewV2Binding looks up back_texture, subscribe_btn and
 * top_voucher_tip too, but expects other view types for subscribe_btn and the root. Each binding
 * therefore matches only its own layout's view types.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class UnsubscribeCardViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backTexture;

  /**
   * Found by the ID flag_img, so a missing flag view is reported as flagImg, not flagImage.
   */
  @NonNull
  public final AppCompatImageView flagImage;

  /**
   * Typed as MaterialButton; if the view with ID subscribe_btn has another type, the assignment in
   * bind throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final AppCompatTextView tipText1;

  @NonNull
  public final AppCompatTextView tipText2;

  @NonNull
  public final AppCompatTextView tipText3;

  @NonNull
  public final AppCompatTextView topVoucherTip;

  public UnsubscribeCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backTexture, @NonNull AppCompatImageView flagImage,
      @NonNull MaterialButton subscribeButton, @NonNull AppCompatTextView tipText1,
      @NonNull AppCompatTextView tipText2, @NonNull AppCompatTextView tipText3,
      @NonNull AppCompatTextView topVoucherTip) {
    this.rootView = rootView;
    this.backTexture = backTexture;
    this.flagImage = flagImage;
    this.subscribeButton = subscribeButton;
    this.tipText1 = tipText1;
    this.tipText2 = tipText2;
    this.tipText3 = tipText3;
    this.topVoucherTip = topVoucherTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnsubscribeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): unattached, with the XML root's layout params
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnsubscribeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.unsubscribe_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnsubscribeCardViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    int id;
    String missingId;
    missingId: {
      // Checks start with the background texture: when several children are absent, only the first
      // in this order is named, e.g. backTexture ahead of subscribeBtn.
      id = R.id.back_texture;
      missingId = "backTexture";
      AppCompatImageView backTexture = rootView.findViewById(id);
      if (backTexture == null) {
        break missingId;
      }

      id = R.id.flag_img;
      missingId = "flagImg";
      AppCompatImageView flagImage = rootView.findViewById(id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      missingId = "subscribeBtn";
      MaterialButton subscribeButton = rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.tip_text_1;
      missingId = "tipText1";
      AppCompatTextView tipText1 = rootView.findViewById(id);
      if (tipText1 == null) {
        break missingId;
      }

      id = R.id.tip_text_2;
      missingId = "tipText2";
      AppCompatTextView tipText2 = rootView.findViewById(id);
      if (tipText2 == null) {
        break missingId;
      }

      id = R.id.tip_text_3;
      missingId = "tipText3";
      AppCompatTextView tipText3 = rootView.findViewById(id);
      if (tipText3 == null) {
        break missingId;
      }

      id = R.id.top_voucher_tip;
      missingId = "topVoucherTip";
      AppCompatTextView topVoucherTip = rootView.findViewById(id);
      if (topVoucherTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a ConstraintLayout; the lookups
      // alone do not check the root's type.
      return new UnsubscribeCardViewBinding((ConstraintLayout) rootView, backTexture, flagImage,
          subscribeButton, tipText1, tipText2, tipText3, topVoucherTip);
    }
    // missingId is always set before each lookup, so the message names exactly the ID whose lookup
    // came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
