/*
 * Binds the vip_free_book_page_layout hierarchy, rooted in a ZYShadowLinearLayout, to a text view
 * labelled by its vip_go_book_store ID and a ZYTitleBar. Both inflate overloads inflate the layout
 * and pass its root to bind. bind checks the two views in order and builds the binding only when
 * both are present.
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

public final class VipFreeBookPageLayoutBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final TextView goBookStoreView;

    @NonNull
    public final ZYTitleBar publicTitleBar;

    public VipFreeBookPageLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
                                        @NonNull TextView goBookStoreView,
                                        @NonNull ZYTitleBar publicTitleBar) {
        this.rootView = rootView;
        this.goBookStoreView = goBookStoreView;
        this.publicTitleBar = publicTitleBar;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipFreeBookPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the returned root is detached and carries no
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipFreeBookPageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflation never attaches on its own; the parent only supplies layout parameters, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.vip_free_book_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipFreeBookPageLayoutBinding bind(@NonNull View rootView) {
        // The name of the view being looked up is reported if it is missing.
        String missingName;
        // The text view is checked before the title bar, so if both are absent only vipGoBookStore
        // is reported; if only the title bar is absent, the message ends in vipPublicTitleBar.
        missingId: {
            missingName = "vipGoBookStore";
            TextView goBookStoreView = rootView.findViewById(R.id.vip_go_book_store);
            if (goBookStoreView == null) {
                break missingId;
            }

            missingName = "vipPublicTitleBar";
            ZYTitleBar publicTitleBar = rootView.findViewById(R.id.vip_public_title_bar);
            if (publicTitleBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ZYShadowLinearLayout.
            return new VipFreeBookPageLayoutBinding((ZYShadowLinearLayout) rootView, goBookStoreView, publicTitleBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
