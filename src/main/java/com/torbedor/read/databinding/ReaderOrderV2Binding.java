/*
 * Gives typed access to the views of the reader_order_v2 layout through final fields, so callers
 * look each view up once instead of repeatedly. Both inflate overloads build the layout,
 * optionally attach it, and pass the root to bind. bind finds each child by ID in a fixed order
 * and fails on the first one it cannot find. The constructor runs only after every lookup
 * succeeds, so every field of a binding returned by bind or inflate refers to a real view.
 * Instances keep no mutable state; each call creates a new binding tied to the view tree it was
 * given.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.SmoothCheckBox;
import com.torbedor.read.R;

/**
 * Holds 33 final view references: the root plus 32 children found by ID. Adding a view to the
 * layout means adding a field, a constructor parameter in the same position, and a lookup in bind.
 */
public final class ReaderOrderV2Binding implements ViewBinding {
    /**
     * The top view of the layout; bind casts its argument to ConstraintLayout, so a root of any
     * other type makes bind throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final MaterialButton btnBatch;

    @NonNull
    public final SmoothCheckBox cbAuto;

    @NonNull
    public final ConstraintLayout chargeList;

    /**
     * Flow is a ConstraintLayout helper that positions the views it references, so it is kept as a
     * helper rather than a container of children.
     */
    @NonNull
    public final Flow flowGroup;

    /**
     * Group is a ConstraintLayout helper, and setting its visibility applies that visibility to
     * every view it references.
     */
    @NonNull
    public final Group gpCoupon;

    /**
     * Layer is a ConstraintLayout helper that can apply a shared background or transforms to the
     * views it references; this field and the other Layer fields share that type.
     */
    @NonNull
    public final Layer gpPaymentWay;

    @NonNull
    public final Group gpRecharge;

    @NonNull
    public final AppCompatImageView ivLock;

    @NonNull
    public final Layer layerAutoBuy;

    @NonNull
    public final Layer layerMain;

    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    public final AppCompatTextView newbieTip;

    @NonNull
    public final NestedScrollView nsvContainer;

    @NonNull
    public final TextView paymentMethodTitle;

    @NonNull
    public final LinearLayoutCompat paymentMethods;

    @NonNull
    public final HorizontalScrollView paymentTabLayout;

    @NonNull
    public final AppCompatImageView topUpCardCheck;

    @NonNull
    public final AppCompatTextView topUpCardTip;

    @NonNull
    public final AppCompatTextView tvAutoBuy;

    @NonNull
    public final AppCompatTextView tvBalance;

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
    public final AppCompatTextView tvLabelCoupon;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final Layer useTopupCard;

    /**
     * vLine, vMask1 and vMask2 are typed as plain View, so bind assigns them without a cast and
     * any view class in the layout works for them.
     */
    @NonNull
    public final View vLine;

    @NonNull
    public final View vMask1;

    @NonNull
    public final View vMask2;

