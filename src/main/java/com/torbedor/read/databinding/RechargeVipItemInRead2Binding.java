/*
 * Binds four text views of the recharge_vip_item_in_read_2 layout into final fields, using as root
 * the container the layout was inflated into. inflate adds the layout into that parent and binds
 * against it, and bind checks the ids in order, throwing a NullPointerException for the first one
 * absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeVipItemInRead2Binding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView ivoucherGetTip;

    @NonNull
    public final AppCompatTextView ivoucherPrice;

    @NonNull
    public final AppCompatTextView ivoucherTitle;

    /**
     * Declared as plain TextView, unlike the three AppCompatTextView fields, so any TextView under
     * tv_tag is accepted.
     */
    @NonNull
    public final TextView tvTag;

    /**
     * Stores the given references unchecked; only bind verifies that each is present.
     */
    public RechargeVipItemInRead2Binding(@NonNull View rootView,
                                         @NonNull AppCompatTextView ivoucherGetTip,
                                         @NonNull AppCompatTextView ivoucherPrice,
                                         @NonNull AppCompatTextView ivoucherTitle,
                                         @NonNull TextView tvTag) {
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
    public static RechargeVipItemInRead2Binding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        // Runtime guard for the @NonNull parent: a null parent fails with the message "parent"
        // before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so no addView follows.
        inflater.inflate(R.layout.recharge_vip_item_in_read_2, parent);
        // The binding's root is the caller's container, and the lookups cover all of its children.
        return bind(parent);
    }

    @NonNull
    public static RechargeVipItemInRead2Binding bind(@NonNull View rootView) {

        String missingId;
        // Checks follow the order get tip, price, title, tag, and that order decides which name is
        // reported.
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
                    TextView tvTag = rootView.findViewById(R.id.tv_tag);
                    if (tvTag == null) {
                        missingId = "tvTag";
                    } else {
                        // Reached only when all four views were found.
                        return new RechargeVipItemInRead2Binding(rootView, ivoucherGetTip, ivoucherPrice,
                                ivoucherTitle, tvTag);
                    }
                }
            }
        }
        // Example: a layout missing ivoucher_price yields "Missing required view with ID:
        // ivoucherPrice".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
