/*
 * Binds the batch_order_inread_view layout: a ConstraintLayout root with a BatchBuyViewV2, a lock
 * image, a Space and three plain Views. The inflate overloads create the tree and pass its root to
 * bind. bind looks up the six children by id in declaration order and constructs the holder only
 * if all are present. Otherwise it throws a NullPointerException naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.batchBuyView.BatchBuyViewV2;

public final class BatchOrderInreadViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Although the field name matches the dialog binding, bind casts batch_buy_view to
   * BatchBuyViewV2 here. Inflating a layout that places a BatchBuyView under that id would fail in
   * the cast.
   */
  @NonNull
  public final BatchBuyViewV2 batchBuyView;

  @NonNull
  public final AppCompatImageView ivLock;

  /**
   * This is the androidx.legacy Space class, so a framework android.widget.Space under space_id
   * would not pass the cast in bind.
   */
  @NonNull
  public final Space spaceId;

  /**
   * The three mask fields are plain Views fetched without casts; bind needs only the ids to exist.
   */
  @NonNull
  public final View vMask0;

  @NonNull
  public final View vMask1;

  @NonNull
  public final View vMaskNight;

  /**
   * Stores all seven references unchanged; nothing here checks for null, which bind handles before
   * calling.
   */
  public BatchOrderInreadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatchBuyViewV2 batchBuyView, @NonNull AppCompatImageView ivLock,
      @NonNull Space spaceId, @NonNull View vMask0, @NonNull View vMask1,
      @NonNull View vMaskNight) {
    this.rootView = rootView;
    this.batchBuyView = batchBuyView;
    this.ivLock = ivLock;
    this.spaceId = spaceId;
    this.vMask0 = vMask0;
    this.vMask1 = vMask1;
    this.vMaskNight = vMaskNight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchOrderInreadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's XML layout params are not applied and the view starts
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchOrderInreadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the parent is only for layout params. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.batch_order_inread_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchOrderInreadViewBinding bind(@NonNull View rootView) {
    // Each missing child view records its binding name before leaving the block.
    String missingId;
    missingId: {
      // Throws ClassCastException if the view under batch_buy_view is not a BatchBuyViewV2, before
      // any null check is made.
      BatchBuyViewV2 batchBuyView = (BatchBuyViewV2) rootView.findViewById(R.id.batch_buy_view);
      if (batchBuyView == null) {
        missingId = "batchBuyView";
        break missingId;
      }

      AppCompatImageView ivLock = (AppCompatImageView) rootView.findViewById(R.id.iv_lock);
      if (ivLock == null) {
        missingId = "ivLock";
        break missingId;
      }

      Space spaceId = (Space) rootView.findViewById(R.id.space_id);
      if (spaceId == null) {
        missingId = "spaceId";
        break missingId;
      }

      // From here on no casts are applied, so only a missing id can stop binding.
      View vMask0 = rootView.findViewById(R.id.v_mask_0);
      if (vMask0 == null) {
        missingId = "vMask0";
        break missingId;
      }

      View vMask1 = rootView.findViewById(R.id.v_mask_1);
      if (vMask1 == null) {
        missingId = "vMask1";
        break missingId;
      }

      View vMaskNight = rootView.findViewById(R.id.v_mask_night);
      if (vMaskNight == null) {
        missingId = "vMaskNight";
        break missingId;
      }

      // Reached once all six lookups succeeded. The root cast still requires a ConstraintLayout at
      // the top of the tree.
      return new BatchOrderInreadViewBinding((ConstraintLayout) rootView, batchBuyView, ivLock,
          spaceId, vMask0, vMask1, vMaskNight);
    }
    // Only a break reaches here. A tree with every id except v_mask_night fails only at the last
    // check, with the message naming vMaskNight.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
