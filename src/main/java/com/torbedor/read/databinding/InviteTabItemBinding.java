/*
 * Inflates the invite_tab_item layout, whose root is a single TextView, and exposes it both as
 * rootView and as text1. bind looks up the framework ID android.R.id.text1 and throws a
 * NullPointerException naming text1 when it is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * 邀请 tab
 */
public final class InviteTabItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView text1;

    public InviteTabItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.invite_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteTabItemBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        int id;
        String missingId;
        missingId: {
            // A TextView has no children, so findViewById can match only the root itself: text1 is
            // found only when the root carries android.R.id.text1, and then text1 and rootView are
            // the same object.
            id = android.R.id.text1;
            missingId = "text1";
            TextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            // Casts the root to TextView, so a root of another type fails with ClassCastException.
            return new InviteTabItemBinding((TextView) rootView, text1);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
