/*
 * Holds direct references to the root ConstraintLayout of the fee_window_detail_v2 layout and to
 * 32 views found inside it, so callers reach each one as a field. Both inflate overloads build the
 * view tree from that layout and hand its root to bind. bind looks up every view by resource ID in
 * a fixed order, throws on the first that is absent, and otherwise passes all of them to the
 * constructor, which only stores them. A binding stays tied to the one tree it was built from, and
 * getRoot returns that tree's top.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.FeeShowAnimView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox;
import com.torbedor.read.R;

/**
 * Every field is public and final, so a caller reads views directly and the set cannot change
 * after construction.
 */
public final class DraviNoDetailV2Binding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns this same reference.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * From here on the fields follow the same order as the constructor parameters and the lookups in
   * bind, so adding or removing a view means changing all three together.
   */
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView couponAvailableTip;

  @NonNull
  public final BottomLineLinearLayout couponLayout;

  @NonNull
  public final TextView deferUnlockTxtId;

  /**
   * Declared as plain View, so bind accepts whatever view class carries this ID without a cast
   * failure.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final SmoothCheckBox feeAutoBuyCheck;

  @NonNull
  public final ImageView feeCancel;

  @NonNull
  public final FeeShowAnimView feeContainer;

  @NonNull
  public final FrameLayout flAutoBuy;

  @NonNull
  public final FrameLayout flBalance;

  @NonNull
  public final FrameLayout flBatchBuy;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final FlexboxLayout flexContainerBatch;

  @NonNull
  public final ImageView ivBackToSingle;

  @NonNull
  public final MaterialProgressBar loadingProgress;

  @NonNull
  public final MaterialButton mbtnFeeOk;

  @NonNull
  public final MaterialButton mbtnGetVoucher;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvBatchTips;

  @NonNull
  public final TextView tvChapterBuyDesc;

  @NonNull
  public final TextView tvDiscountCorner;

  @NonNull
  public final TextView tvGetVoucherBatch;

  @NonNull
  public final TextView tvLabelNeedPay;

  @NonNull
  public final TextView tvLabelPrice;

  @NonNull
  public final TextView tvNeedPay;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToBatch;

  /**
   * Also a plain View, and the last lookup in bind, so it is the final view checked before
   * construction.
   */
  @NonNull
  public final View windowBg;

  public DraviNoDetailV2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView balanceText,
      @NonNull ConstraintLayout clPrice, @NonNull ConstraintLayout container,
      @NonNull TextView couponAvailableTip, @NonNull BottomLineLinearLayout couponLayout,
      @NonNull TextView deferUnlockTxtId, @NonNull View divider1,
      @NonNull SmoothCheckBox feeAutoBuyCheck, @NonNull ImageView feeCancel,
      @NonNull FeeShowAnimView feeContainer, @NonNull FrameLayout flAutoBuy,
      @NonNull FrameLayout flBalance, @NonNull FrameLayout flBatchBuy, @NonNull FrameLayout flTop,
      @NonNull FlexboxLayout flexContainerBatch, @NonNull ImageView ivBackToSingle,
      @NonNull MaterialProgressBar loadingProgress, @NonNull MaterialButton mbtnFeeOk,
      @NonNull MaterialButton mbtnGetVoucher, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView tvBatchTips, @NonNull TextView tvChapterBuyDesc,
      @NonNull TextView tvDiscountCorner, @NonNull TextView tvGetVoucherBatch,
      @NonNull TextView tvLabelNeedPay, @NonNull TextView tvLabelPrice, @NonNull TextView tvNeedPay,
      @NonNull TextView tvNowPrice, @NonNull TextView tvOriginalPrice, @NonNull TextView tvTitle,
      @NonNull TextView tvToBatch, @NonNull View windowBg) {
    // The order of these assignments has no effect, since none of them reads another field.
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.clPrice = clPrice;
    this.container = container;
    this.couponAvailableTip = couponAvailableTip;
    this.couponLayout = couponLayout;
    this.deferUnlockTxtId = deferUnlockTxtId;
    this.divider1 = divider1;
    this.feeAutoBuyCheck = feeAutoBuyCheck;
    this.feeCancel = feeCancel;
    this.feeContainer = feeContainer;
    this.flAutoBuy = flAutoBuy;
    this.flBalance = flBalance;
    this.flBatchBuy = flBatchBuy;
    this.flTop = flTop;
    this.flexContainerBatch = flexContainerBatch;
    this.ivBackToSingle = ivBackToSingle;
    this.loadingProgress = loadingProgress;
    this.mbtnFeeOk = mbtnFeeOk;
    this.mbtnGetVoucher = mbtnGetVoucher;
    this.nestedScrollView = nestedScrollView;
    this.tvBatchTips = tvBatchTips;
    this.tvChapterBuyDesc = tvChapterBuyDesc;
    this.tvDiscountCorner = tvDiscountCorner;
    this.tvGetVoucherBatch = tvGetVoucherBatch;
    this.tvLabelNeedPay = tvLabelNeedPay;
    this.tvLabelPrice = tvLabelPrice;
    this.tvNeedPay = tvNeedPay;
    this.tvNowPrice = tvNowPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvTitle = tvTitle;
    this.tvToBatch = tvToBatch;
    this.windowBg = windowBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, so callers can use it without a
    // cast.
    return rootView;
  }

  @NonNull
  public static DraviNoDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are dropped; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding, never parent, whatever attachToParent is.
   */
  @NonNull
  public static DraviNoDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout parameters matching that container type, while
    // attachToRoot stays false so the inflater returns the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fee_window_detail_v2, parent, false);
    // Attaching is done here instead of by the inflater; attachToParent true requires a non-null
    // parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated root goes through bind, so a layout missing any required ID fails here rather
    // than later at field access.
    return bind(root);
  }

  @NonNull
  public static DraviNoDetailV2Binding bind(@NonNull View rootView) {
    // Each step records the name of the view it looks up; a missing view leaves the block.
    int id;
    // missingId is set before every lookup, so it names the view being checked whenever a break
    // occurs; id is used only for the lookup itself.
    String missingId;
    missingId: {
      // findViewById searches rootView and all views below it and returns the first match, so a
      // duplicated ID inside the layout binds whichever occurrence the search reaches first.
      id = R.id.balance_text;
      missingId = "balanceText";
      // The result is cast to the local's type on assignment; a view of another class under this
      // ID throws ClassCastException instead of reaching the null check.
      TextView balanceText = rootView.findViewById(id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.cl_price;
      missingId = "clPrice";
      ConstraintLayout clPrice = rootView.findViewById(id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.container;
      missingId = "container";
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coupon_available_tip;
      missingId = "couponAvailableTip";
      TextView couponAvailableTip = rootView.findViewById(id);
      if (couponAvailableTip == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      missingId = "couponLayout";
      BottomLineLinearLayout couponLayout = rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.defer_unlock_txt_id;
      missingId = "deferUnlockTxtId";
      TextView deferUnlockTxtId = rootView.findViewById(id);
      if (deferUnlockTxtId == null) {
        break missingId;
      }

      id = R.id.divider_1;
      missingId = "divider1";
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.fee_auto_buy_check;
      missingId = "feeAutoBuyCheck";
      // Same cast rule as above: the layout must declare this ID on a SmoothCheckBox or a subclass
      // of it.
      SmoothCheckBox feeAutoBuyCheck = rootView.findViewById(id);
      if (feeAutoBuyCheck == null) {
        break missingId;
      }

      id = R.id.fee_cancel;
      missingId = "feeCancel";
      ImageView feeCancel = rootView.findViewById(id);
      if (feeCancel == null) {
        break missingId;
      }

      id = R.id.fee_container;
      missingId = "feeContainer";
      FeeShowAnimView feeContainer = rootView.findViewById(id);
      if (feeContainer == null) {
        break missingId;
      }

      id = R.id.fl_auto_buy;
      missingId = "flAutoBuy";
      FrameLayout flAutoBuy = rootView.findViewById(id);
      if (flAutoBuy == null) {
        break missingId;
      }

      id = R.id.fl_balance;
      missingId = "flBalance";
      FrameLayout flBalance = rootView.findViewById(id);
      if (flBalance == null) {
        break missingId;
      }

      id = R.id.fl_batch_buy;
      missingId = "flBatchBuy";
      FrameLayout flBatchBuy = rootView.findViewById(id);
      if (flBatchBuy == null) {
        break missingId;
      }

      id = R.id.fl_top;
      missingId = "flTop";
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.flex_container_batch;
      missingId = "flexContainerBatch";
      FlexboxLayout flexContainerBatch = rootView.findViewById(id);
      if (flexContainerBatch == null) {
        break missingId;
      }

      id = R.id.iv_back_to_single;
      missingId = "ivBackToSingle";
      ImageView ivBackToSingle = rootView.findViewById(id);
      if (ivBackToSingle == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      missingId = "loadingProgress";
      MaterialProgressBar loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.mbtn_fee_ok;
      missingId = "mbtnFeeOk";
      MaterialButton mbtnFeeOk = rootView.findViewById(id);
      if (mbtnFeeOk == null) {
        break missingId;
      }

      id = R.id.mbtn_get_voucher;
      missingId = "mbtnGetVoucher";
      MaterialButton mbtnGetVoucher = rootView.findViewById(id);
      if (mbtnGetVoucher == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      missingId = "nestedScrollView";
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_batch_tips;
      missingId = "tvBatchTips";
      TextView tvBatchTips = rootView.findViewById(id);
      if (tvBatchTips == null) {
        break missingId;
      }

      id = R.id.tv_chapter_buy_desc;
      missingId = "tvChapterBuyDesc";
      TextView tvChapterBuyDesc = rootView.findViewById(id);
      if (tvChapterBuyDesc == null) {
        break missingId;
      }

      id = R.id.tv_discount_corner;
      missingId = "tvDiscountCorner";
      TextView tvDiscountCorner = rootView.findViewById(id);
      if (tvDiscountCorner == null) {
        break missingId;
      }

      id = R.id.tv_get_voucher_batch;
      missingId = "tvGetVoucherBatch";
      TextView tvGetVoucherBatch = rootView.findViewById(id);
      if (tvGetVoucherBatch == null) {
        break missingId;
      }

      id = R.id.tv_label_need_pay;
      missingId = "tvLabelNeedPay";
      TextView tvLabelNeedPay = rootView.findViewById(id);
      if (tvLabelNeedPay == null) {
        break missingId;
      }

      id = R.id.tv_label_price;
      missingId = "tvLabelPrice";
      TextView tvLabelPrice = rootView.findViewById(id);
      if (tvLabelPrice == null) {
        break missingId;
      }

      id = R.id.tv_need_pay;
      missingId = "tvNeedPay";
      TextView tvNeedPay = rootView.findViewById(id);
      if (tvNeedPay == null) {
        break missingId;
      }

      id = R.id.tv_now_price;
      missingId = "tvNowPrice";
      TextView tvNowPrice = rootView.findViewById(id);
      if (tvNowPrice == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      missingId = "tvOriginalPrice";
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_batch;
      missingId = "tvToBatch";
      TextView tvToBatch = rootView.findViewById(id);
      if (tvToBatch == null) {
        break missingId;
      }

      id = R.id.window_bg;
      missingId = "windowBg";
      View windowBg = rootView.findViewById(id);
      if (windowBg == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout, and since many arguments share the type TextView, swapping two
      // of them would still compile but wire each field to the wrong view.
      return new DraviNoDetailV2Binding((ConstraintLayout) rootView, balanceText, clPrice,
          container, couponAvailableTip, couponLayout, deferUnlockTxtId, divider1,
          feeAutoBuyCheck, feeCancel, feeContainer, flAutoBuy, flBalance, flBatchBuy, flTop,
          flexContainerBatch, ivBackToSingle, loadingProgress, mbtnFeeOk, mbtnGetVoucher,
          nestedScrollView, tvBatchTips, tvChapterBuyDesc, tvDiscountCorner, tvGetVoucherBatch,
          tvLabelNeedPay, tvLabelPrice, tvNeedPay, tvNowPrice, tvOriginalPrice, tvTitle, tvToBatch,
          windowBg);
    }
    // Reached only through a break, with missingId naming the first absent view in lookup order:
    // if both tvTitle and windowBg are missing, the message is "Missing required view with ID:
    // tvTitle". The text carries the field name, not the snake_case resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
