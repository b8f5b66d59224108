/*
 * Binds sixteen child views of the recharge_vip_in_read_view layout to final typed fields, with
 * the container that received the layout as root. inflate adds the layout's views straight into
 * the given parent and then calls bind on that parent, so the lookups search every child of the
 * parent, not only the views just added. bind resolves each id in a fixed order and builds the
 * holder only when all are found; the first absent id stops the search with a NullPointerException
 * that names it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargeWayViewV2;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;

public final class RechargeVipInReadViewBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever container was passed to inflate or bind; bind
     * never casts it.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatButton btnAction;

    @NonNull
    public final AppCompatImageView ivLock;

    /**
     * Found by R.id.payment_type_id; the field name differs from the id, and a missing view is
     * reported by the id-based name paymentTypeId.
     */
    @NonNull
    public final RechargeWayViewV2 paymentTypeView;

    @NonNull
    public final Space spaceView;

    @NonNull
    public final AppCompatTextView tvNetError;

    /**
     * vMask0, vMask1 and vMaskNight are typed as View, so bind accepts a view of any class under
     * their ids.
     */
    @NonNull
    public final View vMask0;

    @NonNull
    public final View vMask1;

    @NonNull
    public final View vMaskNight;

    @NonNull
    public final NestedScrollViewWithMaxHeight vipContentScroll;

    @NonNull
    public final ConstraintLayout vipContentView;

    /**
     * Found by R.id.vip_expire_id; like the other vip_ views, a miss is reported as vipExpireId
     * rather than by this field name.
     */
    @NonNull
    public final AppCompatTextView expireView;

    /**
     * Found by R.id.vip_recycle and reported as vipRecycle when absent.
     */
    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final LinearLayoutCompat rightContentsLayout;

    @NonNull
    public final AppCompatTextView rightTitleView;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatImageView titleIconView;

    /**
     * Stores the references as given without checking them; only bind guarantees that every one is
     * non-null.
     */
    public RechargeVipInReadViewBinding(@NonNull View rootView, @NonNull AppCompatButton btnAction,
                                        @NonNull AppCompatImageView ivLock, @NonNull RechargeWayViewV2 paymentTypeView,
                                        @NonNull Space spaceView, @NonNull AppCompatTextView tvNetError, @NonNull View vMask0,
                                        @NonNull View vMask1, @NonNull View vMaskNight, @NonNull NestedScrollViewWithMaxHeight vipContentScroll,
                                        @NonNull ConstraintLayout vipContentView, @NonNull AppCompatTextView expireView,
                                        @NonNull RecyclerView recycleView, @NonNull LinearLayoutCompat rightContentsLayout,
                                        @NonNull AppCompatTextView rightTitleView, @NonNull AppCompatTextView titleView,
                                        @NonNull AppCompatImageView titleIconView) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.ivLock = ivLock;
        this.paymentTypeView = paymentTypeView;
        this.spaceView = spaceView;
        this.tvNetError = tvNetError;
        this.vMask0 = vMask0;
        this.vMask1 = vMask1;
        this.vMaskNight = vMaskNight;
        this.vipContentScroll = vipContentScroll;
        this.vipContentView = vipContentView;
        this.expireView = expireView;
        this.recycleView = recycleView;
        this.rightContentsLayout = rightContentsLayout;
        this.rightTitleView = rightTitleView;
        this.titleView = titleView;
        this.titleIconView = titleIconView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent: this layout is always added into an existing
     * container.
     */
    @NonNull
    public static RechargeVipInReadViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {
        // Checks the @NonNull parent at runtime, failing with the message "parent" before any
        // inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so no addView call
        // follows.
        inflater.inflate(R.layout.recharge_vip_in_read_view, parent);
        // bind runs on parent rather than on an inflated child, so the returned root is the
        // caller's container and the search covers views that were already in it.
        return bind(parent);
    }

    @NonNull
    public static RechargeVipInReadViewBinding bind(@NonNull View rootView) {

        String missingId;
        // Each lookup runs only after the previous id was found; the nesting order is the order in
        // which absent ids are detected.
        AppCompatButton btnAction = rootView.findViewById(R.id.btn_action);
        if (btnAction == null) {
            missingId = "btnAction";
        } else {
            AppCompatImageView ivLock = rootView.findViewById(R.id.iv_lock);
            if (ivLock == null) {
                missingId = "ivLock";
            } else {
                // The assignment casts the found view, so a view of another class under this id
                // throws ClassCastException instead of yielding null.
                RechargeWayViewV2 paymentTypeView = rootView.findViewById(R.id.payment_type_id);
                if (paymentTypeView == null) {
                    // Example: a layout without payment_type_id produces "Missing required view
                    // with ID: paymentTypeId".
                    missingId = "paymentTypeId";
                } else {
                    Space spaceView = rootView.findViewById(R.id.space_id);
                    if (spaceView == null) {
                        missingId = "spaceId";
                    } else {
                        AppCompatTextView tvNetError = rootView.findViewById(R.id.tv_net_error);
                        if (tvNetError == null) {
                            missingId = "tvNetError";
                        } else {
                            View vMask0 = rootView.findViewById(R.id.v_mask_0);
                            if (vMask0 == null) {
                                missingId = "vMask0";
                            } else {
                                View vMask1 = rootView.findViewById(R.id.v_mask_1);
                                if (vMask1 == null) {
                                    missingId = "vMask1";
                                } else {
                                    View vMaskNight = rootView.findViewById(R.id.v_mask_night);
                                    if (vMaskNight == null) {
                                        missingId = "vMaskNight";
                                    } else {
                                        // Only the presence and class of the view under
                                        // vip_content_scroll are checked here.
                                        NestedScrollViewWithMaxHeight vipContentScroll =
                                                rootView.findViewById(R.id.vip_content_scroll);
                                        if (vipContentScroll == null) {
                                            missingId = "vipContentScroll";
                                        } else {
                                            ConstraintLayout vipContentView =
                                                    rootView.findViewById(R.id.vip_content_view);
                                            if (vipContentView == null) {
                                                missingId = "vipContentView";
                                            } else {
                                                AppCompatTextView expireView =
                                                        rootView.findViewById(R.id.vip_expire_id);
                                                if (expireView == null) {
                                                    // Reported by the id name vipExpireId, not by the
                                                    // field name expireView.
                                                    missingId = "vipExpireId";
                                                } else {
                                                    RecyclerView recycleView =
                                                            rootView.findViewById(R.id.vip_recycle);
                                                    if (recycleView == null) {
                                                        missingId = "vipRecycle";
                                                    } else {
                                                        LinearLayoutCompat rightContentsLayout =
                                                                rootView.findViewById(R.id.vip_right_contents);
                                                        if (rightContentsLayout == null) {
                                                            missingId = "vipRightContents";
                                                        } else {
                                                            AppCompatTextView rightTitleView =
                                                                    rootView.findViewById(R.id.vip_right_title);
                                                            if (rightTitleView == null) {
                                                                missingId = "vipRightTitle";
                                                            } else {
                                                                AppCompatTextView titleView =
                                                                        rootView.findViewById(R.id.vip_title);
                                                                if (titleView == null) {
                                                                    missingId = "vipTitle";
                                                                } else {
                                                                    AppCompatImageView titleIconView =
                                                                            rootView.findViewById(R.id.vip_title_icon);
                                                                    if (titleIconView == null) {
                                                                        missingId = "vipTitleIcon";
                                                                    } else {
                                                                        // Reached only when all sixteen lookups succeeded,
                                                                        // so every field of the new holder is non-null.
                                                                        return new RechargeVipInReadViewBinding(rootView, btnAction,
                                                                                ivLock, paymentTypeView, spaceView, tvNetError, vMask0, vMask1,
                                                                                vMaskNight, vipContentScroll, vipContentView, expireView,
                                                                                recycleView, rightContentsLayout, rightTitleView, titleView,
                                                                                titleIconView);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check assigns missingId and the only success path returns, so missingId is
        // always set when control reaches this throw.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
