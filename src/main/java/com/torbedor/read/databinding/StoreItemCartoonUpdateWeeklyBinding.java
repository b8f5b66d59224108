/*
 * Inflates or wraps the store_item_cartoon_update_weekly layout and keeps typed references to its
 * ConstraintLayout root and six children: an image, four text views and a plain view. Both inflate
 * overloads end in bind, which checks the children in a fixed order and either builds the binding
 * or throws a NullPointerException naming the first missing one. The fields are final and set once
 * in the constructor, so a binding keeps the views found when it was made.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemCartoonUpdateWeeklyBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBtnSeeAll;

  @NonNull
  public final TextView tvUpdateTo;

  @NonNull
  public final TextView tvZanNum;

  /**
   * Typed as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View vClick;

  public StoreItemCartoonUpdateWeeklyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextView tvBookName, @NonNull TextView tvBtnSeeAll,
      @NonNull TextView tvUpdateTo, @NonNull TextView tvZanNum, @NonNull View vClick) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvBookName = tvBookName;
    this.tvBtnSeeAll = tvBtnSeeAll;
    this.tvUpdateTo = tvUpdateTo;
    this.tvZanNum = tvZanNum;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemCartoonUpdateWeeklyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent lets the inflater build matching layout params while still returning a
   * detached view. With attachToParent true the parent must be non-null, since addView is called
   * on it.
   */
  @NonNull
  public static StoreItemCartoonUpdateWeeklyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_cartoon_update_weekly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemCartoonUpdateWeeklyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    missingId: {
      // Lookups run in field order, so if both tv_bookName and v_click are absent the message
      // names only tvBookName.
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        missingId = "ivCover";
        break missingId;
      }

      id = R.id.tv_bookName;
      TextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        missingId = "tvBookName";
        break missingId;
      }

      id = R.id.tv_btn_see_all;
      TextView tvBtnSeeAll = rootView.findViewById(id);
      if (tvBtnSeeAll == null) {
        missingId = "tvBtnSeeAll";
        break missingId;
      }

      id = R.id.tv_update_to;
      TextView tvUpdateTo = rootView.findViewById(id);
      if (tvUpdateTo == null) {
        missingId = "tvUpdateTo";
        break missingId;
      }

      id = R.id.tv_zan_num;
      // Each typed assignment casts the found view, so a view of the wrong class under one of
      // these IDs throws ClassCastException instead of the NullPointerException below.
      TextView tvZanNum = rootView.findViewById(id);
      if (tvZanNum == null) {
        missingId = "tvZanNum";
        break missingId;
      }

      id = R.id.v_click;
      View vClick = rootView.findViewById(id);
      if (vClick == null) {
        missingId = "vClick";
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new StoreItemCartoonUpdateWeeklyBinding((ConstraintLayout) rootView, ivCover,
          tvBookName, tvBtnSeeAll, tvUpdateTo, tvZanNum, vClick);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
