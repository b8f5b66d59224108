/*
 * Binds the vip_vouchers_page_layout resource, a ZYShadowLinearLayout root holding a TextView and
 * a ZYTitleBar. Both inflate overloads end in bind, which finds the two views by ID. It returns an
 * instance holding them together with the root, or throws a NullPointerException naming the first
 * absent view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class VipVouchersPageLayoutBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final TextView vipGetVouchersBtn;

    /**
     * Found through the same resource ID, vip_public_title_bar, that VipMedalPageLayoutBinding
     * uses, so both layouts expose their title bar under one field name.
     */
    @NonNull
    public final ZYTitleBar vipPublicTitleBar;

    public VipVouchersPageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull TextView vipGetVouchersBtn, @NonNull ZYTitleBar vipPublicTitleBar) {
        this.rootView = rootView;
        this.vipGetVouchersBtn = vipGetVouchersBtn;
        this.vipPublicTitleBar = vipPublicTitleBar;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipVouchersPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipVouchersPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot false keeps the layout's own root as the returned view for bind.
        // The optional attach follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.vip_vouchers_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipVouchersPageLayoutBinding bind(@NonNull View rootView) {
        // Each step records the name reported when its view is missing.
        String missingId;
        // The button is checked before the title bar, so a tree missing both reports only
        // "vipGetVouchersBtn".
        missingId: {
            missingId = "vipGetVouchersBtn";
            TextView vipGetVouchersBtn = rootView.findViewById(R.id.vip_get_vouchers_btn);
            if (vipGetVouchersBtn == null) {
                break missingId;
            }

            missingId = "vipPublicTitleBar";
            ZYTitleBar vipPublicTitleBar = rootView.findViewById(R.id.vip_public_title_bar);
            if (vipPublicTitleBar == null) {
                break missingId;
            }

            // A root that is not a ZYShadowLinearLayout fails this cast with ClassCastException
            // after both lookups pass.
            return new VipVouchersPageLayoutBinding((ZYShadowLinearLayout) rootView,
                    vipGetVouchersBtn, vipPublicTitleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
