/*
 * Holds a ConstraintLayout root and three AppCompatTextView children of the
 * recharge_vip_item_in_read layout. Both inflate overloads build the tree without attaching it and
 * pass it to bind, which finds the children by id in order and returns the holder or throws on the
 * first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeVipItemInReadBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView ivoucherPrice;

    @NonNull
    public final AppCompatTextView ivoucherTip;

    @NonNull
    public final AppCompatTextView tvTag;

    public RechargeVipItemInReadBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatTextView ivoucherPrice,
                                        @NonNull AppCompatTextView ivoucherTip,
                                        @NonNull AppCompatTextView tvTag) {
        this.rootView = rootView;
        this.ivoucherPrice = ivoucherPrice;
        this.ivoucherTip = ivoucherTip;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeVipItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeVipItemInReadBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false and attaching happens by hand below, so parent only
        // supplies layout params; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.recharge_vip_item_in_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds against the inflated root, not the parent, so only views from this layout are
        // searched.
        return bind(root);
    }

    @NonNull
    public static RechargeVipItemInReadBinding bind(@NonNull View rootView) {

        String missingId;
        // Checks follow the order price, tip, tag, and that order decides which name the exception
        // reports.
        AppCompatTextView ivoucherPrice = rootView.findViewById(R.id.ivoucher_price);
        if (ivoucherPrice == null) {
            missingId = "ivoucherPrice";
        } else {
            AppCompatTextView ivoucherTip = rootView.findViewById(R.id.ivoucher_tip);
            if (ivoucherTip == null) {
                missingId = "ivoucherTip";
            } else {
                AppCompatTextView tvTag = rootView.findViewById(R.id.tv_tag);
                if (tvTag == null) {
                    missingId = "tvTag";
                } else {
                    // The root cast requires a ConstraintLayout; any other root type throws
                    // ClassCastException.
                    return new RechargeVipItemInReadBinding((ConstraintLayout) rootView,
                            ivoucherPrice, ivoucherTip, tvTag);
                }
            }
        }
        // Example: a layout missing ivoucher_tip yields "Missing required view with ID:
        // ivoucherTip".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
