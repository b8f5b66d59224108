/*
 * Inflates the home_welfare_item_earn_voucher_item_sign layout and exposes its ConstraintLayout
 * root plus three children: the ShapeableImageView ivCover, the AppCompatTextView tvAction and a
 * plain View, vCircle. The inflate overloads delegate to bind, which looks the children up in that
 * order and stops at the first absent one with a NullPointerException naming it. Callers that
 * already hold an inflated root can call bind directly.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class HomeWelfareItemEarnVoucherItemSignBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final AppCompatTextView tvAction;

    @NonNull
    public final View vCircle;

    public HomeWelfareItemEarnVoucherItemSignBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView tvAction,
                                                @NonNull View vCircle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvAction = tvAction;
        this.vCircle = vCircle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeWelfareItemEarnVoucherItemSignBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeWelfareItemEarnVoucherItemSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_welfare_item_earn_voucher_item_sign, parent, false);
        // A true attachToParent requires a non-null parent; the inflater itself is never asked to
        // attach, so the root is added exactly once.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeWelfareItemEarnVoucherItemSignBinding bind(@NonNull View rootView) {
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

            // The message carries the field name, not the resource name, so a missing
            // R.id.tv_action is reported as tvAction.
            id = R.id.tv_action;
            missingId = "tvAction";
            AppCompatTextView tvAction = rootView.findViewById(id);
            if (tvAction == null) {
                break missingId;
            }

            id = R.id.v_circle;
            missingId = "vCircle";
            View vCircle = rootView.findViewById(id);
            if (vCircle == null) {
                break missingId;
            }

            // rootView is cast unchecked, so a layout whose root is not a ConstraintLayout fails
            // here with ClassCastException after all lookups succeed.
            return new HomeWelfareItemEarnVoucherItemSignBinding((ConstraintLayout) rootView, ivCover, tvAction, vCircle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
