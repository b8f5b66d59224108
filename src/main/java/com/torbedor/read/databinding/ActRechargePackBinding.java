/*
 * Binds the recharge pack layout to typed references for its root ConstraintLayout and 29 child
 * views. These include a title bar, a card, a guideline, a scroll container, a subscribe button,
 * icons, a divider, a top background view and a long run of text views for counts, labels, prices,
 * price units and rules. Inflate builds R.layout.act_recharge_pack and hands the root to bind.
 * Bind resolves each child by ID in declaration order, returning the binding only when all are
 * present and otherwise throwing with the name of the first missing one.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ActRechargePackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field shares its simple name with its type. Inside this class, the name ZYTitleBar in an
   * expression means this field, so reaching static members of the type from here needs its
   * qualified name.
   */
  @NonNull
  public final ZYTitleBar ZYTitleBar;

  @NonNull
  public final CardView cvTop;

  /**
   * A Guideline is a View like the others, so it is looked up and required the same way even
   * though it only positions siblings.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivIcoins;

  @NonNull
  public final ImageView ivIvouchers;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MaterialButton mbtnSubscribe;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvIcoins;

  @NonNull
  public final TextView tvIcoinsTips;

  @NonNull
  public final TextView tvIvouchers;

  @NonNull
  public final TextView tvIvouchersNum;

  @NonNull
  public final TextView tvIvouchersTips;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabelCoin;

  @NonNull
  public final TextView tvLabelIvoucher;

  @NonNull
  public final TextView tvLabelTotalPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceBottom;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvPriceUnitBottom;

  @NonNull
  public final TextView tvRule1;

  @NonNull
  public final TextView tvRule2;

  @NonNull
  public final TextView tvRule3;

  /**
   * Held as a plain View, so its lookup checks only that some view carries R.id.v_bg_top, whatever
   * its type.
   */
  @NonNull
  public final View vBgTop;

  /**
   * Also a plain View; any view with R.id.v_divider passes the presence check.
   */
  @NonNull
  public final View vDivider;

  /**
   * Takes the root plus 29 children in the order bind passes them. Nineteen TextView parameters
   * sit in sequence, so a swapped pair compiles and binds text to the wrong view. No null checks
   * happen here.
   */
  public ActRechargePackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZYTitleBar ZYTitleBar, @NonNull CardView cvTop, @NonNull Guideline guideLine,
      @NonNull ImageView ivIcoins, @NonNull ImageView ivIvouchers,
      @NonNull LinearLayout linearLayout2, @NonNull MaterialButton mbtnSubscribe,
      @NonNull NestedScrollView nsvContainer, @NonNull TextView tvCoinNum,
      @NonNull TextView tvIcoins, @NonNull TextView tvIcoinsTips, @NonNull TextView tvIvouchers,
      @NonNull TextView tvIvouchersNum, @NonNull TextView tvIvouchersTips,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabelCoin,
      @NonNull TextView tvLabelIvoucher, @NonNull TextView tvLabelTotalPrice,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvPriceBottom,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvPriceUnitBottom, @NonNull TextView tvRule1,
      @NonNull TextView tvRule2, @NonNull TextView tvRule3, @NonNull View vBgTop,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ZYTitleBar = ZYTitleBar;
    this.cvTop = cvTop;
    this.guideLine = guideLine;
    this.ivIcoins = ivIcoins;
    this.ivIvouchers = ivIvouchers;
    this.linearLayout2 = linearLayout2;
    this.mbtnSubscribe = mbtnSubscribe;
    this.nsvContainer = nsvContainer;
    this.tvCoinNum = tvCoinNum;
    this.tvIcoins = tvIcoins;
    this.tvIcoinsTips = tvIcoinsTips;
    this.tvIvouchers = tvIvouchers;
    this.tvIvouchersNum = tvIvouchersNum;
    this.tvIvouchersTips = tvIvouchersTips;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabelCoin = tvLabelCoin;
    this.tvLabelIvoucher = tvLabelIvoucher;
    this.tvLabelTotalPrice = tvLabelTotalPrice;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvPriceBottom = tvPriceBottom;
    this.tvPriceUnit = tvPriceUnit;
    this.tvPriceUnitBottom = tvPriceUnitBottom;
    this.tvRule1 = tvRule1;
    this.tvRule2 = tvRule2;
    this.tvRule3 = tvRule3;
    this.vBgTop = vBgTop;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed to ConstraintLayout, so callers get the root's layout type
    // without casting.
    return rootView;
  }

  @NonNull
  public static ActRechargePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRechargePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attaching happens below, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_recharge_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRechargePackBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Each lookup records its name before searching, and a null result breaks straight to the
    // throw. With both tv_price and v_divider absent, the message names "tvPrice", the earlier
    // one.
    missingId: {
      missingId = "ZYTitleBar";
      // In this declaration ZYTitleBar is read as the type on the left and as the new local on the
      // right of later uses; the local shadows the field of the same name for the rest of the
      // block.
      ZYTitleBar ZYTitleBar = rootView.findViewById(R.id.ZYTitleBar);
      if (ZYTitleBar == null) {
        break missingId;
      }

      missingId = "cvTop";
      CardView cvTop = rootView.findViewById(R.id.cv_top);
      if (cvTop == null) {
        break missingId;
      }

      missingId = "guideLine";
      // Guideline is a View subclass, so findViewById can return it like any other child.
      Guideline guideLine = rootView.findViewById(R.id.guide_line);
      if (guideLine == null) {
        break missingId;
      }

      missingId = "ivIcoins";
      ImageView ivIcoins = rootView.findViewById(R.id.iv_icoins);
      if (ivIcoins == null) {
        break missingId;
      }

      missingId = "ivIvouchers";
      ImageView ivIvouchers = rootView.findViewById(R.id.iv_ivouchers);
      if (ivIvouchers == null) {
        break missingId;
      }

      missingId = "linearLayout2";
      // The ID R.id.linearLayout2 is written in camel case, and the reported name matches it
      // exactly.
      LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      missingId = "mbtnSubscribe";
      MaterialButton mbtnSubscribe = rootView.findViewById(R.id.mbtn_subscribe);
      if (mbtnSubscribe == null) {
        break missingId;
      }

      missingId = "nsvContainer";
      NestedScrollView nsvContainer = rootView.findViewById(R.id.nsv_container);
      if (nsvContainer == null) {
        break missingId;
      }

      missingId = "tvCoinNum";
      TextView tvCoinNum = rootView.findViewById(R.id.tv_coin_num);
      if (tvCoinNum == null) {
        break missingId;
      }

      missingId = "tvIcoins";
      TextView tvIcoins = rootView.findViewById(R.id.tv_icoins);
      if (tvIcoins == null) {
        break missingId;
      }

      missingId = "tvIcoinsTips";
      TextView tvIcoinsTips = rootView.findViewById(R.id.tv_icoins_tips);
      if (tvIcoinsTips == null) {
        break missingId;
      }

      missingId = "tvIvouchers";
      TextView tvIvouchers = rootView.findViewById(R.id.tv_ivouchers);
      if (tvIvouchers == null) {
        break missingId;
      }

      missingId = "tvIvouchersNum";
      TextView tvIvouchersNum = rootView.findViewById(R.id.tv_ivouchers_num);
      if (tvIvouchersNum == null) {
        break missingId;
      }

      missingId = "tvIvouchersTips";
      TextView tvIvouchersTips = rootView.findViewById(R.id.tv_ivouchers_tips);
      if (tvIvouchersTips == null) {
        break missingId;
      }

      missingId = "tvLabel1";
      // The ID has an underscore before the digit, tv_label_1, while the reported name drops it:
      // "tvLabel1".
      TextView tvLabel1 = rootView.findViewById(R.id.tv_label_1);
      if (tvLabel1 == null) {
        break missingId;
      }

      missingId = "tvLabel2";
      TextView tvLabel2 = rootView.findViewById(R.id.tv_label_2);
      if (tvLabel2 == null) {
        break missingId;
      }

      missingId = "tvLabelCoin";
      TextView tvLabelCoin = rootView.findViewById(R.id.tv_label_coin);
      if (tvLabelCoin == null) {
        break missingId;
      }

      missingId = "tvLabelIvoucher";
      TextView tvLabelIvoucher = rootView.findViewById(R.id.tv_label_ivoucher);
      if (tvLabelIvoucher == null) {
        break missingId;
      }

      missingId = "tvLabelTotalPrice";
      TextView tvLabelTotalPrice = rootView.findViewById(R.id.tv_label_total_price);
      if (tvLabelTotalPrice == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvPrice";
      TextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        break missingId;
      }

      missingId = "tvPriceBottom";
      TextView tvPriceBottom = rootView.findViewById(R.id.tv_price_bottom);
      if (tvPriceBottom == null) {
        break missingId;
      }

      missingId = "tvPriceUnit";
      TextView tvPriceUnit = rootView.findViewById(R.id.tv_price_unit);
      if (tvPriceUnit == null) {
        break missingId;
      }

      missingId = "tvPriceUnitBottom";
      TextView tvPriceUnitBottom = rootView.findViewById(R.id.tv_price_unit_bottom);
      if (tvPriceUnitBottom == null) {
        break missingId;
      }

      missingId = "tvRule1";
      TextView tvRule1 = rootView.findViewById(R.id.tv_rule_1);
      if (tvRule1 == null) {
        break missingId;
      }

      missingId = "tvRule2";
      TextView tvRule2 = rootView.findViewById(R.id.tv_rule_2);
      if (tvRule2 == null) {
        break missingId;
      }

      missingId = "tvRule3";
      // The rule text views are looked up one by one; rules 1 and 2 must be present before
      // tv_rule_3 is even tried.
      TextView tvRule3 = rootView.findViewById(R.id.tv_rule_3);
      if (tvRule3 == null) {
        break missingId;
      }

      missingId = "vBgTop";
      View vBgTop = rootView.findViewById(R.id.v_bg_top);
      if (vBgTop == null) {
        break missingId;
      }

      missingId = "vDivider";
      // This is the last lookup, so reaching the constructor below means all 29 children were
      // found.
      View vDivider = rootView.findViewById(R.id.v_divider);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, else ClassCastException. The argument order
      // must match the constructor's parameter list one for one.
      return new ActRechargePackBinding((ConstraintLayout) rootView, ZYTitleBar, cvTop, guideLine,
          ivIcoins, ivIvouchers, linearLayout2, mbtnSubscribe, nsvContainer, tvCoinNum, tvIcoins,
          tvIcoinsTips, tvIvouchers, tvIvouchersNum, tvIvouchersTips, tvLabel1, tvLabel2,
          tvLabelCoin, tvLabelIvoucher, tvLabelTotalPrice, tvName, tvPrice, tvPriceBottom,
          tvPriceUnit, tvPriceUnitBottom, tvRule1, tvRule2, tvRule3, vBgTop, vDivider);
    }
    // Reached only by a break. For example, a layout lacking mbtn_subscribe with everything before
    // it present yields "Missing required view with ID: mbtnSubscribe".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
