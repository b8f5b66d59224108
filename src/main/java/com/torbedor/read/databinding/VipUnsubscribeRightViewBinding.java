/*
 * Binds the vip_unsubscribe_right_view resource, a LinearLayout root with a ShapeableImageView and
 * a TextView. Inflation hands the new tree to bind, which requires both children to be present. If
 * either is absent, bind throws a NullPointerException naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class VipUnsubscribeRightViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView ivRightIcon;

    @NonNull
    public final TextView tvRightContent;

    public VipUnsubscribeRightViewBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView ivRightIcon, @NonNull TextView tvRightContent) {
        this.rootView = rootView;
        this.ivRightIcon = ivRightIcon;
        this.tvRightContent = tvRightContent;
    }

    /**
     * Returns the root typed as LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipUnsubscribeRightViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipUnsubscribeRightViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it supplies layout params for the root without attaching it.
        // attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.vip_unsubscribe_right_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipUnsubscribeRightViewBinding bind(@NonNull View rootView) {
        // Each step records the name reported when its view is missing.
        String missingId;
        // Lookups run icon first, then text. If both are absent, the message names only
        // "ivRightIcon", because the first break ends the search.
        missingId: {
            missingId = "ivRightIcon";
            ShapeableImageView ivRightIcon = rootView.findViewById(R.id.iv_right_icon);
            if (ivRightIcon == null) {
                break missingId;
            }

            missingId = "tvRightContent";
            TextView tvRightContent = rootView.findViewById(R.id.tv_right_content);
            if (tvRightContent == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new VipUnsubscribeRightViewBinding((LinearLayout) rootView, ivRightIcon,
                    tvRightContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
