/*
 * Inflates the immersive_text_progress layout, whose root is a RelativeLayout, and exposes the
 * TextView alertTextShowId found inside it. The inflate overloads build the tree and call bind,
 * which resolves that one ID and throws a NullPointerException naming alertTextShowId when it is
 * absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ImmersiveTextProgressBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView alertTextShowId;

    public ImmersiveTextProgressBinding(@NonNull RelativeLayout rootView,
                                         @NonNull TextView alertTextShowId) {
        this.rootView = rootView;
        this.alertTextShowId = alertTextShowId;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImmersiveTextProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImmersiveTextProgressBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so root is the RelativeLayout itself; parent
        // only supplies LayoutParams.
        View root = inflater.inflate(R.layout.immersive_text_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImmersiveTextProgressBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        int id;
        String missingId;
        missingId: {
            // The resource name alert_text_show_id differs from the field name used in the error
            // message.
            id = R.id.alert_text_show_id;
            missingId = "alertTextShowId";
            TextView alertTextShowId = rootView.findViewById(id);
            if (alertTextShowId == null) {
                break missingId;
            }

            // A root of any type other than RelativeLayout fails this cast with
            // ClassCastException.
            return new ImmersiveTextProgressBinding((RelativeLayout) rootView, alertTextShowId);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
