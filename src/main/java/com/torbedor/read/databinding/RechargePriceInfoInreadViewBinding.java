/*
 * Holds typed references to the views of the recharge_price_info_inread_view layout: an image
 * view, a RechargePriceInfoView, a Space and three plain View elements. A binding is built either
 * through inflate, which creates the layout and passes its root to bind, or through bind alone on
 * a tree inflated elsewhere. bind checks each id in turn and fails on the first one that is
 * missing. The resulting fields are final and non-null for the life of the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;
import com.torbedor.read.kt.topup.view.RechargePriceInfoView;

public final class RechargePriceInfoInreadViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivLock;

    @NonNull
    public final RechargePriceInfoView rechargeView;

    /**
     * This Space comes from androidx.legacy.widget, so a layout that places a different Space
     * class at space_id fails the typed assignment in bind.
     */
    @NonNull
    public final Space spaceId;

    /**
     * The three mask views are typed as plain View, so any widget class at their ids passes the
     * lookup in bind.
     */
    @NonNull
    public final View vMask0;

    @NonNull
    public final View vMask1;

    @NonNull
    public final View vMaskNight;

    public RechargePriceInfoInreadViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLock,
            @NonNull RechargePriceInfoView rechargeView, @NonNull Space spaceId, @NonNull View vMask0,
            @NonNull View vMask1, @NonNull View vMaskNight) {
        this.rootView = rootView;
        this.ivLock = ivLock;
        this.rechargeView = rechargeView;
        this.spaceId = spaceId;
        this.vMask0 = vMask0;
        this.vMask1 = vMask1;
        this.vMaskNight = vMaskNight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargePriceInfoInreadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargePriceInfoInreadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recharge_price_info_inread_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargePriceInfoInreadViewBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup so a failed lookup can be reported.
        String missingId;
        // Lookups run in field order, and the first null breaks to the throw. For instance, with
        // v_mask_0 absent, missingId is "vMask0" and the message reads "Missing required view with
        // ID: vMask0".
        missingId: {
            missingId = "ivLock";
            AppCompatImageView ivLock = rootView.findViewById(R.id.iv_lock);
            if (ivLock == null) {
                break missingId;
            }

            missingId = "rechargeView";
            RechargePriceInfoView rechargeView = rootView.findViewById(R.id.recharge_view);
            if (rechargeView == null) {
                break missingId;
            }

            missingId = "spaceId";
            Space spaceId = rootView.findViewById(R.id.space_id);
            if (spaceId == null) {
                break missingId;
            }

            missingId = "vMask0";
            View vMask0 = rootView.findViewById(R.id.v_mask_0);
            if (vMask0 == null) {
                break missingId;
            }

            missingId = "vMask1";
            View vMask1 = rootView.findViewById(R.id.v_mask_1);
            if (vMask1 == null) {
                break missingId;
            }

            missingId = "vMaskNight";
            View vMaskNight = rootView.findViewById(R.id.v_mask_night);
            if (vMaskNight == null) {
                break missingId;
            }

            // Reached only when all six lookups have returned a view.
            return new RechargePriceInfoInreadViewBinding((ConstraintLayout) rootView, ivLock, rechargeView, spaceId,
                    vMask0, vMask1, vMaskNight);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
