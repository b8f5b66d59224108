/*
 * Gives typed, final references to the views of the new_user_benefit_popup_window layout, so
 * callers avoid repeated lookups. Both inflate overloads funnel into bind. bind looks up each
 * child id under the root, stops at the first one it cannot find, and only then builds the binding
 * through the constructor. The root must be a ConstraintLayout, because bind casts it once every
 * lookup has succeeded. An instance holds nothing beyond the views fixed at construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class NewUserBenefitPopupWindowBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; every other field is a view found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  public NewUserBenefitPopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull ImageView ivClose,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llList, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivClose = ivClose;
    this.llContainer = llContainer;
    this.llList = llList;
    this.tvSubTitle = tvSubTitle;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserBenefitPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout attributes on the root that need a
    // parent's LayoutParams are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserBenefitPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent with attach set to false lets the parent supply LayoutParams for the
    // root without adding it yet. With attachToParent true, parent must not be null, or addView
    // below throws.
    View root = inflater.inflate(R.layout.new_user_benefit_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserBenefitPopupWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the binding name of the first missing view.
    int id;
    String missingId;
    // Lookups run in a fixed order, so when several ids are absent the message names the earliest.
    // For example, if ll_list and tv_tips are both missing, it reports llList.
    missingId: {
      id = R.id.frameLayout;
      ConstraintLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        missingId = "frameLayout";
        break missingId;
      }

      id = com.torbedor.read.R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        missingId = "ivClose";
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        missingId = "llContainer";
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = rootView.findViewById(id);
      if (llList == null) {
        missingId = "llList";
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        missingId = "tvSubTitle";
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        missingId = "tvTips";
        break missingId;
      }

      id = 2131365055;
      // findViewById is generic, so the assignment casts the result; a view of another class under
      // this id throws ClassCastException here rather than returning null.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new NewUserBenefitPopupWindowBinding((ConstraintLayout) rootView, frameLayout, ivClose,
          llContainer, llList, tvSubTitle, tvTips, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
