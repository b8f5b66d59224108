/*
 * Holds references to the five required child views of the dialog_vip_renewal_failed tree and to
 * its LinearLayout root. An inflate overload builds the tree and passes it to bind, or bind is
 * called on a tree built elsewhere. bind resolves each id in order and throws a
 * NullPointerException naming the first absent view, so a returned binding has every field
 * non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogVipRenewalFailedBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView tvBtn;
    @NonNull
    public final TextView tvRenewTitle;
    @NonNull
    public final TextView vipInvalidContent;

    public DialogVipRenewalFailedBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose, @NonNull LinearLayout layout, @NonNull TextView tvBtn, @NonNull TextView tvRenewTitle, @NonNull TextView vipInvalidContent) {
        this.root = root;
        this.ivClose = ivClose;
        this.layout = layout;
        this.tvBtn = tvBtn;
        this.tvRenewTitle = tvRenewTitle;
        this.vipInvalidContent = vipInvalidContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogVipRenewalFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipRenewalFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the new root itself; attaching then happens by hand,
        // which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_vip_renewal_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipRenewalFailedBinding bind(@NonNull View rootView) {
        // Each lookup records the name of its view, reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            // The fully qualified R names the same class as the imported R, so this id comes from
            // the same generated resource set as the rest.
            id = com.torbedor.read.R.id.iv_close;
            missingId = "ivClose";
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layout;
            missingId = "layout";
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            missingId = "tvBtn";
            TextView tvBtn = rootView.findViewById(id);
            if (tvBtn == null) {
                break missingId;
            }

            // Here the tv_renew_title view is taken as a TextView; a view of another class under
            // that id throws ClassCastException on this assignment.
            id = R.id.tv_renew_title;
            missingId = "tvRenewTitle";
            TextView tvRenewTitle = rootView.findViewById(id);
            if (tvRenewTitle == null) {
                break missingId;
            }

            id = R.id.vip_invalid_content;
            missingId = "vipInvalidContent";
            TextView vipInvalidContent = rootView.findViewById(id);
            if (vipInvalidContent == null) {
                break missingId;
            }

            // Runs only when all five lookups succeed; for example, if only vip_invalid_content
            // were missing, control would break out instead and report vipInvalidContent.
            return new DialogVipRenewalFailedBinding((LinearLayout) rootView, ivClose, layout, tvBtn,
                    tvRenewTitle, vipInvalidContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
