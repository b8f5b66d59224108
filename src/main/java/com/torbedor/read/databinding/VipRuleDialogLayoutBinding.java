/*
 * Binds the vip_rule_dialog_layout resource, whose RelativeLayout root holds five required views,
 * among them a ScrollView and a CustomWebView. Both inflate overloads end in bind, which looks the
 * five up in a fixed order. It either returns a complete instance or throws a NullPointerException
 * naming the first absent view. The instance only stores references and sets no content on them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.read.R;

public final class VipRuleDialogLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ScrollView bottomLayout;

    @NonNull
    public final ImageView imageDeleteId;

    @NonNull
    public final RelativeLayout layoutRulue;

    @NonNull
    public final CustomWebView textViewId;

    @NonNull
    public final TextView titleId;

    /**
     * Stores the references as given, with no null checks of its own; bind is the path that
     * ensures each one was found.
     */
    public VipRuleDialogLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ScrollView bottomLayout, @NonNull ImageView imageDeleteId,
            @NonNull RelativeLayout layoutRulue, @NonNull CustomWebView textViewId,
            @NonNull TextView titleId) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.imageDeleteId = imageDeleteId;
        this.layoutRulue = layoutRulue;
        this.textViewId = textViewId;
        this.titleId = titleId;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipRuleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's root rather than the
        // parent, which bind's RelativeLayout cast needs. When attaching is requested, it happens
        // next through addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.vip_rule_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipRuleDialogLayoutBinding bind(@NonNull View rootView) {
        // Each step records the name reported when its view is missing.
        String missingId;
        // A break from any failed lookup lands on the throw below, with missingId set to that
        // step's name. For example, a tree lacking text_view_id passes the first three lookups,
        // reports "textViewId", and leaves title_id unchecked.
        missingId: {
            missingId = "bottomLayout";
            ScrollView bottomLayout = rootView.findViewById(R.id.bottom_layout);
            if (bottomLayout == null) {
                break missingId;
            }

            missingId = "imageDeleteId";
            ImageView imageDeleteId = rootView.findViewById(R.id.image_delete_id);
            if (imageDeleteId == null) {
                break missingId;
            }

            missingId = "layoutRulue";
            RelativeLayout layoutRulue = rootView.findViewById(R.id.layout_rulue);
            if (layoutRulue == null) {
                break missingId;
            }

            missingId = "textViewId";
            CustomWebView textViewId = rootView.findViewById(R.id.text_view_id);
            if (textViewId == null) {
                break missingId;
            }

            missingId = "titleId";
            TextView titleId = rootView.findViewById(R.id.title_id);
            if (titleId == null) {
                break missingId;
            }

            // Runs only when all five lookups found a view. A root that is not a RelativeLayout
            // throws ClassCastException here instead of the missing-view error.
            return new VipRuleDialogLayoutBinding((RelativeLayout) rootView, bottomLayout,
                    imageDeleteId, layoutRulue, textViewId, titleId);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
