/*
 * Inflates the home_welfare_item_earn_voucher_item layout and keeps typed references to its
 * ConstraintLayout root and to ivCover, a ShapeableImageView inside it. Both inflate overloads end
 * in bind, which looks ivCover up by ID and throws a NullPointerException naming it when it is
 * absent, so an instance returned by inflate or bind holds non-null views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class HomeWelfareItemEarnVoucherItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivCover;

    public HomeWelfareItemEarnVoucherItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivCover) {
        this.rootView = rootView;
        this.ivCover = ivCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeWelfareItemEarnVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams from its layout attributes until some
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeWelfareItemEarnVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams for the root while still
        // returning the root itself rather than parent, which bind needs; attaching is then done
        // by hand just below.
        View root = inflater.inflate(R.layout.home_welfare_item_earn_voucher_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeWelfareItemEarnVoucherItemBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.ivCover;
            missingId = "ivCover";
            ShapeableImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            return new HomeWelfareItemEarnVoucherItemBinding((ConstraintLayout) rootView, ivCover);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
