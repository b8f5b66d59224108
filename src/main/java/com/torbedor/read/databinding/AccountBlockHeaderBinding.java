/*
 * Binds R.layout.account_block_header, a RelativeLayout root with two TextViews. Instances come
 * from inflate, which inflates the layout and hands its root to bind, or from bind applied to an
 * existing tree. bind resolves the left view, then the middle view, and throws on the first one
 * that is absent.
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

public final class AccountBlockHeaderBinding implements ViewBinding {
    /**
     * The RelativeLayout that bind received. accountBlockHeaderLeft and accountBlockHeaderMiddle
     * are found beneath it by id.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView accountBlockHeaderLeft;

    @NonNull
    public final TextView accountBlockHeaderMiddle;

    public AccountBlockHeaderBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView accountBlockHeaderLeft,
            @NonNull TextView accountBlockHeaderMiddle) {
        this.rootView = rootView;
        this.accountBlockHeaderLeft = accountBlockHeaderLeft;
        this.accountBlockHeaderMiddle = accountBlockHeaderMiddle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountBlockHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountBlockHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the return value is the inflated root, which bind needs.
        // With true, the inflater would return parent instead.
        View root = inflater.inflate(R.layout.account_block_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBlockHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        String missingId;
        // If neither header view is present, the left lookup fails first and the message names
        // accountBlockHeaderLeft. The middle lookup never runs.
        missingId: {
            missingId = "accountBlockHeaderLeft";
            TextView accountBlockHeaderLeft = rootView.findViewById(R.id.account_block_header_left);
            if (accountBlockHeaderLeft == null) {
                break missingId;
            }

            missingId = "accountBlockHeaderMiddle";
            TextView accountBlockHeaderMiddle = rootView.findViewById(R.id.account_block_header_middle);
            if (accountBlockHeaderMiddle == null) {
                break missingId;
            }

            // The cast comes after both lookups, so a wrong root type shows up only once both
            // children were found.
            return new AccountBlockHeaderBinding((RelativeLayout) rootView, accountBlockHeaderLeft,
                    accountBlockHeaderMiddle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
