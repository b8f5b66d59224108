/*
 * Binds the account_detail_layout view tree, rooted at a SwipeRefreshLayout, to fifteen typed
 * child fields made up of BottomLineLinearLayouts, TextViews, a LinearLayout, a SwipeRefreshLayout
 * and a ZYTitleBar. inflate builds the tree and passes its root to bind. bind looks up each child
 * by ID in declaration order and passes them to the constructor. The first lookup that returns
 * null ends binding with a NullPointerException carrying that view's name, so a returned binding
 * never holds a null field. Each view in the layout must be of the declared class or a subclass of
 * it, or the lookup fails with a ClassCastException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class AccountDetailLayoutBinding implements ViewBinding {
  /**
   * The bound root, cast to SwipeRefreshLayout; getRoot returns it.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final BottomLineLinearLayout consumeRecord;

  @NonNull
  public final BottomLineLinearLayout discount;

  @NonNull
  public final TextView iconValue;

  @NonNull
  public final TextView rechargeBtn;

  @NonNull
  public final BottomLineLinearLayout rechargeRecord;

  /**
   * Looked up by account_detail_root_layout. findViewById also tests the view it is called on, so
   * if the root itself carries that ID, this field and rootView refer to the same object.
   */
  @NonNull
  public final SwipeRefreshLayout rootLayout;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final BottomLineLinearLayout topupCard;

  @NonNull
  public final BottomLineLinearLayout voucher;

  @NonNull
  public final TextView voucherClick;

  @NonNull
  public final LinearLayout voucherShowLayout;

  @NonNull
  public final TextView voucherValue;

  @NonNull
  public final TextView discountExpiredWeek;

  @NonNull
  public final TextView expiredWeek;

  @NonNull
  public final TextView topupCardExpiredWeek;

  /**
   * Keeps the sixteen references in argument order. That order must match the call in bind: many
   * parameters share a type, such as the eight TextViews, so swapping two of them would still
   * compile but would bind the wrong views.
   */
  public AccountDetailLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull BottomLineLinearLayout consumeRecord, @NonNull BottomLineLinearLayout discount,
      @NonNull TextView iconValue, @NonNull TextView rechargeBtn,
      @NonNull BottomLineLinearLayout rechargeRecord, @NonNull SwipeRefreshLayout rootLayout,
      @NonNull ZYTitleBar titleBar, @NonNull BottomLineLinearLayout topupCard,
      @NonNull BottomLineLinearLayout voucher, @NonNull TextView voucherClick,
      @NonNull LinearLayout voucherShowLayout, @NonNull TextView voucherValue,
      @NonNull TextView discountExpiredWeek, @NonNull TextView expiredWeek,
      @NonNull TextView topupCardExpiredWeek) {
    this.rootView = rootView;
    this.consumeRecord = consumeRecord;
    this.discount = discount;
    this.iconValue = iconValue;
    this.rechargeBtn = rechargeBtn;
    this.rechargeRecord = rechargeRecord;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
    this.topupCard = topupCard;
    this.voucher = voucher;
    this.voucherClick = voucherClick;
    this.voucherShowLayout = voucherShowLayout;
    this.voucherValue = voucherValue;
    this.discountExpiredWeek = discountExpiredWeek;
    this.expiredWeek = expiredWeek;
    this.topupCardExpiredWeek = topupCardExpiredWeek;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root that bind casts, not parent. parent,
    // when given, only supplies the root's LayoutParams at this point.
    View root = inflater.inflate(R.layout.account_detail_layout, parent, false);
    // Attaching here requires a non-null parent; with a null parent and attachToParent true,
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup sets missingId and breaks out of this block to the throw, so later IDs
    // are never searched. For example, if account_detail_discount is missing, the message names
    // accountDetailDiscount even if later views are missing too.
    missingId: {
      id = R.id.account_detail_consume_record;
      BottomLineLinearLayout consumeRecord = rootView.findViewById(id);
      if (consumeRecord == null) {
        missingId = "accountDetailConsumeRecord";
        break missingId;
      }

      id = R.id.account_detail_discount;
      BottomLineLinearLayout discount = rootView.findViewById(id);
      if (discount == null) {
        missingId = "accountDetailDiscount";
        break missingId;
      }

      id = R.id.account_detail_icon_value;
      TextView iconValue = rootView.findViewById(id);
      if (iconValue == null) {
        missingId = "accountDetailIconValue";
        break missingId;
      }

      id = R.id.account_detail_recharge_btn;
      TextView rechargeBtn = rootView.findViewById(id);
      if (rechargeBtn == null) {
        missingId = "accountDetailRechargeBtn";
        break missingId;
      }

      id = R.id.account_detail_recharge_record;
      BottomLineLinearLayout rechargeRecord = rootView.findViewById(id);
      if (rechargeRecord == null) {
        missingId = "accountDetailRechargeRecord";
        break missingId;
      }

      id = R.id.account_detail_root_layout;
      SwipeRefreshLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        missingId = "accountDetailRootLayout";
        break missingId;
      }

      id = R.id.account_detail_title;
      // Throws a ClassCastException, not null, if the view with this ID exists but is not a
      // ZYTitleBar.
      ZYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "accountDetailTitle";
        break missingId;
      }

      id = R.id.account_detail_topup_card;
      BottomLineLinearLayout topupCard = rootView.findViewById(id);
      if (topupCard == null) {
        missingId = "accountDetailTopupCard";
        break missingId;
      }

      id = R.id.account_detail_voucher;
      BottomLineLinearLayout voucher = rootView.findViewById(id);
      if (voucher == null) {
        missingId = "accountDetailVoucher";
        break missingId;
      }

      id = R.id.account_detail_voucher_click;
      TextView voucherClick = rootView.findViewById(id);
      if (voucherClick == null) {
        missingId = "accountDetailVoucherClick";
        break missingId;
      }

      id = R.id.account_detail_voucher_show;
      LinearLayout voucherShowLayout = rootView.findViewById(id);
      if (voucherShowLayout == null) {
        missingId = "accountDetailVoucherShow";
        break missingId;
      }

      id = R.id.account_detail_voucher_value;
      TextView voucherValue = rootView.findViewById(id);
      if (voucherValue == null) {
        missingId = "accountDetailVoucherValue";
        break missingId;
      }

      // These last three IDs lack the account_detail_ prefix, and so do their reported names. For
      // example, a missing expired_week gives the message "Missing required view with ID:
      // expiredWeek".
      id = R.id.discount_expired_week;
      TextView discountExpiredWeek = rootView.findViewById(id);
      if (discountExpiredWeek == null) {
        missingId = "discountExpiredWeek";
        break missingId;
      }

      id = R.id.expired_week;
      TextView expiredWeek = rootView.findViewById(id);
      if (expiredWeek == null) {
        missingId = "expiredWeek";
        break missingId;
      }

      id = R.id.topup_card_expired_week;
      TextView topupCardExpiredWeek = rootView.findViewById(id);
      if (topupCardExpiredWeek == null) {
        missingId = "topupCardExpiredWeek";
        break missingId;
      }

      // The cast throws a ClassCastException if the view given to bind is not a
      // SwipeRefreshLayout.
      return new AccountDetailLayoutBinding((SwipeRefreshLayout) rootView, consumeRecord, discount,
          iconValue, rechargeBtn, rechargeRecord, rootLayout, titleBar, topupCard, voucher,
          voucherClick, voucherShowLayout, voucherValue, discountExpiredWeek, expiredWeek,
          topupCardExpiredWeek);
    }
    // Reached only after a break, so missingId is always assigned here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
