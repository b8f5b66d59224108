/*
 * Binds the unsubscribed-plan item layout, a ConstraintLayout root holding a bundle image, a
 * LinearLayout, seven text views and a plain View, to typed final fields. Both inflate overloads
 * inflate the layout without attaching, optionally add it to the parent, and hand the root to
 * bind, which resolves ten children by ID in order. A missing child stops the process with an
 * exception naming it, so bind never returns a binding with a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FragmentSubscribeV2ItemUnsubscribeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBundle;

  /**
   * Bound as a LinearLayout, so the view under ll_action_btn must be a LinearLayout or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final LinearLayout llActionBtn;

  @NonNull
  public final AppCompatTextView tvBundleValue;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvDescCoin;

  @NonNull
  public final AppCompatTextView tvDescIvoucher;

  @NonNull
  public final AppCompatTextView tvDescPackRule;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceBase;

  /**
   * Typed as View, so any view class under v_line is accepted.
   */
  @NonNull
  public final View vLine;

  public FragmentSubscribeV2ItemUnsubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBundle, @NonNull LinearLayout llActionBtn,
      @NonNull AppCompatTextView tvBundleValue, @NonNull AppCompatTextView tvCoin,
      @NonNull AppCompatTextView tvDescCoin, @NonNull AppCompatTextView tvDescIvoucher,
      @NonNull AppCompatTextView tvDescPackRule, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceBase, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivBundle = ivBundle;
    this.llActionBtn = llActionBtn;
    this.tvBundleValue = tvBundleValue;
    this.tvCoin = tvCoin;
    this.tvDescCoin = tvDescCoin;
    this.tvDescIvoucher = tvDescIvoucher;
    this.tvDescPackRule = tvDescPackRule;
    this.tvPrice = tvPrice;
    this.tvPriceBase = tvPriceBase;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeV2ItemUnsubscribeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeV2ItemUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the inflater return the item root, which is what bind needs, and
    // the parent, if non-null, only shapes layout params. attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.fragment_subscribe_v2_item_unsubscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeV2ItemUnsubscribeBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups follow constructor order, and each sets missingId before searching the root and its
    // descendants. E.g. if tv_price is absent but all earlier views exist, the break leaves
    // missingId as "tvPrice", and tvPriceBase and vLine are not looked up.
    missing: {
      missingId = "ivBundle";
      AppCompatImageView ivBundle = rootView.findViewById(R.id.iv_bundle);
      if (ivBundle == null) {
        break missing;
      }

      missingId = "llActionBtn";
      LinearLayout llActionBtn = rootView.findViewById(R.id.ll_action_btn);
      if (llActionBtn == null) {
        break missing;
      }

      missingId = "tvBundleValue";
      AppCompatTextView tvBundleValue = rootView.findViewById(R.id.tv_bundle_value);
      if (tvBundleValue == null) {
        break missing;
      }

      missingId = "tvCoin";
      AppCompatTextView tvCoin = rootView.findViewById(R.id.tv_coin);
      if (tvCoin == null) {
        break missing;
      }

      missingId = "tvDescCoin";
      AppCompatTextView tvDescCoin = rootView.findViewById(R.id.tv_desc_coin);
      if (tvDescCoin == null) {
        break missing;
      }

      missingId = "tvDescIvoucher";
      AppCompatTextView tvDescIvoucher = rootView.findViewById(R.id.tv_desc_ivoucher);
      if (tvDescIvoucher == null) {
        break missing;
      }

      missingId = "tvDescPackRule";
      AppCompatTextView tvDescPackRule = rootView.findViewById(R.id.tv_desc_pack_rule);
      if (tvDescPackRule == null) {
        break missing;
      }

      missingId = "tvPrice";
      AppCompatTextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missing;
      }

      missingId = "tvPriceBase";
      AppCompatTextView tvPriceBase = rootView.findViewById(R.id.tv_price_base);
      if (tvPriceBase == null) {
        break missing;
      }

      missingId = "vLine";
      View vLine = rootView.findViewById(R.id.v_line);
      if (vLine == null) {
        break missing;
      }

      // All ten references are non-null here; the cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentSubscribeV2ItemUnsubscribeBinding((ConstraintLayout) rootView, ivBundle,
          llActionBtn, tvBundleValue, tvCoin, tvDescCoin, tvDescIvoucher, tvDescPackRule, tvPrice,
          tvPriceBase, vLine);
    }
    // missingId is set before every break, so the message always ends with a binding field name
    // rather than null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
