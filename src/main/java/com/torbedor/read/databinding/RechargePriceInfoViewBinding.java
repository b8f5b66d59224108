/*
 * Binds the views of the recharge_price_info_view layout, which is inflated straight into a
 * caller-supplied container rather than under a root of its own. inflate adds the layout's views
 * to that parent and then binds the parent itself. As a result, getRoot returns the container and
 * every lookup runs across the container's whole subtree. bind looks up thirty-three child views
 * by id in a fixed order and returns a binding holding them all, or throws naming the first one
 * that is missing. inflate takes no attach flag and requires a parent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.read.order.view.RechargeVipItemView;
import com.torbedor.read.kt.topup.view.RechargeWayView;
import com.torbedor.read.kt.view.BtnLayoutActivityView;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;
import com.torbedor.read.kt.view.RechargeDiscountBanner;

/**
 * This binding wraps whatever container the layout was inflated into, so its root is typed as
 * plain View and bind applies no cast to it.
 */
public final class RechargePriceInfoViewBinding implements ViewBinding {
    /**
     * The container passed to inflate, or the view passed to bind. When reached through inflate,
     * it is the caller's container, not a view declared by the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final Space bannerTopSpace;

    @NonNull
    public final Space bottomSpace;

    @NonNull
    public final AppCompatButton btnAction;

    @NonNull
    public final AppCompatCheckBox cbTopUpCard;

    @NonNull
    public final RecyclerView chargeList;

    @NonNull
    public final RechargeDiscountBanner discountBanner;

    @NonNull
    public final FrameLayout flBannerContainer;

    /**
     * A ConstraintLayout Group sets the visibility of all the views it references together, so
     * setting one of those views' visibility directly can be overridden when the group updates.
     */
    @NonNull
    public final Group gpPaymentWay;

    /**
     * layer0, layer1 and priceInfoBack are ConstraintLayout Layer helpers. They apply rotation,
     * scale, translation and a background across the views they reference rather than holding
     * children.
     */
    @NonNull
    public final Layer layer0;

    @NonNull
    public final Layer layer1;

    @NonNull
    public final BtnLayoutActivityView layoutActivie;

    /**
     * A ConstraintLayout found by id inside the root, distinct from rootView, which is the
     * caller's container.
     */
    @NonNull
    public final ConstraintLayout llContainer;

    @NonNull
    public final NestedScrollViewWithMaxHeight nsvContainer;

    @NonNull
    public final TextView paymentMethodTitle;

    @NonNull
    public final RechargeWayView paymentTabLayout;

    @NonNull
    public final Layer priceInfoBack;

    @NonNull
    public final BannerLayout rechargeBanner;

    @NonNull
    public final View topBackView;

    @NonNull
    public final AppCompatCheckBox tvAutoBuy;

    @NonNull
    public final AppCompatTextView tvBalance;

    @NonNull
    public final AppCompatTextView tvBalanceCoins;

    @NonNull
    public final AppCompatTextView tvBalanceIvouchers;

    @NonNull
    public final AppCompatTextView tvCanGet;

    @NonNull
    public final Space tvCanGetTop;

    @NonNull
    public final AppCompatTextView tvChargeLoading;

    @NonNull
    public final AppCompatTextView tvChargeTitle;

    @NonNull
    public final Space tvChargeTitleTop;

    @NonNull
    public final AppCompatTextView tvCoupon;

    @NonNull
    public final AppCompatTextView tvDeletePrice;

    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final AppCompatTextView tvPriceValue;

    @NonNull
    public final View vSplit;

    @NonNull
    public final RechargeVipItemView vipItem;

