/*
 * Holds references to the six required child views of the dialog_vip_subscribe_succ tree and to
 * its LinearLayout root. Inflation and binding follow the same order as the other bindings:
 * inflate the layout unattached, add it to the parent only when asked, then bind. bind looks up
 * each id in turn and throws a NullPointerException naming the first absent view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DialogVipSubscribeSuccBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView tvBtn;
    /**
     * Declared as a FrameLayout, so the view under tv_renew_title in this layout must be a
     * FrameLayout or subclass, unlike the TextView bound under the same id by
     * DialogVipRenewalFailedBinding.
     */
    @NonNull
    public final FrameLayout tvRenewTitle;
    @NonNull
    public final TextView vipInvalidContent;
    @NonNull
    public final TextView vipSubscribeSuccText;

    public DialogVipSubscribeSuccBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose, @NonNull LinearLayout layout, @NonNull TextView tvBtn, @NonNull FrameLayout tvRenewTitle, @NonNull TextView vipInvalidContent, @NonNull TextView vipSubscribeSuccText) {
        this.root = root;
        this.ivClose = ivClose;
        this.layout = layout;
        this.tvBtn = tvBtn;
        this.tvRenewTitle = tvRenewTitle;
        this.vipInvalidContent = vipInvalidContent;
        this.vipSubscribeSuccText = vipSubscribeSuccText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogVipSubscribeSuccBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipSubscribeSuccBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent throws NullPointerException at the addView
        // below; the returned binding always wraps the inflated root, not the parent.
        View root = inflater.inflate(R.layout.dialog_vip_subscribe_succ, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVipSubscribeSuccBinding bind(@NonNull View rootView) {
        // Each lookup records the name of its view, reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            // The fully qualified R is the same class as the imported one.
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

            id = R.id.tv_renew_title;
            missingId = "tvRenewTitle";
            FrameLayout tvRenewTitle = rootView.findViewById(id);
            if (tvRenewTitle == null) {
                break missingId;
            }

            id = R.id.vip_invalid_content;
            missingId = "vipInvalidContent";
            TextView vipInvalidContent = rootView.findViewById(id);
            if (vipInvalidContent == null) {
                break missingId;
            }

            id = R.id.vip_subscrie_succ_text;
            // The message uses the id-derived name vipSubscrieSuccText, which differs from the
            // field vipSubscribeSuccText.
            missingId = "vipSubscrieSuccText";
            TextView vipSubscribeSuccText = rootView.findViewById(id);
            if (vipSubscribeSuccText == null) {
                break missingId;
            }

            // Reached only after all six lookups are non-null; the cast throws ClassCastException
            // if the given root is not a LinearLayout.
            return new DialogVipSubscribeSuccBinding((LinearLayout) rootView, ivClose, layout, tvBtn,
                    tvRenewTitle, vipInvalidContent, vipSubscribeSuccText);
        }
        // Only a break reaches here, so missingId holds the first failing name, for example layout
        // when ivClose was found but the layout id was not.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
