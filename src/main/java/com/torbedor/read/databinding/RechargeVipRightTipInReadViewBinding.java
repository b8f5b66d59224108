/*
 * Gives typed access to the views of the recharge_vip_right_tip_in_read_view layout: a
 * ConstraintLayout root holding one image view and one text view. Both inflate overloads end in
 * bind, which finds each child by resource ID and either returns a binding or throws, naming the
 * first view it could not find.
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

import com.torbedor.read.R;

public final class RechargeVipRightTipInReadViewBinding implements ViewBinding {
  /**
   * The layout's own root and the value of getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView vipTipImg;

  @NonNull
  public final AppCompatTextView vipTipTxt;

  public RechargeVipRightTipInReadViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView vipTipImg, @NonNull AppCompatTextView vipTipTxt) {
    this.rootView = rootView;
    this.vipTipImg = vipTipImg;
    this.vipTipTxt = vipTipTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeVipRightTipInReadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeVipRightTipInReadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so a given parent only shapes the layout params and attaching is
    // a separate step. attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.recharge_vip_right_tip_in_read_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeVipRightTipInReadViewBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name for the error message if it is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.vip_tip_img;
      missingId = "vipTipImg";
      AppCompatImageView vipTipImg = rootView.findViewById(id);
      if (vipTipImg == null) {
        break missingId;
      }

      id = R.id.vip_tip_txt;
      missingId = "vipTipTxt";
      AppCompatTextView vipTipTxt = rootView.findViewById(id);
      if (vipTipTxt == null) {
        break missingId;
      }

      return new RechargeVipRightTipInReadViewBinding((ConstraintLayout) rootView, vipTipImg,
          vipTipTxt);
    }
    // Reached only through a break, carrying the name of the failed lookup. If vip_tip_img is
    // found but vip_tip_txt is not, the message ends in vipTipTxt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
