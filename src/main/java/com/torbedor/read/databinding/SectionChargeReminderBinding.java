/*
 * Binds the section_charge_reminder layout, a FrameLayout root with two text views. The inflate
 * methods inflate it without attaching, add it to the parent only on request, and call bind. bind
 * finds tv_contains_feed_back and then tv_username, throwing as soon as one is missing, before
 * casting the root and storing both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SectionChargeReminderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView feedBackText;

    @NonNull
    public final TextView usernameText;

    public SectionChargeReminderBinding(@NonNull FrameLayout rootView, @NonNull TextView feedBackText,
            @NonNull TextView usernameText) {
        this.rootView = rootView;
        this.feedBackText = feedBackText;
        this.usernameText = usernameText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SectionChargeReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionChargeReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.section_charge_reminder, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionChargeReminderBinding bind(@NonNull View rootView) {
        // Each missing view throws on the spot with its camelCase label, so if both are absent
        // only tvContainsFeedBack is reported and tv_username is not searched.
        TextView feedBackText = rootView.findViewById(R.id.tv_contains_feed_back);
        if (feedBackText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvContainsFeedBack"));
        }

        TextView usernameText = rootView.findViewById(R.id.tv_username);
        if (usernameText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("tvUsername"));
        }
        // The FrameLayout cast comes after both lookups, so a wrong root type surfaces as
        // ClassCastException only when both children exist.
        return new SectionChargeReminderBinding((FrameLayout) rootView, feedBackText, usernameText);
    }
}
