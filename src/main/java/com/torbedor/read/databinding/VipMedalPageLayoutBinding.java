/*
 * Binds the vip_medal_page_layout resource. The inflate methods create the tree and pass it to
 * bind, which looks up the single required title bar by ID and wraps it together with the root. If
 * the title bar is absent, bind throws a NullPointerException naming "vipPublicTitleBar" instead
 * of returning.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class VipMedalPageLayoutBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final ZYTitleBar vipPublicTitleBar;

    public VipMedalPageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
            @NonNull ZYTitleBar vipPublicTitleBar) {
        this.rootView = rootView;
        this.vipPublicTitleBar = vipPublicTitleBar;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipMedalPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipMedalPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be built for the root; attaching stays a
        // separate step. attachToParent true with a null parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.vip_medal_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipMedalPageLayoutBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "vipPublicTitleBar";
            ZYTitleBar vipPublicTitleBar = rootView.findViewById(R.id.vip_public_title_bar);
            if (vipPublicTitleBar == null) {
                break missingId;
            }

            // The root must be a ZYShadowLinearLayout; any other root type throws
            // ClassCastException at this cast.
            return new VipMedalPageLayoutBinding((ZYShadowLinearLayout) rootView, vipPublicTitleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
