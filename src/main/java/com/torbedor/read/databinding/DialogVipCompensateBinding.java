/*
 * Holds references to the seven required child views of the dialog_vip_compensate tree, whose root
 * is a LinearLayout. The inflate overloads inflate that layout, attach it to a parent only on
 * request, and delegate to bind. bind walks the ids in a fixed order, stops at the first one
 * absent and throws a NullPointerException naming it; otherwise it builds the binding with the
 * given view as root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogVipCompensateBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    /**
     * A LinearLayout found by the layout id below the root; it is distinct from root unless the
     * root view itself carries that id, since findViewById also checks the view it is called on.
     */
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final ConstraintLayout layoutMid;
    @NonNull
    public final TextView tvBtn;
    @NonNull
    public final TextView tvDateValid;
    @NonNull
    public final TextView tvVouchers;
    @NonNull
    public final TextView vipCompensateContent;
    @NonNull
    public final TextView vipCompensateContent1;

    public DialogVipCompensateBinding(@NonNull LinearLayout root, @NonNull LinearLayout layout, @NonNull ConstraintLayout layoutMid, @NonNull TextView tvBtn, @NonNull TextView tvDateValid, @NonNull TextView tvVouchers, @NonNull TextView vipCompensateContent, @NonNull TextView vipCompensateContent1) {
        this.root = root;
        this.layout = layout;
        this.layoutMid = layoutMid;
        this.tvBtn = tvBtn;
        this.tvDateValid = tvDateValid;
        this.tvVouchers = tvVouchers;
        this.vipCompensateContent = vipCompensateContent;
        this.vipCompensateContent1 = vipCompensateContent1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogVipCompensateBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false, so the inflated root gets no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipCompensateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the new root; a true attachToParent
        // then needs a non-null parent or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_vip_compensate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipCompensateBinding bind(@NonNull View rootView) {
        // Each lookup records the name of its view, reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.layout;
            missingId = "layout";
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout_mid;
            missingId = "layoutMid";
            // Cast to ConstraintLayout on assignment, so a differently typed view under this id
            // throws ClassCastException instead of the missing-view error.
            ConstraintLayout layoutMid = rootView.findViewById(id);
            if (layoutMid == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            missingId = "tvBtn";
            TextView tvBtn = rootView.findViewById(id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_date_valid;
            missingId = "tvDateValid";
            TextView tvDateValid = rootView.findViewById(id);
            if (tvDateValid == null) {
                break missingId;
            }

            id = R.id.tv_vouchers;
            missingId = "tvVouchers";
            TextView tvVouchers = rootView.findViewById(id);
            if (tvVouchers == null) {
                break missingId;
            }

            id = R.id.vip_compensate_content;
            missingId = "vipCompensateContent";
            TextView vipCompensateContent = rootView.findViewById(id);
            if (vipCompensateContent == null) {
                break missingId;
            }

            id = R.id.vip_compensate_content1;
            missingId = "vipCompensateContent1";
            // Last lookup: if both tv_vouchers and vip_compensate_content1 were absent, only
            // tvVouchers would be reported, because the chain stops at the first miss.
            TextView vipCompensateContent1 = rootView.findViewById(id);
            if (vipCompensateContent1 == null) {
                break missingId;
            }

            // The root is the bind argument cast to LinearLayout, reached only after all seven
            // lookups returned non-null.
            return new DialogVipCompensateBinding((LinearLayout) rootView, layout, layoutMid, tvBtn,
                    tvDateValid, tvVouchers, vipCompensateContent, vipCompensateContent1);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
