/*
 * Holds typed references to the views of the vip_home_page_layout resource, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated tree to bind directly.
 * bind looks up twenty-five child views by resource ID in a fixed order and builds an instance
 * only when every lookup succeeds. The first absent view stops the process with a
 * NullPointerException that names it. All fields are final, so an instance's references never
 * change after construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargeWayViewV2;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

/**
 * Implementing ViewBinding lets shared code treat this as any binding and reach the whole tree
 * through getRoot.
 */
public final class VipHomePageLayoutBinding implements ViewBinding {
    /**
     * Top of the inflated tree. bind casts the passed root to this type, so the layout's outermost
     * element must be a ZYShadowLinearLayout, or binding fails with ClassCastException after all
     * lookups have succeeded.
     */
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final FrameLayout homeLoadingProgress;

    @NonNull
    public final StoreVerRecycleView homeVipRecycler;

    @NonNull
    public final ImageView ivSubscribedArrow;

    @NonNull
    public final ImageView ivVipBack;

    @NonNull
    public final LinearLayout layoutArrow;

    @NonNull
    public final LinearLayout layoutVipSubscribeOverdue;

    @NonNull
    public final LinearLayout layoutVipSubscribed;

    @NonNull
    public final FrameLayout layoutVipUnsubscribe;

    @NonNull
    public final MaterialProgressBar mdProgress;

    @NonNull
    public final NestedScrollView nestedScroollView;

    @NonNull
    public final RechargeWayViewV2 paymentTypeId;

    /**
     * Holds the ViewStub object itself. Because the field is final, it keeps pointing at the stub
     * even after the stub is expanded, so the expanded content has to be taken from the stub's
     * inflate result or a later lookup.
     */
    @NonNull
    public final ViewStub storeLoadingError;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvOrderBtn;

    @NonNull
    public final TextView tvVipNickname;

    @NonNull
    public final TextView tvVipRules;

    @NonNull
    public final TextView tvVipSubscribedNickname;

    @NonNull
    public final TextView tvVipTime;

    @NonNull
    public final SlideAccountView userUnsubscribeMyAvatar;

    @NonNull
    public final SlideAccountView userVipSubscribedAvatar;

    @NonNull
    public final TextView vipInvalidContent;

    @NonNull
    public final ZYHorRecyclerView vipRightContainer;

    /**
     * Unlike vipRightContainer and vipUnsubscribeRecycler, which are ZYHorRecyclerView, this one
     * is a plain RecyclerView, so only RecyclerView methods are reachable through it.
     */
    @NonNull
    public final RecyclerView vipRightSubscribedContainer;

    @NonNull
    public final TextView vipTvTitle;

    @NonNull
    public final ZYHorRecyclerView vipUnsubscribeRecycler;

