/*
 * Wraps a single-row layout made of a LinearLayout root containing one TextView. inflate creates
 * the views and passes the root to bind. bind finds the TextView by id and returns the holder, or
 * throws naming softUpdateDes when it is absent.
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

import com.torbedor.read.R;

public final class SoftUpdateDesItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView softUpdateDes;

    public SoftUpdateDesItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView softUpdateDes) {
        this.rootView = rootView;
        this.softUpdateDes = softUpdateDes;
    }

    @NonNull
    public static SoftUpdateDesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated without being attached, so bind always checks it the same way. It is
     * added to parent only when attachToParent is true, and then parent must be non-null.
     */
    @NonNull
    public static SoftUpdateDesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.soft_update_des_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoftUpdateDesItemBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        missingId: {
            missingId = "softUpdateDes";
            TextView softUpdateDes = rootView.findViewById(R.id.soft_update_des);
            if (softUpdateDes == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException even
            // though the TextView was found.
            return new SoftUpdateDesItemBinding((LinearLayout) rootView, softUpdateDes);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
