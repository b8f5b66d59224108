/*
 * Binds the activity_fill_invitation_code layout, exposing eighteen child views plus the
 * LinearLayout root as final typed fields. inflate builds the view tree from the layout resource
 * and passes its root to bind. bind looks up each child by ID in field order, stopping at the
 * first one that is absent, and only then calls the constructor. Because the binding holds every
 * view at once, a caller can switch between sections such as llFillInvitationCode and
 * llFillComplete without further lookups. Nothing here sets text or visibility; the binding only
 * locates views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class ActivityFillInvitationCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnInvitationCodeSubmit;

  @NonNull
  public final AppCompatTextView btnToCharge;

  @NonNull
  public final ConstraintLayout clFillCodeLayout;

  /**
   * Declared as plain View, so any view class under div_above_coin_purchase_tip passes the lookup.
   * The other fields demand their exact types.
   */
  @NonNull
  public final View divAboveCoinPurchaseTip;

  @NonNull
  public final AppCompatEditText etInvitationCode;

  @NonNull
  public final LinearLayout llCoinsPurchaseTip;

  /**
   * Both this and llFillInvitationCode are required. Each must exist in the layout whether or not
   * it is shown, or bind throws.
   */
  @NonNull
  public final LinearLayout llFillComplete;

  @NonNull
  public final LinearLayout llFillInvitationCode;

  /**
   * Held as the custom ZYTitleBar type. A different view class under title_bar fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvChargeIVouchers;

  @NonNull
  public final AppCompatTextView tvChargePrizeAmount;

  @NonNull
  public final AppCompatTextView tvCompleteTextMid;

  @NonNull
  public final AppCompatTextView tvCompleteTextPre;

  @NonNull
  public final AppCompatTextView tvInvitationCodeTitlePre;

  @NonNull
  public final AppCompatTextView tvInvitationIVouchers;

  @NonNull
  public final AppCompatTextView tvInviteePrizeAmount;

  @NonNull
  public final AppCompatTextView tvTipsCoinPurchase;

  @NonNull
  public final AppCompatTextView tvTipsLabel;

  /**
   * Parameters follow field order. Many share the AppCompatTextView type, so swapping two of them
   * still compiles and would silently bind the wrong view. bind passes them in the same order as
   * the fields.
   */
  public ActivityFillInvitationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnInvitationCodeSubmit, @NonNull AppCompatTextView btnToCharge,
      @NonNull ConstraintLayout clFillCodeLayout, @NonNull View divAboveCoinPurchaseTip,
      @NonNull AppCompatEditText etInvitationCode, @NonNull LinearLayout llCoinsPurchaseTip,
      @NonNull LinearLayout llFillComplete, @NonNull LinearLayout llFillInvitationCode,
      @NonNull ZYTitleBar titleBar, @NonNull AppCompatTextView tvChargeIVouchers,
      @NonNull AppCompatTextView tvChargePrizeAmount, @NonNull AppCompatTextView tvCompleteTextMid,
      @NonNull AppCompatTextView tvCompleteTextPre,
      @NonNull AppCompatTextView tvInvitationCodeTitlePre,
      @NonNull AppCompatTextView tvInvitationIVouchers,
      @NonNull AppCompatTextView tvInviteePrizeAmount, @NonNull AppCompatTextView tvTipsCoinPurchase,
      @NonNull AppCompatTextView tvTipsLabel) {
    this.rootView = rootView;
    this.btnInvitationCodeSubmit = btnInvitationCodeSubmit;
    this.btnToCharge = btnToCharge;
    this.clFillCodeLayout = clFillCodeLayout;
    this.divAboveCoinPurchaseTip = divAboveCoinPurchaseTip;
    this.etInvitationCode = etInvitationCode;
    this.llCoinsPurchaseTip = llCoinsPurchaseTip;
    this.llFillComplete = llFillComplete;
    this.llFillInvitationCode = llFillInvitationCode;
    this.titleBar = titleBar;
    this.tvChargeIVouchers = tvChargeIVouchers;
    this.tvChargePrizeAmount = tvChargePrizeAmount;
    this.tvCompleteTextMid = tvCompleteTextMid;
    this.tvCompleteTextPre = tvCompleteTextPre;
    this.tvInvitationCodeTitlePre = tvInvitationCodeTitlePre;
    this.tvInvitationIVouchers = tvInvitationIVouchers;
    this.tvInviteePrizeAmount = tvInviteePrizeAmount;
    this.tvTipsCoinPurchase = tvTipsCoinPurchase;
    this.tvTipsLabel = tvTipsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached shortcut: null parent and false. The caller must add getRoot() to a window or
   * container.
   */
  @NonNull
  public static ActivityFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if given, only supplies layout parameters. The addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fill_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillInvitationCodeBinding bind(@NonNull View rootView) {
    // Records the field name of the first view that is missing.
    int id;
    String missingId;
    // Each failed lookup stores the field name and breaks out to the throw after the block. For
    // example, with the first four views present but et_invitation_code absent, missingId is
    // "etInvitationCode" and the remaining fourteen lookups are skipped.
    missingId: {
      id = R.id.btn_invitation_code_submit;
      // findViewById applies the declared type at this assignment. A view of another class under
      // this ID throws ClassCastException instead of the missing-view exception.
      AppCompatTextView btnInvitationCodeSubmit = rootView.findViewById(id);
      if (btnInvitationCodeSubmit == null) {
        missingId = "btnInvitationCodeSubmit";
        break missingId;
      }

      id = R.id.btn_to_charge;
      AppCompatTextView btnToCharge = rootView.findViewById(id);
      if (btnToCharge == null) {
        missingId = "btnToCharge";
        break missingId;
      }

      id = R.id.cl_fill_code_layout;
      ConstraintLayout clFillCodeLayout = rootView.findViewById(id);
      if (clFillCodeLayout == null) {
        missingId = "clFillCodeLayout";
        break missingId;
      }

      // The only lookup typed as View, so it can fail only by absence, never by class.
      id = R.id.div_above_coin_purchase_tip;
      View divAboveCoinPurchaseTip = rootView.findViewById(id);
      if (divAboveCoinPurchaseTip == null) {
        missingId = "divAboveCoinPurchaseTip";
        break missingId;
      }

      id = R.id.et_invitation_code;
      AppCompatEditText etInvitationCode = rootView.findViewById(id);
      if (etInvitationCode == null) {
        missingId = "etInvitationCode";
        break missingId;
      }

      id = R.id.ll_coins_purchase_tip;
      LinearLayout llCoinsPurchaseTip = rootView.findViewById(id);
      if (llCoinsPurchaseTip == null) {
        missingId = "llCoinsPurchaseTip";
        break missingId;
      }

      id = R.id.ll_fill_complete;
      LinearLayout llFillComplete = rootView.findViewById(id);
      if (llFillComplete == null) {
        missingId = "llFillComplete";
        break missingId;
      }

      id = R.id.ll_fill_invitation_code;
      LinearLayout llFillInvitationCode = rootView.findViewById(id);
      if (llFillInvitationCode == null) {
        missingId = "llFillInvitationCode";
        break missingId;
      }

      // Unlike most IDs here, this maps to the field name titleBar rather than a prefixed name.
      // The message reports the field name either way.
      id = R.id.title_bar;
      ZYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      // The resource ID mixes case (tv_charge_iVouchers). The stored name is the camelCase field
      // name, so an error message would read "tvChargeIVouchers".
      id = R.id.tv_charge_iVouchers;
      AppCompatTextView tvChargeIVouchers = rootView.findViewById(id);
      if (tvChargeIVouchers == null) {
        missingId = "tvChargeIVouchers";
        break missingId;
      }

      id = R.id.tv_charge_prize_amount;
      AppCompatTextView tvChargePrizeAmount = rootView.findViewById(id);
      if (tvChargePrizeAmount == null) {
        missingId = "tvChargePrizeAmount";
        break missingId;
      }

      id = R.id.tv_complete_text_mid;
      AppCompatTextView tvCompleteTextMid = rootView.findViewById(id);
      if (tvCompleteTextMid == null) {
        missingId = "tvCompleteTextMid";
        break missingId;
      }

      id = R.id.tv_complete_text_pre;
      AppCompatTextView tvCompleteTextPre = rootView.findViewById(id);
      if (tvCompleteTextPre == null) {
        missingId = "tvCompleteTextPre";
        break missingId;
      }

      id = R.id.tv_invitation_code_title_pre;
      AppCompatTextView tvInvitationCodeTitlePre = rootView.findViewById(id);
      if (tvInvitationCodeTitlePre == null) {
        missingId = "tvInvitationCodeTitlePre";
        break missingId;
      }

      // Same mixed-case pattern as tv_charge_iVouchers. The error text uses the field name
      // tvInvitationIVouchers.
      id = R.id.tv_invitation_iVouchers;
      AppCompatTextView tvInvitationIVouchers = rootView.findViewById(id);
      if (tvInvitationIVouchers == null) {
        missingId = "tvInvitationIVouchers";
        break missingId;
      }

      id = R.id.tv_invitee_prize_amount;
      AppCompatTextView tvInviteePrizeAmount = rootView.findViewById(id);
      if (tvInviteePrizeAmount == null) {
        missingId = "tvInviteePrizeAmount";
        break missingId;
      }

      id = R.id.tv_tips_coin_purchase;
      AppCompatTextView tvTipsCoinPurchase = rootView.findViewById(id);
      if (tvTipsCoinPurchase == null) {
        missingId = "tvTipsCoinPurchase";
        break missingId;
      }

      id = R.id.tv_tips_label;
      AppCompatTextView tvTipsLabel = rootView.findViewById(id);
      if (tvTipsLabel == null) {
        missingId = "tvTipsLabel";
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root must itself be a LinearLayout,
      // or this cast throws ClassCastException.
      return new ActivityFillInvitationCodeBinding((LinearLayout) rootView,
          btnInvitationCodeSubmit, btnToCharge, clFillCodeLayout, divAboveCoinPurchaseTip,
          etInvitationCode, llCoinsPurchaseTip, llFillComplete, llFillInvitationCode, titleBar,
          tvChargeIVouchers, tvChargePrizeAmount, tvCompleteTextMid, tvCompleteTextPre,
          tvInvitationCodeTitlePre, tvInvitationIVouchers, tvInviteePrizeAmount,
          tvTipsCoinPurchase, tvTipsLabel);
    }
    // Reached only through a break, so missingId is always assigned by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
