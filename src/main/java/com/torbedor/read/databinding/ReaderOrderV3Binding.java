/*
 * Binds the views of the reader_order_v3 layout to typed final fields so callers reach each one
 * without doing their own ID lookups. inflate adds the layout's views straight into the given
 * parent and then runs bind on that parent, so the binding's root is the parent itself rather than
 * a newly created view. bind can also be called directly on any view whose subtree already holds
 * the layout. bind looks up every child ID in a fixed order, builds the binding only when all of
 * them are found, and throws on the first one that is absent. After construction the object holds
 * nothing but these final references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox;
import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargeWayView;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;

/**
 * Each instance is made only through the constructor, normally by bind, and its references do not
 * change afterwards.
 */
public final class ReaderOrderV3Binding implements ViewBinding {
    /**
     * Holds whatever view bind received; when created through inflate this is the caller's parent,
     * not a view produced from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final MaterialButton btnBatch;

    @NonNull
    public final SmoothCheckBox cbAuto;

    @NonNull
    public final AppCompatCheckBox cbTopUpCard;

    @NonNull
    public final RecyclerView chargeList;

    /**
     * A ConstraintLayout Group, so changing its visibility applies to every view it references
     * rather than to a view of its own.
     */
    @NonNull
    public final Group gpPaymentWay;

    @NonNull
    public final Group gpRecharge;

    @NonNull
    public final Group gpRechargeItems;

    @NonNull
    public final TextView rechargeCountdown;

    @NonNull
    public final ImageView ivFirst;

    @NonNull
    public final AppCompatImageView ivLock;

    @NonNull
    public final AppCompatTextView ivoucherTitle;

    /**
     * A ConstraintLayout Layer helper, which can move, scale or rotate the views it references
     * together as one unit.
     */
    @NonNull
    public final Layer layerMain;

    @NonNull
    public final LinearLayout layoutActivie;

    @NonNull
    public final LinearLayout layoutAutoBuy;

    @NonNull
    public final LinearLayout layoutLeft;

    @NonNull
    public final RelativeLayout layoutPrice;

    @NonNull
    public final LinearLayout layoutRecharegeAmount;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * Typed as ConstraintLayout, so the view carrying this ID must be that class or a subclass for
     * bind to succeed.
     */
    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    public final AppCompatCheckBox newbieTip;

    @NonNull
    public final NestedScrollViewWithMaxHeight nsvContainer;

    @NonNull
    public final TextView paymentMethodTitle;

    @NonNull
    public final RechargeWayView paymentTabLayout;

    @NonNull
    public final BannerLayout rechargeBanner;

    @NonNull
    public final AppCompatTextView tvAutoBuy;

    @NonNull
    public final AppCompatTextView tvBalance;

    @NonNull
    public final AppCompatTextView tvBalanceCoins;

    @NonNull
    public final AppCompatTextView tvBalanceIvouchers;

    @NonNull
    public final AppCompatTextView tvCanGet;

    @NonNull
    public final AppCompatTextView tvChargeLoading;

    @NonNull
    public final TextView tvChargeTitle;

    @NonNull
    public final AppCompatTextView tvCoupon;

    @NonNull
    public final AppCompatTextView tvDeletePrice;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvPriceValue;

    @NonNull
    public final TextView tvRecharegeFirst;

    @NonNull
    public final TextView tvRecharegeName;

    /**
     * The mask, menu and split fields are typed as plain View, so any view class with the matching
     * ID is accepted and callers get only View's methods.
     */
    @NonNull
    public final View vMask0;

    @NonNull
    public final View vMask1;

    @NonNull
    public final View vMask2;

    @NonNull
    public final View vMaskNight;

    @NonNull
    public final View vMenu;

    @NonNull
    public final View vSplit;