    public ReaderOrderV2Binding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAction,
            @NonNull MaterialButton btnBatch, @NonNull SmoothCheckBox cbAuto,
            @NonNull ConstraintLayout chargeList, @NonNull Flow flowGroup, @NonNull Group gpCoupon,
            @NonNull Layer gpPaymentWay, @NonNull Group gpRecharge, @NonNull AppCompatImageView ivLock,
            @NonNull Layer layerAutoBuy, @NonNull Layer layerMain, @NonNull ConstraintLayout llContainer,
            @NonNull AppCompatTextView newbieTip, @NonNull NestedScrollView nsvContainer,
            @NonNull TextView paymentMethodTitle, @NonNull LinearLayoutCompat paymentMethods,
            @NonNull HorizontalScrollView paymentTabLayout, @NonNull AppCompatImageView topUpCardCheck,
            @NonNull AppCompatTextView topUpCardTip, @NonNull AppCompatTextView tvAutoBuy,
            @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvCanGet,
            @NonNull AppCompatTextView tvChargeLoading, @NonNull TextView tvChargeTitle,
            @NonNull AppCompatTextView tvCoupon, @NonNull AppCompatTextView tvDeletePrice,
            @NonNull AppCompatTextView tvLabelCoupon, @NonNull AppCompatTextView tvPrice,
            @NonNull Layer useTopupCard, @NonNull View vLine, @NonNull View vMask1,
            @NonNull View vMask2) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnBatch = btnBatch;
        this.cbAuto = cbAuto;
        this.chargeList = chargeList;
        this.flowGroup = flowGroup;
        this.gpCoupon = gpCoupon;
        this.gpPaymentWay = gpPaymentWay;
        this.gpRecharge = gpRecharge;
        this.ivLock = ivLock;
        this.layerAutoBuy = layerAutoBuy;
        this.layerMain = layerMain;
        this.llContainer = llContainer;
        this.newbieTip = newbieTip;
        this.nsvContainer = nsvContainer;
        this.paymentMethodTitle = paymentMethodTitle;
        this.paymentMethods = paymentMethods;
        this.paymentTabLayout = paymentTabLayout;
        this.topUpCardCheck = topUpCardCheck;
        this.topUpCardTip = topUpCardTip;
        this.tvAutoBuy = tvAutoBuy;
        this.tvBalance = tvBalance;
        this.tvCanGet = tvCanGet;
        this.tvChargeLoading = tvChargeLoading;
        this.tvChargeTitle = tvChargeTitle;
        this.tvCoupon = tvCoupon;
        this.tvDeletePrice = tvDeletePrice;
        this.tvLabelCoupon = tvLabelCoupon;
        this.tvPrice = tvPrice;
        this.useTopupCard = useTopupCard;
        this.vLine = vLine;
        this.vMask1 = vMask1;
        this.vMask2 = vMask2;
    }

    /**
     * Returns the same root that bind received, which callers hand to setContentView or add to a
     * container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the XML root's layout_ attributes are not turned into LayoutParams
     * until a parent later supplies them.
     */
    @NonNull
    public static ReaderOrderV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, it lets the inflater build LayoutParams from the XML root even if
     * the view is not attached.
     */
    @NonNull
    public static ReaderOrderV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false in every case, so root is the layout's own top view
        // rather than the parent, and bind can cast it to ConstraintLayout.
        View root = inflater.inflate(R.layout.reader_order_v2, parent, false);
        // Attaching by hand keeps the returned root as the layout's top view; passing true here
        // requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same lookup path as binding a view that was inflated elsewhere, so a layout missing
        // a required view fails here too.
        return bind(root);
    }

    /**
     * Accepts a view that already holds the reader_order_v2 hierarchy, for example one inflated by
     * a fragment or an adapter; the lookups run in field order and stop at the first missing view.
     */
    @NonNull
    public static ReaderOrderV2Binding bind(@NonNull View rootView) {
        // Each lookup records the binding name of its view so a missing one can be reported.
        String viewName;
        // Each null check breaks out of this labeled block to the throw below, skipping the
        // constructor; viewName then still holds the name set just before the failed lookup.
        missingId: {
            viewName = "btnAction";
            // findViewById searches rootView and all of its descendants; if the view with this ID
            // has another class, the cast throws ClassCastException instead of reaching the null
            // check.
            MaterialButton btnAction = (MaterialButton) rootView.findViewById(R.id.btn_action);
            if (btnAction == null) {
                break missingId;
            }

            viewName = "btnBatch";
            MaterialButton btnBatch = (MaterialButton) rootView.findViewById(R.id.btn_batch);
            if (btnBatch == null) {
                break missingId;
            }

            viewName = "cbAuto";
            // SmoothCheckBox is a custom view class, so the layout must declare exactly that class
            // under cb_auto for this cast to succeed.
            SmoothCheckBox cbAuto = (SmoothCheckBox) rootView.findViewById(R.id.cb_auto);
            if (cbAuto == null) {
                break missingId;
            }

            viewName = "chargeList";
            // A nested ConstraintLayout; llContainer below has the same type, so either can hold
            // constraint-based children of its own.
            ConstraintLayout chargeList = (ConstraintLayout) rootView.findViewById(R.id.charge_list);
            if (chargeList == null) {
                break missingId;
            }

            viewName = "flowGroup";
            Flow flowGroup = (Flow) rootView.findViewById(R.id.flow_group);
            if (flowGroup == null) {
                break missingId;
            }

            viewName = "gpCoupon";
            Group gpCoupon = (Group) rootView.findViewById(R.id.gp_coupon);
            if (gpCoupon == null) {
                break missingId;
            }

            viewName = "gpPaymentWay";
            Layer gpPaymentWay = (Layer) rootView.findViewById(R.id.gp_payment_way);
            if (gpPaymentWay == null) {
                break missingId;
            }

            viewName = "gpRecharge";
            Group gpRecharge = (Group) rootView.findViewById(R.id.gp_recharge);
            if (gpRecharge == null) {
                break missingId;
            }

            viewName = "ivLock";
            AppCompatImageView ivLock = (AppCompatImageView) rootView.findViewById(R.id.iv_lock);
            if (ivLock == null) {
                break missingId;
            }

            viewName = "layerAutoBuy";
            Layer layerAutoBuy = (Layer) rootView.findViewById(R.id.layer_auto_buy);
            if (layerAutoBuy == null) {
                break missingId;
            }

            viewName = "layerMain";
            Layer layerMain = (Layer) rootView.findViewById(R.id.layer_main);
            if (layerMain == null) {
                break missingId;
            }

            viewName = "llContainer";
            ConstraintLayout llContainer = (ConstraintLayout) rootView.findViewById(R.id.ll_container);
            if (llContainer == null) {
                break missingId;
            }

            viewName = "newbieTip";
            AppCompatTextView newbieTip = (AppCompatTextView) rootView.findViewById(R.id.newbie_tip);
            if (newbieTip == null) {
                break missingId;
            }

            viewName = "nsvContainer";
            NestedScrollView nsvContainer = (NestedScrollView) rootView.findViewById(R.id.nsv_container);
            if (nsvContainer == null) {
                break missingId;
            }

            viewName = "paymentMethodTitle";
            TextView paymentMethodTitle = (TextView) rootView.findViewById(R.id.payment_method_title);
            if (paymentMethodTitle == null) {
                break missingId;
            }

            viewName = "paymentMethods";
            LinearLayoutCompat paymentMethods = (LinearLayoutCompat) rootView.findViewById(R.id.payment_methods);
            if (paymentMethods == null) {
                break missingId;
            }

            viewName = "paymentTabLayout";
            // HorizontalScrollView accepts a single direct child, so any tabs inside it sit in one
            // inner container rather than directly under this view.
            HorizontalScrollView paymentTabLayout = (HorizontalScrollView) rootView.findViewById(R.id.payment_tab_layout);
            if (paymentTabLayout == null) {
                break missingId;
            }

            viewName = "topUpCardCheck";
            AppCompatImageView topUpCardCheck = (AppCompatImageView) rootView.findViewById(R.id.top_up_card_check);
            if (topUpCardCheck == null) {
                break missingId;
            }

            viewName = "topUpCardTip";
            AppCompatTextView topUpCardTip = (AppCompatTextView) rootView.findViewById(R.id.top_up_card_tip);
            if (topUpCardTip == null) {
                break missingId;
            }

            viewName = "tvAutoBuy";
            AppCompatTextView tvAutoBuy = (AppCompatTextView) rootView.findViewById(R.id.tv_auto_buy);
            if (tvAutoBuy == null) {
                break missingId;
            }

            viewName = "tvBalance";
            AppCompatTextView tvBalance = (AppCompatTextView) rootView.findViewById(R.id.tv_balance);
            if (tvBalance == null) {
                break missingId;
            }

            viewName = "tvCanGet";
            AppCompatTextView tvCanGet = (AppCompatTextView) rootView.findViewById(R.id.tv_can_get);
            if (tvCanGet == null) {
                break missingId;
            }

            viewName = "tvChargeLoading";
            AppCompatTextView tvChargeLoading = (AppCompatTextView) rootView.findViewById(R.id.tv_charge_loading);
            if (tvChargeLoading == null) {
                break missingId;
            }

            viewName = "tvChargeTitle";
            TextView tvChargeTitle = (TextView) rootView.findViewById(R.id.tv_charge_title);
            if (tvChargeTitle == null) {
                break missingId;
            }

            viewName = "tvCoupon";
            AppCompatTextView tvCoupon = (AppCompatTextView) rootView.findViewById(R.id.tv_coupon);
            if (tvCoupon == null) {
                break missingId;
            }

            viewName = "tvDeletePrice";
            AppCompatTextView tvDeletePrice = (AppCompatTextView) rootView.findViewById(R.id.tv_delete_price);
            if (tvDeletePrice == null) {
                break missingId;
            }

            viewName = "tvLabelCoupon";
            AppCompatTextView tvLabelCoupon = (AppCompatTextView) rootView.findViewById(R.id.tv_label_coupon);
            if (tvLabelCoupon == null) {
                break missingId;
            }

            viewName = "tvPrice";
            AppCompatTextView tvPrice = (AppCompatTextView) rootView.findViewById(R.id.tv_price);
            if (tvPrice == null) {
                break missingId;
            }

            viewName = "useTopupCard";
            // Another Layer, looked up like the views; the cast only requires that the view
            // registered under use_topup_card is a Layer.
            Layer useTopupCard = (Layer) rootView.findViewById(R.id.use_topup_card);
            if (useTopupCard == null) {
                break missingId;
            }

            viewName = "vLine";
            // No cast is needed because the field type is View, so this lookup can fail only when
            // the ID is absent.
            View vLine = rootView.findViewById(R.id.v_line);
            if (vLine == null) {
                break missingId;
            }

            viewName = "vMask1";
            View vMask1 = rootView.findViewById(R.id.v_mask_1);
            if (vMask1 == null) {
                break missingId;
            }

            viewName = "vMask2";
            View vMask2 = rootView.findViewById(R.id.v_mask_2);
            if (vMask2 == null) {
                break missingId;
            }

            // Reached only when all 32 lookups returned non-null; rootView is cast here, so a
            // non-ConstraintLayout root fails with ClassCastException after the lookups rather
            // than before them.
            return new ReaderOrderV2Binding((ConstraintLayout) rootView, btnAction, btnBatch, cbAuto,
                    chargeList, flowGroup, gpCoupon, gpPaymentWay, gpRecharge, ivLock, layerAutoBuy,
                    layerMain, llContainer, newbieTip, nsvContainer, paymentMethodTitle,
                    paymentMethods, paymentTabLayout, topUpCardCheck, topUpCardTip, tvAutoBuy,
                    tvBalance, tvCanGet, tvChargeLoading, tvChargeTitle, tvCoupon, tvDeletePrice,
                    tvLabelCoupon, tvPrice, useTopupCard, vLine, vMask1, vMask2);
        }
        // The message ends with the binding name, not the resource name; for example, if
        // R.id.btn_batch is absent, viewName is "btnBatch" and the message reads "Missing required
        // view with ID: btnBatch".
        throw new NullPointerException("Missing required view with ID: ".concat(viewName));
    }
}