    /**
     * Takes the root first, then the thirty-three children in the same order as the fields and as
     * the lookups in bind. Many arguments share a type, such as the ten AppCompatTextView ones, so
     * swapping two positions compiles and binds the wrong views without any error.
     */
    public RechargePriceInfoViewBinding(@NonNull View rootView, @NonNull Space bannerTopSpace,
            @NonNull Space bottomSpace, @NonNull AppCompatButton btnAction, @NonNull AppCompatCheckBox cbTopUpCard,
            @NonNull RecyclerView chargeList, @NonNull RechargeDiscountBanner discountBanner,
            @NonNull FrameLayout flBannerContainer, @NonNull Group gpPaymentWay, @NonNull Layer layer0,
            @NonNull Layer layer1, @NonNull BtnLayoutActivityView layoutActivie,
            @NonNull ConstraintLayout llContainer, @NonNull NestedScrollViewWithMaxHeight nsvContainer,
            @NonNull TextView paymentMethodTitle, @NonNull RechargeWayView paymentTabLayout,
            @NonNull Layer priceInfoBack, @NonNull BannerLayout rechargeBanner, @NonNull View topBackView,
            @NonNull AppCompatCheckBox tvAutoBuy, @NonNull AppCompatTextView tvBalance,
            @NonNull AppCompatTextView tvBalanceCoins, @NonNull AppCompatTextView tvBalanceIvouchers,
            @NonNull AppCompatTextView tvCanGet, @NonNull Space tvCanGetTop,
            @NonNull AppCompatTextView tvChargeLoading, @NonNull AppCompatTextView tvChargeTitle,
            @NonNull Space tvChargeTitleTop, @NonNull AppCompatTextView tvCoupon,
            @NonNull AppCompatTextView tvDeletePrice, @NonNull AppCompatTextView tvPrice,
            @NonNull AppCompatTextView tvPriceValue, @NonNull View vSplit, @NonNull RechargeVipItemView vipItem) {
        this.rootView = rootView;
        this.bannerTopSpace = bannerTopSpace;
        this.bottomSpace = bottomSpace;
        this.btnAction = btnAction;
        this.cbTopUpCard = cbTopUpCard;
        this.chargeList = chargeList;
        this.discountBanner = discountBanner;
        this.flBannerContainer = flBannerContainer;
        this.gpPaymentWay = gpPaymentWay;
        this.layer0 = layer0;
        this.layer1 = layer1;
        this.layoutActivie = layoutActivie;
        this.llContainer = llContainer;
        this.nsvContainer = nsvContainer;
        this.paymentMethodTitle = paymentMethodTitle;
        this.paymentTabLayout = paymentTabLayout;
        this.priceInfoBack = priceInfoBack;
        this.rechargeBanner = rechargeBanner;
        this.topBackView = topBackView;
        this.tvAutoBuy = tvAutoBuy;
        this.tvBalance = tvBalance;
        this.tvBalanceCoins = tvBalanceCoins;
        this.tvBalanceIvouchers = tvBalanceIvouchers;
        this.tvCanGet = tvCanGet;
        this.tvCanGetTop = tvCanGetTop;
        this.tvChargeLoading = tvChargeLoading;
        this.tvChargeTitle = tvChargeTitle;
        this.tvChargeTitleTop = tvChargeTitleTop;
        this.tvCoupon = tvCoupon;
        this.tvDeletePrice = tvDeletePrice;
        this.tvPrice = tvPrice;
        this.tvPriceValue = tvPriceValue;
        this.vSplit = vSplit;
        this.vipItem = vipItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The explicit check runs before any inflation, so a null parent fails with a
     * NullPointerException whose message is "parent".
     */
    @NonNull
    public static RechargePriceInfoViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate attaches the inflated views to parent and
        // returns parent, so the result is not kept. Any views already in parent stay in place
        // alongside the new ones.
        inflater.inflate(R.layout.recharge_price_info_view, parent);
        // Binding the parent means each findViewById searches the parent's whole subtree. If the
        // parent already holds a view with one of these ids, that earlier view can be returned
        // instead of the newly inflated one.
        return bind(parent);
    }

