/*
 * Binds four AppCompatTextView children of the recharge_vip_item_in_read_3 layout into final
 * fields, using as root the container the layout was inflated into. inflate adds the layout into
 * that parent and binds against it, and bind checks the ids in order, throwing a
 * NullPointerException for the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeVipItemInRead3Binding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView ivoucherGetTip;

    @NonNull
    public final AppCompatTextView ivoucherPrice;

    @NonNull
    public final AppCompatTextView ivoucherTitle;

    /**
     * Unlike the field of the same name in RechargeVipItemInRead2Binding, this one requires an
     * AppCompatTextView, so a plain TextView under tv_tag throws ClassCastException during lookup.
     */
    @NonNull
    public final AppCompatTextView tvTag;

    /**
     * Stores the given references unchecked; only bind verifies that each is present.
     */
    public RechargeVipItemInRead3Binding(@NonNull View rootView,
                                         @NonNull AppCompatTextView ivoucherGetTip,
                                         @NonNull AppCompatTextView ivoucherPrice,
                                         @NonNull AppCompatTextView ivoucherTitle,
                                         @NonNull AppCompatTextView tvTag) {
        this.rootView = rootView;
        this.ivoucherGetTip = ivoucherGetTip;
        this.ivoucherPrice = ivoucherPrice;
        this.ivoucherTitle = ivoucherTitle;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeVipItemInRead3Binding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        // Runtime guard for the @NonNull parent: a null parent fails with the message "parent"
        // before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so no addView follows.
        inflater.inflate(R.layout.recharge_vip_item_in_read_3, parent);
        // The binding's root is the caller's container, and the lookups cover all of its children.
        return bind(parent);
    }

    @NonNull
    public static RechargeVipItemInRead3Binding bind(@NonNull View rootView) {

        String missingId;
        // Checks follow the order get tip, price, title, tag; each runs only after the previous
        // one succeeded.
        AppCompatTextView ivoucherGetTip = rootView.findViewById(R.id.ivoucher_get_tip);
        if (ivoucherGetTip == null) {
            missingId = "ivoucherGetTip";
        } else {
            AppCompatTextView ivoucherPrice = rootView.findViewById(R.id.ivoucher_price);
            if (ivoucherPrice == null) {
                missingId = "ivoucherPrice";
            } else {
                AppCompatTextView ivoucherTitle =
                        rootView.findViewById(R.id.ivoucher_title);
                if (ivoucherTitle == null) {
                    missingId = "ivoucherTitle";
                } else {
                    AppCompatTextView tvTag = rootView.findViewById(R.id.tv_tag);
                    if (tvTag == null) {
                        missingId = "tvTag";
                    } else {
                        // Reached only when all four views were found.
                        return new RechargeVipItemInRead3Binding(rootView, ivoucherGetTip, ivoucherPrice,
                                ivoucherTitle, tvTag);
                    }
                }
            }
        }
        // Example: a layout missing tv_tag yields "Missing required view with ID: tvTag".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
