/*
 * Binds the change-plan item layout, a ConstraintLayout root with an image, a Layer helper and
 * four text views, to typed final fields. The inflate overloads inflate the layout detached and
 * pass its root to bind, which checks the six children in order and either constructs the binding
 * or throws, naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FragmentSubscribeV2ItemChangePlanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBundle;

  /**
   * Layer is a ConstraintLayout helper view; it needs an ID in the layout for bind to find it.
   */
  @NonNull
  public final Layer layer;

  /**
   * Bound as an AppCompatTextView, and the generic findViewById result is cast to that type on
   * assignment, so a different view class under mbtn_action fails with ClassCastException inside
   * bind.
   */
  @NonNull
  public final AppCompatTextView mbtnAction;

  @NonNull
  public final AppCompatTextView tvDescCoin;

  @NonNull
  public final AppCompatTextView tvDescIvoucher;

  @NonNull
  public final AppCompatTextView tvLabelChange;

  public FragmentSubscribeV2ItemChangePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBundle, @NonNull Layer layer,
      @NonNull AppCompatTextView mbtnAction, @NonNull AppCompatTextView tvDescCoin,
      @NonNull AppCompatTextView tvDescIvoucher, @NonNull AppCompatTextView tvLabelChange) {
    this.rootView = rootView;
    this.ivBundle = ivBundle;
    this.layer = layer;
    this.mbtnAction = mbtnAction;
    this.tvDescCoin = tvDescCoin;
    this.tvDescIvoucher = tvDescIvoucher;
    this.tvLabelChange = tvLabelChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeV2ItemChangePlanBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeV2ItemChangePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root, which bind casts to ConstraintLayout;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_subscribe_v2_item_change_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeV2ItemChangePlanBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    // Each step records the field name first, then looks it up; e.g. if layer is missing, the
    // break leaves missingId as "layer" and the remaining four lookups never run.
    missing: {
      missingId = "ivBundle";
      AppCompatImageView ivBundle = rootView.findViewById(R.id.iv_bundle);
      if (ivBundle == null) {
        break missing;
      }

      missingId = "layer";
      Layer layer = rootView.findViewById(R.id.layer);
      if (layer == null) {
        break missing;
      }

      missingId = "mbtnAction";
      AppCompatTextView mbtnAction = rootView.findViewById(R.id.mbtn_action);
      if (mbtnAction == null) {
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

      missingId = "tvLabelChange";
      AppCompatTextView tvLabelChange = rootView.findViewById(R.id.tv_label_change);
      if (tvLabelChange == null) {
        break missing;
      }

      // The root itself must be a ConstraintLayout, since getRoot and the field are typed that
      // way.
      return new FragmentSubscribeV2ItemChangePlanBinding((ConstraintLayout) rootView, ivBundle,
          layer, mbtnAction, tvDescCoin, tvDescIvoucher, tvLabelChange);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
