/*
 * Inflates the layout_recharge_pack resource, or wraps an inflated tree, and binds eight child
 * views under a NestedScrollView root. The views are one ImageView, one MaterialButton, five
 * TextViews and a NestedScrollView. bind looks them up in a fixed order and throws on the first
 * one it cannot find; otherwise it passes them all to the constructor. Nothing else is stored, and
 * the inflate methods only choose whether the root is attached to a parent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class LayoutRechargePackBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The name is used exactly as the layout id iv_icon_shoucang gives it.
   */
  @NonNull
  public final ImageView ivIconShoucang;

  @NonNull
  public final MaterialButton mBtnSubscribe;

  @NonNull
  public final TextView mTvBottomTips;

  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final TextView mTvLater;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvSubName;

  /**
   * Held apart from rootView even though both are NestedScrollView. If the root itself carried the
   * nsvContainer id, findViewById would return the root, and both fields would point to one
   * object.
   */
  @NonNull
  public final NestedScrollView nsvContainer;

  public LayoutRechargePackBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivIconShoucang, @NonNull MaterialButton mBtnSubscribe,
      @NonNull TextView mTvBottomTips, @NonNull TextView mTvContent, @NonNull TextView mTvLater,
      @NonNull TextView mTvName, @NonNull TextView mTvSubName,
      @NonNull NestedScrollView nsvContainer) {
    this.rootView = rootView;
    this.ivIconShoucang = ivIconShoucang;
    this.mBtnSubscribe = mBtnSubscribe;
    this.mTvBottomTips = mTvBottomTips;
    this.mTvContent = mTvContent;
    this.mTvLater = mTvLater;
    this.mTvName = mTvName;
    this.mTvSubName = mTvSubName;
    this.nsvContainer = nsvContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRechargePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params; the root joins the parent through
   * addView, and only when attachToParent is true.
   */
  @NonNull
  public static LayoutRechargePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recharge_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRechargePackBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup so a missing one can be reported.
    int id;
    String missingName;
    // Lookups run from ivIconShoucang to nsvContainer; the first null skips every later lookup and
    // jumps to the throw.
    missingId: {
      id = R.id.iv_icon_shoucang;
      missingName = "ivIconShoucang";
      ImageView ivIconShoucang = (ImageView) rootView.findViewById(id);
      if (ivIconShoucang == null) {
        break missingId;
      }

      id = R.id.mBtnSubscribe;
      missingName = "mBtnSubscribe";
      // The view under mBtnSubscribe must be a MaterialButton; a plain Button there would fail
      // this cast with ClassCastException.
      MaterialButton mBtnSubscribe = (MaterialButton) rootView.findViewById(id);
      if (mBtnSubscribe == null) {
        break missingId;
      }

      id = R.id.mTvBottomTips;
      missingName = "mTvBottomTips";
      TextView mTvBottomTips = (TextView) rootView.findViewById(id);
      if (mTvBottomTips == null) {
        break missingId;
      }

      id = R.id.mTvContent;
      missingName = "mTvContent";
      TextView mTvContent = (TextView) rootView.findViewById(id);
      if (mTvContent == null) {
        break missingId;
      }

      id = R.id.mTvLater;
      missingName = "mTvLater";
      TextView mTvLater = (TextView) rootView.findViewById(id);
      if (mTvLater == null) {
        break missingId;
      }

      id = R.id.mTvName;
      missingName = "mTvName";
      TextView mTvName = (TextView) rootView.findViewById(id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.mTvSubName;
      missingName = "mTvSubName";
      TextView mTvSubName = (TextView) rootView.findViewById(id);
      if (mTvSubName == null) {
        break missingId;
      }

      id = R.id.nsvContainer;
      missingName = "nsvContainer";
      NestedScrollView nsvContainer = (NestedScrollView) rootView.findViewById(id);
      if (nsvContainer == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a tree with another root type throws
      // ClassCastException at this point.
      return new LayoutRechargePackBinding((NestedScrollView) rootView, ivIconShoucang, mBtnSubscribe,
          mTvBottomTips, mTvContent, mTvLater, mTvName, mTvSubName, nsvContainer);
    }
    // For example, a layout without mTvLater gives "Missing required view with ID: mTvLater", and
    // mTvName, mTvSubName and nsvContainer are then never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