    public ReaderOrderV3Binding(@NonNull View rootView, @NonNull MaterialButton btnAction,
            @NonNull MaterialButton btnBatch, @NonNull SmoothCheckBox cbAuto,
            @NonNull AppCompatCheckBox cbTopUpCard, @NonNull RecyclerView chargeList,
            @NonNull Group gpPaymentWay, @NonNull Group gpRecharge, @NonNull Group gpRechargeItems,
            @NonNull TextView rechargeCountdown, @NonNull ImageView ivFirst,
            @NonNull AppCompatImageView ivLock, @NonNull AppCompatTextView ivoucherTitle,
            @NonNull Layer layerMain, @NonNull LinearLayout layoutActivie,
            @NonNull LinearLayout layoutAutoBuy, @NonNull LinearLayout layoutLeft,
            @NonNull RelativeLayout layoutPrice, @NonNull LinearLayout layoutRecharegeAmount,
            @NonNull LinearLayout llBottom, @NonNull ConstraintLayout llContainer,
            @NonNull AppCompatCheckBox newbieTip, @NonNull NestedScrollViewWithMaxHeight nsvContainer,
            @NonNull TextView paymentMethodTitle, @NonNull RechargeWayView paymentTabLayout,
            @NonNull BannerLayout rechargeBanner, @NonNull AppCompatTextView tvAutoBuy,
            @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvBalanceCoins,
            @NonNull AppCompatTextView tvBalanceIvouchers, @NonNull AppCompatTextView tvCanGet,
            @NonNull AppCompatTextView tvChargeLoading, @NonNull TextView tvChargeTitle,
            @NonNull AppCompatTextView tvCoupon, @NonNull AppCompatTextView tvDeletePrice,
            @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceValue,
            @NonNull TextView tvRecharegeFirst, @NonNull TextView tvRecharegeName,
            @NonNull View vMask0, @NonNull View vMask1, @NonNull View vMask2,
            @NonNull View vMaskNight, @NonNull View vMenu, @NonNull View vSplit) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnBatch = btnBatch;
        this.cbAuto = cbAuto;
        this.cbTopUpCard = cbTopUpCard;
        this.chargeList = chargeList;
        this.gpPaymentWay = gpPaymentWay;
        this.gpRecharge = gpRecharge;
        this.gpRechargeItems = gpRechargeItems;
        this.rechargeCountdown = rechargeCountdown;
        this.ivFirst = ivFirst;
        this.ivLock = ivLock;
        this.ivoucherTitle = ivoucherTitle;
        this.layerMain = layerMain;
        this.layoutActivie = layoutActivie;
        this.layoutAutoBuy = layoutAutoBuy;
        this.layoutLeft = layoutLeft;
        this.layoutPrice = layoutPrice;
        this.layoutRecharegeAmount = layoutRecharegeAmount;
        this.llBottom = llBottom;
        this.llContainer = llContainer;
        this.newbieTip = newbieTip;
        this.nsvContainer = nsvContainer;
        this.paymentMethodTitle = paymentMethodTitle;
        this.paymentTabLayout = paymentTabLayout;
        this.rechargeBanner = rechargeBanner;
        this.tvAutoBuy = tvAutoBuy;
        this.tvBalance = tvBalance;
        this.tvBalanceCoins = tvBalanceCoins;
        this.tvBalanceIvouchers = tvBalanceIvouchers;
        this.tvCanGet = tvCanGet;
        this.tvChargeLoading = tvChargeLoading;
        this.tvChargeTitle = tvChargeTitle;
        this.tvCoupon = tvCoupon;
        this.tvDeletePrice = tvDeletePrice;
        this.tvPrice = tvPrice;
        this.tvPriceValue = tvPriceValue;
        this.tvRecharegeFirst = tvRecharegeFirst;
        this.tvRecharegeName = tvRecharegeName;
        this.vMask0 = vMask0;
        this.vMask1 = vMask1;
        this.vMask2 = vMask2;
        this.vMaskNight = vMaskNight;
        this.vMenu = vMenu;
        this.vSplit = vSplit;
    }

    /**
     * Returns the same object passed in as rootView, which after inflate is the parent the caller
     * supplied.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the usual three-argument form, this overload always attaches the inflated views to
     * parent and has no way to leave them detached.
     */
    @NonNull
    public static ReaderOrderV3Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation alone does not stop a null argument, so the check makes a null
        // parent fail at once with a named NullPointerException.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, LayoutInflater's two-argument inflate attaches the inflated views
        // to parent, and its return value is not needed here.
        inflater.inflate(R.layout.reader_order_v3, parent);
        // Binding against parent means every lookup searches the parent's whole subtree, including
        // any children it held before this call.
        return bind(parent);
    }

    /**
     * Looks up each view by ID under rootView in a fixed order and passes all of them to the
     * constructor; rootView itself is kept as the root whatever its type.
     */
    @NonNull
    public static ReaderOrderV3Binding bind(@NonNull View rootView) {
        // Every view is required; the first missing one is reported by its binding name.
        int id;
        // id and missingView are set before each lookup so that, when a lookup fails and control
        // leaves the block, missingView still names the view that was not found.
        String missingView;
        // Every break out of this labeled block skips the constructor call and goes straight to
        // the throw below, so a binding is never built with a null field.
        missingId: {
            id = R.id.btn_action;
            missingView = "btnAction";
            // The generic findViewById casts its result to the declared type, so a view with this
            // ID but of another class fails with ClassCastException rather than reaching the null
            // check.
            MaterialButton btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btn_batch;
            missingView = "btnBatch";
            MaterialButton btnBatch = rootView.findViewById(id);
            if (btnBatch == null) {
                break missingId;
            }

            id = R.id.cb_auto;
            missingView = "cbAuto";
            SmoothCheckBox cbAuto = rootView.findViewById(id);
            if (cbAuto == null) {
                break missingId;
            }

            id = R.id.cb_top_up_card;
            missingView = "cbTopUpCard";
            AppCompatCheckBox cbTopUpCard = rootView.findViewById(id);
            if (cbTopUpCard == null) {
                break missingId;
            }

            id = R.id.charge_list;
            missingView = "chargeList";
            RecyclerView chargeList = rootView.findViewById(id);
            if (chargeList == null) {
                break missingId;
            }

            id = R.id.gp_payment_way;
            missingView = "gpPaymentWay";
            Group gpPaymentWay = rootView.findViewById(id);
            if (gpPaymentWay == null) {
                break missingId;
            }

            id = R.id.gp_recharge;
            missingView = "gpRecharge";
            Group gpRecharge = rootView.findViewById(id);
            if (gpRecharge == null) {
                break missingId;
            }

            id = R.id.gp_recharge_items;
            missingView = "gpRechargeItems";
            Group gpRechargeItems = rootView.findViewById(id);
            if (gpRechargeItems == null) {
                break missingId;
            }

            // A failure here is reported as idRecharegeCountdown, the name formed from the
            // resource ID, while the field is called rechargeCountdown; search logs for that
            // string.
            id = R.id.id_recharege_countdown;
            missingView = "idRecharegeCountdown";
            TextView rechargeCountdown = rootView.findViewById(id);
            if (rechargeCountdown == null) {
                break missingId;
            }

            id = R.id.iv_first;
            missingView = "ivFirst";
            ImageView ivFirst = rootView.findViewById(id);
            if (ivFirst == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            missingView = "ivLock";
            AppCompatImageView ivLock = rootView.findViewById(id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.ivoucher_title;
            missingView = "ivoucherTitle";
            AppCompatTextView ivoucherTitle = rootView.findViewById(id);
            if (ivoucherTitle == null) {
                break missingId;
            }

            id = R.id.layer_main;
            missingView = "layerMain";
            Layer layerMain = rootView.findViewById(id);
            if (layerMain == null) {
                break missingId;
            }

            id = R.id.layout_activie;
            missingView = "layoutActivie";
            LinearLayout layoutActivie = rootView.findViewById(id);
            if (layoutActivie == null) {
                break missingId;
            }

            id = R.id.layout_auto_buy;
            missingView = "layoutAutoBuy";
            LinearLayout layoutAutoBuy = rootView.findViewById(id);
            if (layoutAutoBuy == null) {
                break missingId;
            }

            id = R.id.layout_left;
            missingView = "layoutLeft";
            LinearLayout layoutLeft = rootView.findViewById(id);
            if (layoutLeft == null) {
                break missingId;
            }

            id = R.id.layout_price;
            missingView = "layoutPrice";
            RelativeLayout layoutPrice = rootView.findViewById(id);
            if (layoutPrice == null) {
                break missingId;
            }

            id = R.id.layout_recharege_amount;
            missingView = "layoutRecharegeAmount";
            LinearLayout layoutRecharegeAmount = rootView.findViewById(id);
            if (layoutRecharegeAmount == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            missingView = "llBottom";
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            // Order decides which absence is reported: if both this view and v_split are absent,
            // only llContainer appears in the exception, because the search stops at the first
            // failure.
            id = R.id.ll_container;
            missingView = "llContainer";
            ConstraintLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.newbie_tip;
            missingView = "newbieTip";
            AppCompatCheckBox newbieTip = rootView.findViewById(id);
            if (newbieTip == null) {
                break missingId;
            }

            id = R.id.nsv_container;
            missingView = "nsvContainer";
            NestedScrollViewWithMaxHeight nsvContainer = rootView.findViewById(id);
            if (nsvContainer == null) {
                break missingId;
            }

            id = R.id.payment_method_title;
            missingView = "paymentMethodTitle";
            TextView paymentMethodTitle = rootView.findViewById(id);
            if (paymentMethodTitle == null) {
                break missingId;
            }

            id = R.id.payment_tab_layout;
            missingView = "paymentTabLayout";
            RechargeWayView paymentTabLayout = rootView.findViewById(id);
            if (paymentTabLayout == null) {
                break missingId;
            }

            id = R.id.recharge_banner;
            missingView = "rechargeBanner";
            BannerLayout rechargeBanner = rootView.findViewById(id);
            if (rechargeBanner == null) {
                break missingId;
            }

            id = R.id.tv_auto_buy;
            missingView = "tvAutoBuy";
            AppCompatTextView tvAutoBuy = rootView.findViewById(id);
            if (tvAutoBuy == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            missingView = "tvBalance";
            AppCompatTextView tvBalance = rootView.findViewById(id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_balance_coins;
            missingView = "tvBalanceCoins";
            AppCompatTextView tvBalanceCoins = rootView.findViewById(id);
            if (tvBalanceCoins == null) {
                break missingId;
            }

            id = R.id.tv_balance_ivouchers;
            missingView = "tvBalanceIvouchers";
            AppCompatTextView tvBalanceIvouchers = rootView.findViewById(id);
            if (tvBalanceIvouchers == null) {
                break missingId;
            }

            id = R.id.tv_can_get;
            missingView = "tvCanGet";
            AppCompatTextView tvCanGet = rootView.findViewById(id);
            if (tvCanGet == null) {
                break missingId;
            }

            id = R.id.tv_charge_loading;
            missingView = "tvChargeLoading";
            AppCompatTextView tvChargeLoading = rootView.findViewById(id);
            if (tvChargeLoading == null) {
                break missingId;
            }

            id = R.id.tv_charge_title;
            missingView = "tvChargeTitle";
            TextView tvChargeTitle = rootView.findViewById(id);
            if (tvChargeTitle == null) {
                break missingId;
            }

            id = R.id.tv_coupon;
            missingView = "tvCoupon";
            AppCompatTextView tvCoupon = rootView.findViewById(id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_delete_price;
            missingView = "tvDeletePrice";
            AppCompatTextView tvDeletePrice = rootView.findViewById(id);
            if (tvDeletePrice == null) {
                break missingId;
            }

            id = R.id.tv_price;
            missingView = "tvPrice";
            AppCompatTextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_value;
            missingView = "tvPriceValue";
            AppCompatTextView tvPriceValue = rootView.findViewById(id);
            if (tvPriceValue == null) {
                break missingId;
            }

            id = R.id.tv_recharege_first;
            missingView = "tvRecharegeFirst";
            TextView tvRecharegeFirst = rootView.findViewById(id);
            if (tvRecharegeFirst == null) {
                break missingId;
            }

            id = R.id.tv_recharege_name;
            missingView = "tvRecharegeName";
            TextView tvRecharegeName = rootView.findViewById(id);
            if (tvRecharegeName == null) {
                break missingId;
            }

            // Because these fields accept any View, these lookups can fail only when the ID is
            // absent, never because of a class mismatch.
            id = R.id.v_mask_0;
            missingView = "vMask0";
            View vMask0 = rootView.findViewById(id);
            if (vMask0 == null) {
                break missingId;
            }

            id = R.id.v_mask_1;
            missingView = "vMask1";
            View vMask1 = rootView.findViewById(id);
            if (vMask1 == null) {
                break missingId;
            }

            id = R.id.v_mask_2;
            missingView = "vMask2";
            View vMask2 = rootView.findViewById(id);
            if (vMask2 == null) {
                break missingId;
            }

            id = R.id.v_mask_night;
            missingView = "vMaskNight";
            View vMaskNight = rootView.findViewById(id);
            if (vMaskNight == null) {
                break missingId;
            }

            id = R.id.v_menu;
            missingView = "vMenu";
            View vMenu = rootView.findViewById(id);
            if (vMenu == null) {
                break missingId;
            }

            // The last lookup; reaching the return below means all the lookups above found a
            // non-null view.
            id = R.id.v_split;
            missingView = "vSplit";
            View vSplit = rootView.findViewById(id);
            if (vSplit == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; as several share a type,
            // swapping two of them would still compile and silently bind the wrong views.
            return new ReaderOrderV3Binding(rootView, btnAction, btnBatch, cbAuto, cbTopUpCard,
                    chargeList, gpPaymentWay, gpRecharge, gpRechargeItems, rechargeCountdown, ivFirst,
                    ivLock, ivoucherTitle, layerMain, layoutActivie, layoutAutoBuy, layoutLeft,
                    layoutPrice, layoutRecharegeAmount, llBottom, llContainer, newbieTip, nsvContainer,
                    paymentMethodTitle, paymentTabLayout, rechargeBanner, tvAutoBuy, tvBalance,
                    tvBalanceCoins, tvBalanceIvouchers, tvCanGet, tvChargeLoading, tvChargeTitle,
                    tvCoupon, tvDeletePrice, tvPrice, tvPriceValue, tvRecharegeFirst, tvRecharegeName,
                    vMask0, vMask1, vMask2, vMaskNight, vMenu, vSplit);
        }
        // missingView holds the name from the last assignment before the break, for example
        // "btnBatch" when only btn_batch is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
