/*
 * Holds nine child views of the recharge_vip_invalid_in_read_view layout in final fields, with the
 * container that received the layout as root. inflate adds the layout into the given parent and
 * binds against that same parent. bind resolves each id in field order and either returns a holder
 * whose references are all non-null or throws a NullPointerException naming the first absent id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.view.NestedScrollViewWithMaxHeight;

public final class RechargeVipInvalidInReadViewBinding implements ViewBinding {
    /**
     * Whatever view is passed to bind becomes the root; it is stored without a cast.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView ivLock;

    /**
     * Found by R.id.space_id; a miss is reported as spaceId, not by this field name.
     */
    @NonNull
    public final Space spaceView;

    /**
     * vMask0, vMask1 and vMaskNight are plain View, so any view class under those ids is accepted.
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

    @NonNull
    public final AppCompatTextView vipInvalidContent;

    @NonNull
    public final AppCompatTextView vipTitle;

    /**
     * Stores the given references unchecked; only bind verifies that each is present.
     */
    public RechargeVipInvalidInReadViewBinding(@NonNull View rootView,
                                               @NonNull AppCompatImageView ivLock, @NonNull Space spaceView, @NonNull View vMask0,
                                               @NonNull View vMask1, @NonNull View vMaskNight,
                                               @NonNull NestedScrollViewWithMaxHeight vipContentScroll,
                                               @NonNull ConstraintLayout vipContentView,
                                               @NonNull AppCompatTextView vipInvalidContent,
                                               @NonNull AppCompatTextView vipTitle) {
        this.rootView = rootView;
        this.ivLock = ivLock;
        this.spaceView = spaceView;
        this.vMask0 = vMask0;
        this.vMask1 = vMask1;
        this.vMaskNight = vMaskNight;
        this.vipContentScroll = vipContentScroll;
        this.vipContentView = vipContentView;
        this.vipInvalidContent = vipInvalidContent;
        this.vipTitle = vipTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeVipInvalidInReadViewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup parent) {
        // Runtime guard for the @NonNull parent; a null parent fails with the message "parent"
        // before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent, so no separate addView is needed.
        inflater.inflate(R.layout.recharge_vip_invalid_in_read_view, parent);
        // Binding against parent makes it the root and lets the lookups search all of its
        // children, including any that existed before this call.
        return bind(parent);
    }

    @NonNull
    public static RechargeVipInvalidInReadViewBinding bind(@NonNull View rootView) {

        String missingId;
        // Lookups run in field order; a later id is searched only after every earlier one was
        // found.
        AppCompatImageView ivLock = rootView.findViewById(R.id.iv_lock);
        if (ivLock == null) {
            missingId = "ivLock";
        } else {
            // Example: if space_id is absent, the message is "Missing required view with ID:
            // spaceId" and the mask views are never looked up.
            Space spaceView = rootView.findViewById(R.id.space_id);
            if (spaceView == null) {
                missingId = "spaceId";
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
                                    AppCompatTextView vipInvalidContent =
                                            rootView.findViewById(R.id.vip_invalid_content);
                                    if (vipInvalidContent == null) {
                                        missingId = "vipInvalidContent";
                                    } else {
                                        AppCompatTextView vipTitle = rootView.findViewById(R.id.vip_title);
                                        if (vipTitle == null) {
                                            missingId = "vipTitle";
                                        } else {
                                            // Reached only when all nine lookups succeeded.
                                            return new RechargeVipInvalidInReadViewBinding(rootView, ivLock, spaceView,
                                                    vMask0, vMask1, vMaskNight, vipContentScroll, vipContentView,
                                                    vipInvalidContent, vipTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch sets missingId and success returns, so missingId is always assigned
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
