/*
 * Gives typed access to the five child views of the recharge_way_bottom_list_dialog_layout layout
 * under its ConstraintLayout root, among them a RecyclerView and two text views. Inflation always
 * happens detached and is followed by bind. bind resolves every child by resource ID in a fixed
 * order and throws on the first one missing, so a returned binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayBottomListDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts its argument to ConstraintLayout,
   * so a root of another class throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageDeleteId;

  @NonNull
  public final AppCompatTextView moreId;

  /**
   * Declared as plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View moreIdBg;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewId;

  @NonNull
  public final AppCompatTextView titleId;

  public RechargeWayBottomListDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageDeleteId, @NonNull AppCompatTextView moreId,
      @NonNull View moreIdBg, @NonNull RecyclerView recyclerViewId,
      @NonNull AppCompatTextView titleId) {
    this.rootView = rootView;
    this.imageDeleteId = imageDeleteId;
    this.moreId = moreId;
    this.moreIdBg = moreIdBg;
    this.recyclerViewId = recyclerViewId;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayBottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeWayBottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the parent only supplies layout
    // params and the add happens next. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recharge_way_bottom_list_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeWayBottomListDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name for the error message if it is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.image_delete_id;
      missingId = "imageDeleteId";
      AppCompatImageView imageDeleteId = rootView.findViewById(id);
      if (imageDeleteId == null) {
        break missingId;
      }

      id = R.id.more_id;
      missingId = "moreId";
      AppCompatTextView moreId = rootView.findViewById(id);
      if (moreId == null) {
        break missingId;
      }

      id = R.id.more_id_bg;
      missingId = "moreIdBg";
      View moreIdBg = rootView.findViewById(id);
      if (moreIdBg == null) {
        break missingId;
      }

      id = R.id.recycler_view_id;
      missingId = "recyclerViewId";
      RecyclerView recyclerViewId = rootView.findViewById(id);
      if (recyclerViewId == null) {
        break missingId;
      }

      id = R.id.title_id;
      missingId = "titleId";
      AppCompatTextView titleId = rootView.findViewById(id);
      if (titleId == null) {
        break missingId;
      }

      return new RechargeWayBottomListDialogLayoutBinding((ConstraintLayout) rootView,
          imageDeleteId, moreId, moreIdBg, recyclerViewId, titleId);
    }
    // Reports only the first gap in lookup order. If image_delete_id and title_id are both absent,
    // the message names imageDeleteId alone, and titleId only shows up once that view exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
