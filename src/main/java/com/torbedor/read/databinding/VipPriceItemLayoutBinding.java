/*
 * Binds the vip_price_item_layout resource, a BottomLineLinearLayout root holding two text views.
 * Inflation goes through bind, which checks both text views in order and builds an instance only
 * when both exist. Otherwise it throws a NullPointerException naming the first view that is
 * missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class VipPriceItemLayoutBinding implements ViewBinding {
    @NonNull
    public final BottomLineLinearLayout rootView;

    @NonNull
    public final TextView vipGiftText;

    @NonNull
    public final TextView vipPriceText;

    public VipPriceItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
            @NonNull TextView vipGiftText, @NonNull TextView vipPriceText) {
        this.rootView = rootView;
        this.vipGiftText = vipGiftText;
        this.vipPriceText = vipPriceText;
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipPriceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the item's own root, which
        // bind requires. When attachToParent is true, parent must not be null, or the addView call
        // throws.
        View root = inflater.inflate(R.layout.vip_price_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipPriceItemLayoutBinding bind(@NonNull View rootView) {
        // Each step records the name reported when its view is missing.
        String missingId;
        // If vip_gift_text is absent, the message names "vipGiftText" and vip_price_text is never
        // searched. If only vip_price_text is absent, missingId has already moved on to
        // "vipPriceText".
        missingId: {
            missingId = "vipGiftText";
            TextView vipGiftText = rootView.findViewById(R.id.vip_gift_text);
            if (vipGiftText == null) {
                break missingId;
            }

            missingId = "vipPriceText";
            TextView vipPriceText = rootView.findViewById(R.id.vip_price_text);
            if (vipPriceText == null) {
                break missingId;
            }

            // The cast requires the layout's outermost element to be a BottomLineLinearLayout; any
            // other type throws ClassCastException here.
            return new VipPriceItemLayoutBinding((BottomLineLinearLayout) rootView, vipGiftText,
                    vipPriceText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
