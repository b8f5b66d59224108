/*
 * Binds the act_top_up layout to typed fields so callers reach its views without their own
 * lookups. inflate builds the view tree and passes its root to bind. bind fetches 29 views by
 * resource id in a fixed order and throws a NullPointerException naming the first absent one. One
 * of those views, the root of an included section, is wrapped in its own
 * SectionChargeReminderBinding. The constructor then receives everything, together with the
 * ConstraintLayout root. The object only holds these references and keeps no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;
import com.torbedor.read.kt.topup.view.RechargeWayView;
import com.torbedor.read.kt.view.NoDataView;

public final class ActTopUpBinding implements ViewBinding {
    /**
     * The outermost ConstraintLayout of the layout, returned by getRoot; chargeList and
     * listContainer are other ConstraintLayouts found inside it by id.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageWithDelete bannerView;

    @NonNull
    public final LinearLayout bottomView;

    @NonNull
    public final AppCompatTextView canGet;

    @NonNull
    public final ConstraintLayout chargeList;

    @NonNull
    public final FrameLayout flBannerContainer;

    /**
     * A nested binding rather than a view: it wraps the view found under R.id.fl_reminder_root, so
     * that section's views are reached through this field.
     */
    @NonNull
    public final SectionChargeReminderBinding reminder;

    /**
     * A ConstraintLayout Flow helper, which positions the views it references rather than holding
     * them as children.
     */
    @NonNull
    public final Flow flowGroup;

    /**
     * A ConstraintLayout Group, so setting its visibility sets that of every view it references.
     */
    @NonNull
    public final Group gpPaymentWay;

    @NonNull
    public final ImageView iconSlideUp;

    /**
     * Bound from R.id.id_recharege_amount; a missing view is reported as idRecharegeAmount, not by
     * this field name.
     */
    @NonNull
    public final TextView rechargeAmount;

    @NonNull
    public final TextView rechargeCountdown;

    /**
     * Bound from R.id.iv_first and reported as ivFirst when absent.
     */
    @NonNull
    public final ImageView firstIcon;

    /**
     * Bound from R.id.layout_activie and reported as layoutActivie when absent.
     */
    @NonNull
    public final LinearLayout activeLayout;

    @NonNull
    public final LinearLayout rechargeAmountLayout;

    /**
     * Bound from R.id.ll_container and reported as llContainer when absent.
     */
    @NonNull
    public final ConstraintLayout listContainer;

    /**
     * Bound from R.id.md_progress and reported as mdProgress when absent.
     */
    @NonNull
    public final MaterialProgressBar progressBar;

    @NonNull
    public final AppCompatTextView newbieTip;

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final TextView paymentMethodTitle;

    @NonNull
    public final RechargeWayView paymentTabLayout;

    /**
     * Bound from R.id.public_top and reported as publicTop when absent.
     */
    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Bound from R.id.top_up and reported as topUp when absent.
     */
    @NonNull
    public final MaterialButton topUpButton;

    @NonNull
    public final AppCompatImageView topUpCardCheck;

    @NonNull
    public final AppCompatTextView topUpCardTip;

    @NonNull
    public final TextView rechargeFirst;

    @NonNull
    public final TextView rechargeName;

    @NonNull
    public final TextView rechargeTips;

    @NonNull
    public final LinearLayoutCompat useTopupCard;

    /**
     * Stores each argument as given without checking it. Many parameters share a type, such as
     * TextView, ImageView, LinearLayout and ConstraintLayout. A swapped argument in the call at
     * the end of bind would therefore still compile and leave fields pointing at the wrong views.
     */
    public ActTopUpBinding(@NonNull ConstraintLayout rootView,
                            @NonNull ImageWithDelete bannerView, @NonNull LinearLayout bottomView,
                            @NonNull AppCompatTextView canGet, @NonNull ConstraintLayout chargeList,
                            @NonNull FrameLayout flBannerContainer,
                            @NonNull SectionChargeReminderBinding reminder, @NonNull Flow flowGroup,
                            @NonNull Group gpPaymentWay, @NonNull ImageView iconSlideUp,
                            @NonNull TextView rechargeAmount, @NonNull TextView rechargeCountdown,
                            @NonNull ImageView firstIcon, @NonNull LinearLayout activeLayout,
                            @NonNull LinearLayout rechargeAmountLayout,
                            @NonNull ConstraintLayout listContainer, @NonNull MaterialProgressBar progressBar,
                            @NonNull AppCompatTextView newbieTip, @NonNull NoDataView noDataView,
                            @NonNull TextView paymentMethodTitle,
                            @NonNull RechargeWayView paymentTabLayout, @NonNull ZYTitleBar titleBar,
                            @NonNull NestedScrollView scrollView, @NonNull MaterialButton topUpButton,
                            @NonNull AppCompatImageView topUpCardCheck,
                            @NonNull AppCompatTextView topUpCardTip, @NonNull TextView rechargeFirst,
                            @NonNull TextView rechargeName, @NonNull TextView rechargeTips,
                            @NonNull LinearLayoutCompat useTopupCard) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.bottomView = bottomView;
        this.canGet = canGet;
        this.chargeList = chargeList;
        this.flBannerContainer = flBannerContainer;
        this.reminder = reminder;
        this.flowGroup = flowGroup;
        this.gpPaymentWay = gpPaymentWay;
        this.iconSlideUp = iconSlideUp;
        this.rechargeAmount = rechargeAmount;
        this.rechargeCountdown = rechargeCountdown;
        this.firstIcon = firstIcon;
        this.activeLayout = activeLayout;
        this.rechargeAmountLayout = rechargeAmountLayout;
        this.listContainer = listContainer;
        this.progressBar = progressBar;
        this.newbieTip = newbieTip;
        this.noDataView = noDataView;
        this.paymentMethodTitle = paymentMethodTitle;
        this.paymentTabLayout = paymentTabLayout;
        this.titleBar = titleBar;
        this.scrollView = scrollView;
        this.topUpButton = topUpButton;
        this.topUpCardCheck = topUpCardCheck;
        this.topUpCardTip = topUpCardTip;
        this.rechargeFirst = rechargeFirst;
        this.rechargeName = rechargeName;
        this.rechargeTips = rechargeTips;
        this.useTopupCard = useTopupCard;
    }

    /**
     * Fulfils ViewBinding by exposing the ConstraintLayout passed to the constructor, the view to
     * display or attach.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActTopUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActTopUpBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent only as the source of layout params: LayoutInflater would
        // otherwise return the parent instead of the layout root, and bind needs the root.
        View root = inflater.inflate(R.layout.act_top_up, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it and
        // a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups happen in bind, so inflating here and calling bind on an existing tree yield
        // the same kind of binding.
        return bind(root);
    }

    @NonNull
    public static ActTopUpBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the missing view before leaving the block.
        int id;
        // Assigned only on a failed lookup, just before the break; the throw after the block is
        // reachable only through a break, so the name is always set when the message is built.
        String missingId;
        // Lookups run top to bottom and leave at the first absent view; e.g. a tree lacking both
        // can_get and top_up fails with canGet, and top_up is never searched.
        missingId: {
            id = R.id.banner_view_id;
            // The generic findViewById searches rootView and its descendants and casts to the
            // declared type, so an id bound to another widget class throws ClassCastException
            // instead of the missing-view message.
            ImageWithDelete bannerView = rootView.findViewById(id);
            if (bannerView == null) {
                missingId = "bannerViewId";
                break missingId;
            }

            id = R.id.bottom_view_id;
            LinearLayout bottomView = rootView.findViewById(id);
            if (bottomView == null) {
                missingId = "bottomViewId";
                break missingId;
            }

            id = R.id.can_get;
            AppCompatTextView canGet = rootView.findViewById(id);
            if (canGet == null) {
                missingId = "canGet";
                break missingId;
            }

            id = R.id.charge_list;
            ConstraintLayout chargeList = rootView.findViewById(id);
            if (chargeList == null) {
                missingId = "chargeList";
                break missingId;
            }

            id = R.id.fl_banner_container;
            FrameLayout flBannerContainer = rootView.findViewById(id);
            if (flBannerContainer == null) {
                missingId = "flBannerContainer";
                break missingId;
            }

            id = R.id.fl_reminder_root;
            // The included section's root is fetched as a plain View, and only its presence is
            // checked here; its inner views are left to SectionChargeReminderBinding.bind.
            View reminderRoot = rootView.findViewById(id);
            if (reminderRoot == null) {
                missingId = "flReminderRoot";
                break missingId;
            }
            // Called as soon as the section root is found, ahead of the lookups that follow, so
            // whatever it does with that root happens even if a later view turns out to be
            // missing.
            SectionChargeReminderBinding reminder = SectionChargeReminderBinding.bind(reminderRoot);

            id = R.id.flow_group;
            Flow flowGroup = rootView.findViewById(id);
            if (flowGroup == null) {
                missingId = "flowGroup";
                break missingId;
            }

            id = R.id.gp_payment_way;
            Group gpPaymentWay = rootView.findViewById(id);
            if (gpPaymentWay == null) {
                missingId = "gpPaymentWay";
                break missingId;
            }

            id = R.id.icon_slide_up;
            ImageView iconSlideUp = rootView.findViewById(id);
            if (iconSlideUp == null) {
                missingId = "iconSlideUp";
                break missingId;
            }

            id = R.id.id_recharege_amount;
            TextView rechargeAmount = rootView.findViewById(id);
            if (rechargeAmount == null) {
                missingId = "idRecharegeAmount";
                break missingId;
            }

            id = R.id.id_recharege_countdown;
            TextView rechargeCountdown = rootView.findViewById(id);
            if (rechargeCountdown == null) {
                missingId = "idRecharegeCountdown";
                break missingId;
            }

            id = R.id.iv_first;
            ImageView firstIcon = rootView.findViewById(id);
            if (firstIcon == null) {
                missingId = "ivFirst";
                break missingId;
            }

            id = R.id.layout_activie;
            LinearLayout activeLayout = rootView.findViewById(id);
            if (activeLayout == null) {
                missingId = "layoutActivie";
                break missingId;
            }

            id = R.id.layout_recharege_amount;
            LinearLayout rechargeAmountLayout = rootView.findViewById(id);
            if (rechargeAmountLayout == null) {
                missingId = "layoutRecharegeAmount";
                break missingId;
            }

            id = R.id.ll_container;
            ConstraintLayout listContainer = rootView.findViewById(id);
            if (listContainer == null) {
                missingId = "llContainer";
                break missingId;
            }

            id = R.id.md_progress;
            MaterialProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                missingId = "mdProgress";
                break missingId;
            }

            id = R.id.newbie_tip;
            AppCompatTextView newbieTip = rootView.findViewById(id);
            if (newbieTip == null) {
                missingId = "newbieTip";
                break missingId;
            }

            id = R.id.no_data_view;
            NoDataView noDataView = rootView.findViewById(id);
            if (noDataView == null) {
                missingId = "noDataView";
                break missingId;
            }

            id = R.id.payment_method_title;
            TextView paymentMethodTitle = rootView.findViewById(id);
            if (paymentMethodTitle == null) {
                missingId = "paymentMethodTitle";
                break missingId;
            }

            id = R.id.payment_tab_layout;
            RechargeWayView paymentTabLayout = rootView.findViewById(id);
            if (paymentTabLayout == null) {
                missingId = "paymentTabLayout";
                break missingId;
            }

            id = R.id.public_top;
            ZYTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                missingId = "publicTop";
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                missingId = "scrollView";
                break missingId;
            }

            id = R.id.top_up;
            MaterialButton topUpButton = rootView.findViewById(id);
            if (topUpButton == null) {
                missingId = "topUp";
                break missingId;
            }

            id = R.id.top_up_card_check;
            AppCompatImageView topUpCardCheck = rootView.findViewById(id);
            if (topUpCardCheck == null) {
                missingId = "topUpCardCheck";
                break missingId;
            }

            id = R.id.top_up_card_tip;
            AppCompatTextView topUpCardTip = rootView.findViewById(id);
            if (topUpCardTip == null) {
                missingId = "topUpCardTip";
                break missingId;
            }

            id = R.id.tv_recharege_first;
            TextView rechargeFirst = rootView.findViewById(id);
            if (rechargeFirst == null) {
                missingId = "tvRecharegeFirst";
                break missingId;
            }

            id = R.id.tv_recharege_name;
            TextView rechargeName = rootView.findViewById(id);
            if (rechargeName == null) {
                missingId = "tvRecharegeName";
                break missingId;
            }

            id = R.id.tv_recharge_tips;
            TextView rechargeTips = rootView.findViewById(id);
            if (rechargeTips == null) {
                missingId = "tvRechargeTips";
                break missingId;
            }

            id = R.id.use_topup_card;
            // Last lookup; getting past it means all 29 views are present.
            LinearLayoutCompat useTopupCard = rootView.findViewById(id);
            if (useTopupCard == null) {
                missingId = "useTopupCard";
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout, otherwise
            // ClassCastException; reminder is passed as the binding built above, not as a view.
            return new ActTopUpBinding((ConstraintLayout) rootView, bannerView, bottomView, canGet,
                    chargeList, flBannerContainer, reminder, flowGroup, gpPaymentWay, iconSlideUp,
                    rechargeAmount, rechargeCountdown, firstIcon, activeLayout, rechargeAmountLayout,
                    listContainer, progressBar, newbieTip, noDataView, paymentMethodTitle,
                    paymentTabLayout, titleBar, scrollView, topUpButton, topUpCardCheck, topUpCardTip,
                    rechargeFirst, rechargeName, rechargeTips, useTopupCard);
        }
        // Only reached through a break; e.g. a missing gp_payment_way yields "Missing required
        // view with ID: gpPaymentWay".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
