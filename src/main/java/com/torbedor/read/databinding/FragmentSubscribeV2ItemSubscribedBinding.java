/*
 * Binds the subscribed-plan item layout to typed final fields: a ConstraintLayout root with a
 * bundle image, a ZYSwitch, five text views and two plain Views. Callers get an instance only from
 * bind, directly or through inflate, and bind requires all nine children to exist under the root.
 * Once built, the binding just exposes these references, and the root through getRoot.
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

import com.torbedor.iReader.ui.extension.view.ZYSwitch;
import com.torbedor.read.R;

public final class FragmentSubscribeV2ItemSubscribedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBundle;

  /**
   * Declared as ZYSwitch, so the view under switch_notify must be that class or a subclass;
   * otherwise the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final ZYSwitch switchNotify;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvDescNotify;

  @NonNull
  public final AppCompatTextView tvExpireDate;

  @NonNull
  public final AppCompatTextView tvReceivedOn;

  @NonNull
  public final AppCompatTextView tvVouchers;

  /**
   * vLine1 and vLine2 are typed as plain View, so any view class under v_line_1 and v_line_2
   * passes.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  public FragmentSubscribeV2ItemSubscribedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBundle, @NonNull ZYSwitch switchNotify,
      @NonNull AppCompatTextView tvCoins, @NonNull AppCompatTextView tvDescNotify,
      @NonNull AppCompatTextView tvExpireDate, @NonNull AppCompatTextView tvReceivedOn,
      @NonNull AppCompatTextView tvVouchers, @NonNull View vLine1, @NonNull View vLine2) {
    this.rootView = rootView;
    this.ivBundle = ivBundle;
    this.switchNotify = switchNotify;
    this.tvCoins = tvCoins;
    this.tvDescNotify = tvDescNotify;
    this.tvExpireDate = tvExpireDate;
    this.tvReceivedOn = tvReceivedOn;
    this.tvVouchers = tvVouchers;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeV2ItemSubscribedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeV2ItemSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the item root, which bind then searches. A
    // non-null parent only contributes layout params here, and the addView below is the only
    // attachment.
    View root = inflater.inflate(R.layout.fragment_subscribe_v2_item_subscribed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeV2ItemSubscribedBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    // Checks run in constructor order, ivBundle through vLine2, and the first null ends the block.
    // E.g. if tv_coins is absent, missingId is "tvCoins" and tvDescNotify onward are never looked
    // up.
    missing: {
      missingId = "ivBundle";
      AppCompatImageView ivBundle = rootView.findViewById(R.id.iv_bundle);
      if (ivBundle == null) {
        break missing;
      }

      missingId = "switchNotify";
      ZYSwitch switchNotify = rootView.findViewById(R.id.switch_notify);
      if (switchNotify == null) {
        break missing;
      }

      missingId = "tvCoins";
      AppCompatTextView tvCoins = rootView.findViewById(R.id.tv_coins);
      if (tvCoins == null) {
        break missing;
      }

      missingId = "tvDescNotify";
      AppCompatTextView tvDescNotify = rootView.findViewById(R.id.tv_desc_notify);
      if (tvDescNotify == null) {
        break missing;
      }

      missingId = "tvExpireDate";
      AppCompatTextView tvExpireDate = rootView.findViewById(R.id.tv_expire_date);
      if (tvExpireDate == null) {
        break missing;
      }

      missingId = "tvReceivedOn";
      AppCompatTextView tvReceivedOn = rootView.findViewById(R.id.tv_received_on);
      if (tvReceivedOn == null) {
        break missing;
      }

      missingId = "tvVouchers";
      AppCompatTextView tvVouchers = rootView.findViewById(R.id.tv_vouchers);
      if (tvVouchers == null) {
        break missing;
      }

      missingId = "vLine1";
      View vLine1 = rootView.findViewById(R.id.v_line_1);
      if (vLine1 == null) {
        break missing;
      }

      missingId = "vLine2";
      View vLine2 = rootView.findViewById(R.id.v_line_2);
      if (vLine2 == null) {
        break missing;
      }

      // Only reached with all nine references non-null; the root cast throws if the layout root is
      // not a ConstraintLayout.
      return new FragmentSubscribeV2ItemSubscribedBinding((ConstraintLayout) rootView, ivBundle,
          switchNotify, tvCoins, tvDescNotify, tvExpireDate, tvReceivedOn, tvVouchers, vLine1,
          vLine2);
    }
    // Thrown as NullPointerException with the binding field name, not the resource ID name,
    // appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