    @NonNull
    public static RechargePriceInfoViewBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup so a failed lookup can be reported.
        String missingId;
        // Each lookup that returns null breaks out of this labeled block to the throw after it,
        // skipping the remaining lookups. With both tv_coupon and vip_item absent, only "tvCoupon"
        // is reported.
        missingId: {
            // Here the reported names follow the resource ids rather than the fields: a missing
            // banner_top_id reports "bannerTopId" although the field is bannerTopSpace.
            missingId = "bannerTopId";
            Space bannerTopSpace = rootView.findViewById(R.id.banner_top_id);
            if (bannerTopSpace == null) {
                break missingId;
            }

            // Likewise, a missing bottome_id reports "bottomeId" for the field bottomSpace, so
            // search the error text for these names, not for the field names.
            missingId = "bottomeId";
            Space bottomSpace = rootView.findViewById(R.id.bottome_id);
            if (bottomSpace == null) {
                break missingId;
            }

            missingId = "btnAction";
            AppCompatButton btnAction = rootView.findViewById(R.id.btn_action);
            if (btnAction == null) {
                break missingId;
            }

            missingId = "cbTopUpCard";
            // findViewById is generic, so a view found at this id but of another class fails the
            // assignment to the typed local with ClassCastException, not the NullPointerException
            // below.
            AppCompatCheckBox cbTopUpCard = rootView.findViewById(R.id.cb_top_up_card);
            if (cbTopUpCard == null) {
                break missingId;
            }

            missingId = "chargeList";
            RecyclerView chargeList = rootView.findViewById(R.id.charge_list);
            if (chargeList == null) {
                break missingId;
            }

            missingId = "discountBanner";
            RechargeDiscountBanner discountBanner = rootView.findViewById(R.id.discount_banner);
            if (discountBanner == null) {
                break missingId;
            }

            missingId = "flBannerContainer";
            FrameLayout flBannerContainer = rootView.findViewById(R.id.fl_banner_container);
            if (flBannerContainer == null) {
                break missingId;
            }

            missingId = "gpPaymentWay";
            Group gpPaymentWay = rootView.findViewById(R.id.gp_payment_way);
            if (gpPaymentWay == null) {
                break missingId;
            }

            missingId = "layer0";
            Layer layer0 = rootView.findViewById(R.id.layer_0);
            if (layer0 == null) {
                break missingId;
            }

            missingId = "layer1";
            Layer layer1 = rootView.findViewById(R.id.layer_1);
            if (layer1 == null) {
                break missingId;
            }

            missingId = "layoutActivie";
            // For custom classes such as BtnLayoutActivityView, the layout must declare that class
            // or a subclass at the id, or the typed assignment fails.
            BtnLayoutActivityView layoutActivie = rootView.findViewById(R.id.layout_activie);
            if (layoutActivie == null) {
                break missingId;
            }

            missingId = "llContainer";
            ConstraintLayout llContainer = rootView.findViewById(R.id.ll_container);
            if (llContainer == null) {
                break missingId;
            }

            missingId = "nsvContainer";
            NestedScrollViewWithMaxHeight nsvContainer = rootView.findViewById(R.id.nsv_container);
            if (nsvContainer == null) {
                break missingId;
            }

            missingId = "paymentMethodTitle";
            TextView paymentMethodTitle = rootView.findViewById(R.id.payment_method_title);
            if (paymentMethodTitle == null) {
                break missingId;
            }

            missingId = "paymentTabLayout";
            RechargeWayView paymentTabLayout = rootView.findViewById(R.id.payment_tab_layout);
            if (paymentTabLayout == null) {
                break missingId;
            }

            missingId = "priceInfoBack";
            Layer priceInfoBack = rootView.findViewById(R.id.price_info_back);
            if (priceInfoBack == null) {
                break missingId;
            }

            missingId = "rechargeBanner";
            BannerLayout rechargeBanner = rootView.findViewById(R.id.recharge_banner);
            if (rechargeBanner == null) {
                break missingId;
            }

            missingId = "topBackView";
            // topBackView, like vSplit, is typed as plain View, so any widget at its id is
            // accepted.
            View topBackView = rootView.findViewById(R.id.top_back_view);
            if (topBackView == null) {
                break missingId;
            }

            missingId = "tvAutoBuy";
            // tvAutoBuy holds an AppCompatCheckBox, the same type as cbTopUpCard, so the layout
            // element at tv_auto_buy must be of that class or a subclass.
            AppCompatCheckBox tvAutoBuy = rootView.findViewById(R.id.tv_auto_buy);
            if (tvAutoBuy == null) {
                break missingId;
            }

            missingId = "tvBalance";
            AppCompatTextView tvBalance = rootView.findViewById(R.id.tv_balance);
            if (tvBalance == null) {
                break missingId;
            }

            missingId = "tvBalanceCoins";
            AppCompatTextView tvBalanceCoins = rootView.findViewById(R.id.tv_balance_coins);
            if (tvBalanceCoins == null) {
                break missingId;
            }

            missingId = "tvBalanceIvouchers";
            AppCompatTextView tvBalanceIvouchers = rootView.findViewById(R.id.tv_balance_ivouchers);
            if (tvBalanceIvouchers == null) {
                break missingId;
            }

            missingId = "tvCanGet";
            AppCompatTextView tvCanGet = rootView.findViewById(R.id.tv_can_get);
            if (tvCanGet == null) {
                break missingId;
            }

            missingId = "tvCanGetTop";
            // tvCanGetTop and tvChargeTitleTop are androidx.legacy.widget.Space views, the same
            // type as the other two spaces, so an android.widget.Space at these ids would fail the
            // assignment.
            Space tvCanGetTop = rootView.findViewById(R.id.tv_can_get_top);
            if (tvCanGetTop == null) {
                break missingId;
            }

            missingId = "tvChargeLoading";
            AppCompatTextView tvChargeLoading = rootView.findViewById(R.id.tv_charge_loading);
            if (tvChargeLoading == null) {
                break missingId;
            }

            missingId = "tvChargeTitle";
            AppCompatTextView tvChargeTitle = rootView.findViewById(R.id.tv_charge_title);
            if (tvChargeTitle == null) {
                break missingId;
            }

            missingId = "tvChargeTitleTop";
            Space tvChargeTitleTop = rootView.findViewById(R.id.tv_charge_title_top);
            if (tvChargeTitleTop == null) {
                break missingId;
            }

            missingId = "tvCoupon";
            AppCompatTextView tvCoupon = rootView.findViewById(R.id.tv_coupon);
            if (tvCoupon == null) {
                break missingId;
            }

            missingId = "tvDeletePrice";
            AppCompatTextView tvDeletePrice = rootView.findViewById(R.id.tv_delete_price);
            if (tvDeletePrice == null) {
                break missingId;
            }

            missingId = "tvPrice";
            AppCompatTextView tvPrice = rootView.findViewById(R.id.tv_price);
            if (tvPrice == null) {
                break missingId;
            }

            missingId = "tvPriceValue";
            AppCompatTextView tvPriceValue = rootView.findViewById(R.id.tv_price_value);
            if (tvPriceValue == null) {
                break missingId;
            }

            missingId = "vSplit";
            View vSplit = rootView.findViewById(R.id.v_split);
            if (vSplit == null) {
                break missingId;
            }

            missingId = "vipItem";
            RechargeVipItemView vipItem = rootView.findViewById(R.id.vip_item);
            if (vipItem == null) {
                break missingId;
            }

            // Reached only after all thirty-three lookups succeed. rootView is passed as it is
            // with no cast, since its field is a plain View.
            return new RechargePriceInfoViewBinding(rootView, bannerTopSpace, bottomSpace, btnAction, cbTopUpCard,
                    chargeList, discountBanner, flBannerContainer, gpPaymentWay, layer0, layer1, layoutActivie,
                    llContainer, nsvContainer, paymentMethodTitle, paymentTabLayout, priceInfoBack, rechargeBanner,
                    topBackView, tvAutoBuy, tvBalance, tvBalanceCoins, tvBalanceIvouchers, tvCanGet, tvCanGetTop,
                    tvChargeLoading, tvChargeTitle, tvChargeTitleTop, tvCoupon, tvDeletePrice, tvPrice, tvPriceValue,
                    vSplit, vipItem);
        }
        // The message joins a fixed prefix with the recorded name, for example "Missing required
        // view with ID: chargeList" when charge_list is absent. A null from findViewById is the
        // only way to reach this line, since a type mismatch throws earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
