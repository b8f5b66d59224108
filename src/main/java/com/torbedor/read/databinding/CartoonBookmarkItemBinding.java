/*
 * Gives typed access to the two text views of cartoon_bookmark_item under a LinearLayout root.
 * Both inflate overloads inflate the layout detached and then call bind, which finds the two views
 * by ID and either returns a full binding or throws an exception naming the first one missing.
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

public final class CartoonBookmarkItemBinding implements ViewBinding {
    /**
     * bind casts the supplied root to LinearLayout, so binding a root of any other type throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView cartoonBookmarkChap;

    @NonNull
    public final TextView cartoonBookmarkPage;

    public CartoonBookmarkItemBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView cartoonBookmarkChap,
                                      @NonNull TextView cartoonBookmarkPage) {
        this.rootView = rootView;
        this.cartoonBookmarkChap = cartoonBookmarkChap;
        this.cartoonBookmarkPage = cartoonBookmarkPage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Works the same as passing a null parent and false, which leaves the root unattached and
     * without layout params from a parent.
     */
    @NonNull
    public static CartoonBookmarkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartoonBookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cartoon_bookmark_item, parent, false);
        // Taking this branch requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartoonBookmarkItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        String missingId;
        // The chapter view is checked first, so when both views are absent the message names
        // cartoonBookmarkChap.
        missing: {
            missingId = "cartoonBookmarkChap";
            TextView cartoonBookmarkChap = (TextView) rootView.findViewById(R.id.cartoon_bookmark_chap);
            if (cartoonBookmarkChap == null) {
                break missing;
            }

            missingId = "cartoonBookmarkPage";
            TextView cartoonBookmarkPage = (TextView) rootView.findViewById(R.id.cartoon_bookmark_page);
            if (cartoonBookmarkPage == null) {
                break missing;
            }

            // The root cast comes last, after both lookups have succeeded.
            return new CartoonBookmarkItemBinding((LinearLayout) rootView, cartoonBookmarkChap,
                    cartoonBookmarkPage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