    public VipHomePageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull FrameLayout homeLoadingProgress, @NonNull StoreVerRecycleView homeVipRecycler,
            @NonNull ImageView ivSubscribedArrow, @NonNull ImageView ivVipBack,
            @NonNull LinearLayout layoutArrow, @NonNull LinearLayout layoutVipSubscribeOverdue,
            @NonNull LinearLayout layoutVipSubscribed, @NonNull FrameLayout layoutVipUnsubscribe,
            @NonNull MaterialProgressBar mdProgress, @NonNull NestedScrollView nestedScroollView,
            @NonNull RechargeWayViewV2 paymentTypeId, @NonNull ViewStub storeLoadingError,
            @NonNull TextView tvEndDate, @NonNull TextView tvOrderBtn,
            @NonNull TextView tvVipNickname, @NonNull TextView tvVipRules,
            @NonNull TextView tvVipSubscribedNickname, @NonNull TextView tvVipTime,
            @NonNull SlideAccountView userUnsubscribeMyAvatar,
            @NonNull SlideAccountView userVipSubscribedAvatar, @NonNull TextView vipInvalidContent,
            @NonNull ZYHorRecyclerView vipRightContainer,
            @NonNull RecyclerView vipRightSubscribedContainer, @NonNull TextView vipTvTitle,
            @NonNull ZYHorRecyclerView vipUnsubscribeRecycler) {
        this.rootView = rootView;
        this.homeLoadingProgress = homeLoadingProgress;
        this.homeVipRecycler = homeVipRecycler;
        this.ivSubscribedArrow = ivSubscribedArrow;
        this.ivVipBack = ivVipBack;
        this.layoutArrow = layoutArrow;
        this.layoutVipSubscribeOverdue = layoutVipSubscribeOverdue;
        this.layoutVipSubscribed = layoutVipSubscribed;
        this.layoutVipUnsubscribe = layoutVipUnsubscribe;
        this.mdProgress = mdProgress;
        this.nestedScroollView = nestedScroollView;
        this.paymentTypeId = paymentTypeId;
        this.storeLoadingError = storeLoadingError;
        this.tvEndDate = tvEndDate;
        this.tvOrderBtn = tvOrderBtn;
        this.tvVipNickname = tvVipNickname;
        this.tvVipRules = tvVipRules;
        this.tvVipSubscribedNickname = tvVipSubscribedNickname;
        this.tvVipTime = tvVipTime;
        this.userUnsubscribeMyAvatar = userUnsubscribeMyAvatar;
        this.userVipSubscribedAvatar = userVipSubscribedAvatar;
        this.vipInvalidContent = vipInvalidContent;
        this.vipRightContainer = vipRightContainer;
        this.vipRightSubscribedContainer = vipRightSubscribedContainer;
        this.vipTvTitle = vipTvTitle;
        this.vipUnsubscribeRecycler = vipUnsubscribeRecycler;
    }

    /**
     * Narrows ViewBinding's View return type to ZYShadowLinearLayout, so callers can use that
     * type's methods without a cast.
     */
    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no container. The inflater then has nothing to build layout params from, so
     * the root's layout_ attributes take effect only once the caller adds the view with params of
     * its own.
     */
    @NonNull
    public static VipHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because the attach
     * step calls parent.addView directly.
     */
    @NonNull
    public static VipHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while telling the inflater not to attach lets the parent create layout
        // params for the root. Attaching is done separately below, so the inflater returns this
        // layout's own root and not the parent, which is what bind and its cast need.
        View root = inflater.inflate(R.layout.vip_home_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipHomePageLayoutBinding bind(@NonNull View rootView) {
        // Each step records the name reported when its view is missing.
        String missingId;
        // The label lets any failed lookup jump past the constructor call straight to the throw
        // with one break; missingId then still holds the name set just before that lookup.
        missingId: {
            // Each name is assigned before its lookup, not after, so the value at the throw is the
            // view that failed. Example: if tv_end_date is absent, the twelve earlier lookups
            // succeed, missingId becomes "tvEndDate", the message reads "Missing required view
            // with ID: tvEndDate", and the twelve later views are never searched.
            missingId = "homeLoadingProgress";
            // findViewById searches rootView itself and its descendants, so the view only has to
            // exist somewhere in the inflated tree, at any depth.
            FrameLayout homeLoadingProgress = rootView.findViewById(R.id.home_loading_progress);
            if (homeLoadingProgress == null) {
                break missingId;
            }

            // A failure at this step is reported as "homeVipRecycleview", which follows the
            // resource ID home_vip_recycleview rather than the field name. Search for that
            // spelling when tracing this message.
            missingId = "homeVipRecycleview";
            StoreVerRecycleView homeVipRecycler = rootView.findViewById(R.id.home_vip_recycleview);
            if (homeVipRecycler == null) {
                break missingId;
            }

            missingId = "ivSubscribedArrow";
            ImageView ivSubscribedArrow = rootView.findViewById(R.id.iv_subscribed_arrow);
            if (ivSubscribedArrow == null) {
                break missingId;
            }

            missingId = "ivVipBack";
            ImageView ivVipBack = rootView.findViewById(R.id.iv_vip_back);
            if (ivVipBack == null) {
                break missingId;
            }

            missingId = "layoutArrow";
            LinearLayout layoutArrow = rootView.findViewById(R.id.layout_arrow);
            if (layoutArrow == null) {
                break missingId;
            }

            missingId = "layoutVipSubscribeOverdue";
            LinearLayout layoutVipSubscribeOverdue = rootView.findViewById(R.id.layout_vip_subscribe_overdue);
            if (layoutVipSubscribeOverdue == null) {
                break missingId;
            }

            missingId = "layoutVipSubscribed";
            LinearLayout layoutVipSubscribed = rootView.findViewById(R.id.layout_vip_subscribed);
            if (layoutVipSubscribed == null) {
                break missingId;
            }

            missingId = "layoutVipUnsubscribe";
            FrameLayout layoutVipUnsubscribe = rootView.findViewById(R.id.layout_vip_unsubscribe);
            if (layoutVipUnsubscribe == null) {
                break missingId;
            }

            missingId = "mdProgress";
            MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
            if (mdProgress == null) {
                break missingId;
            }

            missingId = "nestedScroollView";
            NestedScrollView nestedScroollView = rootView.findViewById(R.id.nested_scrooll_view);
            if (nestedScroollView == null) {
                break missingId;
            }

            missingId = "paymentTypeId";
            RechargeWayViewV2 paymentTypeId = rootView.findViewById(R.id.payment_type_id);
            if (paymentTypeId == null) {
                break missingId;
            }

            missingId = "storeLoadingError";
            ViewStub storeLoadingError = rootView.findViewById(R.id.store_loading_error);
            if (storeLoadingError == null) {
                break missingId;
            }

            missingId = "tvEndDate";
            TextView tvEndDate = rootView.findViewById(R.id.tv_end_date);
            if (tvEndDate == null) {
                break missingId;
            }

            missingId = "tvOrderBtn";
            TextView tvOrderBtn = rootView.findViewById(R.id.tv_order_btn);
            if (tvOrderBtn == null) {
                break missingId;
            }

            missingId = "tvVipNickname";
            TextView tvVipNickname = rootView.findViewById(R.id.tv_vip_nickname);
            if (tvVipNickname == null) {
                break missingId;
            }

            missingId = "tvVipRules";
            TextView tvVipRules = rootView.findViewById(R.id.tv_vip_rules);
            if (tvVipRules == null) {
                break missingId;
            }

            missingId = "tvVipSubscribedNickname";
            TextView tvVipSubscribedNickname = rootView.findViewById(R.id.tv_vip_subscribed_nickname);
            if (tvVipSubscribedNickname == null) {
                break missingId;
            }

            missingId = "tvVipTime";
            TextView tvVipTime = rootView.findViewById(R.id.tv_vip_time);
            if (tvVipTime == null) {
                break missingId;
            }

            missingId = "userUnsubscribeMyAvatar";
            SlideAccountView userUnsubscribeMyAvatar = rootView.findViewById(R.id.user_unsubscribe_my_avatar);
            if (userUnsubscribeMyAvatar == null) {
                break missingId;
            }

            missingId = "userVipSubscribedAvatar";
            SlideAccountView userVipSubscribedAvatar = rootView.findViewById(R.id.user_vip_subscribed_avatar);
            if (userVipSubscribedAvatar == null) {
                break missingId;
            }

            missingId = "vipInvalidContent";
            TextView vipInvalidContent = rootView.findViewById(R.id.vip_invalid_content);
            if (vipInvalidContent == null) {
                break missingId;
            }

            missingId = "vipRightContainer";
            ZYHorRecyclerView vipRightContainer = rootView.findViewById(R.id.vip_right_container);
            if (vipRightContainer == null) {
                break missingId;
            }

            missingId = "vipRightSubscribedContainer";
            RecyclerView vipRightSubscribedContainer = rootView.findViewById(R.id.vip_right_subscribed_container);
            if (vipRightSubscribedContainer == null) {
                break missingId;
            }

            missingId = "vipTvTitle";
            TextView vipTvTitle = rootView.findViewById(R.id.vip_tv_title);
            if (vipTvTitle == null) {
                break missingId;
            }

            missingId = "vipUnsubscribeRecycler";
            ZYHorRecyclerView vipUnsubscribeRecycler = rootView.findViewById(R.id.vip_unsubscribe_recycler);
            if (vipUnsubscribeRecycler == null) {
                break missingId;
            }

            // Reached only when all twenty-five lookups returned non-null. The root cast happens
            // here, after the lookups, so a wrong root type surfaces as ClassCastException rather
            // than as the missing-view message.
            return new VipHomePageLayoutBinding((ZYShadowLinearLayout) rootView,
                    homeLoadingProgress, homeVipRecycler, ivSubscribedArrow, ivVipBack, layoutArrow,
                    layoutVipSubscribeOverdue, layoutVipSubscribed, layoutVipUnsubscribe,
                    mdProgress, nestedScroollView, paymentTypeId, storeLoadingError, tvEndDate,
                    tvOrderBtn, tvVipNickname, tvVipRules, tvVipSubscribedNickname, tvVipTime,
                    userUnsubscribeMyAvatar, userVipSubscribedAvatar, vipInvalidContent,
                    vipRightContainer, vipRightSubscribedContainer, vipTvTitle,
                    vipUnsubscribeRecycler);
        }
        // Reached only through a break. Throwing instead of returning null keeps bind's @NonNull
        // result always a complete binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
