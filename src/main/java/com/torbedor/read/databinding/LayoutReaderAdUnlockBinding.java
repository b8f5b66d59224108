/*
 * Inflates the layout_reader_ad_unlock resource, or wraps an inflated tree, and binds nine child
 * views under a ConstraintLayout root. bind looks up each view in a fixed order and stops at the
 * first one that is absent. Five lookups are cast to specific widget classes, and four are kept as
 * plain View. The inflate methods only decide how the root is attached to a parent, then hand the
 * root to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LayoutReaderAdUnlockBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the Space class from androidx.legacy.widget, so the view with bg_space_id must be
   * that class or bind fails its cast.
   */
  @NonNull
  public final Space bgSpaceId;

  @NonNull
  public final AppCompatImageView ivAdLock;

  @NonNull
  public final LinearLayout llBtnAdUnlock;

  @NonNull
  public final TextView tvAdUnlockTitle;

  @NonNull
  public final TextView tvBtnAddUnlock;

  /**
   * This field and the three that follow are plain View, so any view class with the matching id is
   * accepted for them.
   */
  @NonNull
  public final View vMaskNight;

  @NonNull
  public final View viewContentBg;

  @NonNull
  public final View viewMask0;

  @NonNull
  public final View viewMask1;

  public LayoutReaderAdUnlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bgSpaceId, @NonNull AppCompatImageView ivAdLock,
      @NonNull LinearLayout llBtnAdUnlock, @NonNull TextView tvAdUnlockTitle,
      @NonNull TextView tvBtnAddUnlock, @NonNull View vMaskNight, @NonNull View viewContentBg,
      @NonNull View viewMask0, @NonNull View viewMask1) {
    this.rootView = rootView;
    this.bgSpaceId = bgSpaceId;
    this.ivAdLock = ivAdLock;
    this.llBtnAdUnlock = llBtnAdUnlock;
    this.tvAdUnlockTitle = tvAdUnlockTitle;
    this.tvBtnAddUnlock = tvBtnAddUnlock;
    this.vMaskNight = vMaskNight;
    this.viewContentBg = viewContentBg;
    this.viewMask0 = viewMask0;
    this.viewMask1 = viewMask1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReaderAdUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with the parent but attachToRoot false gives the root the parent's layout params.
   * The view is added separately, and only when attachToParent is true.
   */
  @NonNull
  public static LayoutReaderAdUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reader_ad_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReaderAdUnlockBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup so a missing one can be reported.
    int id;
    String missingName;
    // Every lookup feeds this one labelled block, so a single throw at its end covers all nine
    // views. Only the first missing view in the listed order is named.
    missingId: {
      id = R.id.bg_space_id;
      missingName = "bgSpaceId";
      // A view found under bg_space_id that is not that Space class raises ClassCastException here
      // rather than the missing-view exception.
      Space bgSpaceId = (Space) rootView.findViewById(id);
      if (bgSpaceId == null) {
        break missingId;
      }

      id = R.id.iv_ad_lock;
      missingName = "ivAdLock";
      AppCompatImageView ivAdLock = (AppCompatImageView) rootView.findViewById(id);
      if (ivAdLock == null) {
        break missingId;
      }

      id = R.id.ll_btn_ad_unlock;
      missingName = "llBtnAdUnlock";
      LinearLayout llBtnAdUnlock = (LinearLayout) rootView.findViewById(id);
      if (llBtnAdUnlock == null) {
        break missingId;
      }

      id = R.id.tv_ad_unlock_title;
      missingName = "tvAdUnlockTitle";
      TextView tvAdUnlockTitle = (TextView) rootView.findViewById(id);
      if (tvAdUnlockTitle == null) {
        break missingId;
      }

      id = R.id.tv_btn_add_unlock;
      missingName = "tvBtnAddUnlock";
      TextView tvBtnAddUnlock = (TextView) rootView.findViewById(id);
      if (tvBtnAddUnlock == null) {
        break missingId;
      }

      id = R.id.v_mask_night;
      missingName = "vMaskNight";
      // No cast is needed from here through viewMask1, so these four lookups fail only when the id
      // is absent altogether.
      View vMaskNight = rootView.findViewById(id);
      if (vMaskNight == null) {
        break missingId;
      }

      id = R.id.view_content_bg;
      missingName = "viewContentBg";
      View viewContentBg = rootView.findViewById(id);
      if (viewContentBg == null) {
        break missingId;
      }

      id = R.id.view_mask0;
      missingName = "viewMask0";
      View viewMask0 = rootView.findViewById(id);
      if (viewMask0 == null) {
        break missingId;
      }

      id = R.id.view_mask1;
      missingName = "viewMask1";
      View viewMask1 = rootView.findViewById(id);
      if (viewMask1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which fails when the tree's root has another type.
      return new LayoutReaderAdUnlockBinding((ConstraintLayout) rootView, bgSpaceId, ivAdLock,
          llBtnAdUnlock, tvAdUnlockTitle, tvBtnAddUnlock, vMaskNight, viewContentBg, viewMask0,
          viewMask1);
    }
    // For example, a tree that lacks view_mask1 but has the other eight views reports "Missing
    // required view with ID: viewMask1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
