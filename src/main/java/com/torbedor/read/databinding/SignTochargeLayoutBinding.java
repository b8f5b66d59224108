/*
 * Binds the sign_tocharge_layout tree, a LinearLayout root holding an ImageView and a TextView, to
 * typed fields. inflate creates the view tree and bind resolves the two children by ID, throwing
 * for the first one that is absent.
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

public final class SignTochargeLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView signGiftClose;

    @NonNull
    public final TextView signToCharge;

    public SignTochargeLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView signGiftClose, @NonNull TextView signToCharge) {
        this.rootView = rootView;
        this.signGiftClose = signGiftClose;
        this.signToCharge = signToCharge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignTochargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent LayoutParams are read from the root's layout
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignTochargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null or addView throws. The binding, not
        // the parent, is returned in both cases.
        View root = inflater.inflate(R.layout.sign_tocharge_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignTochargeLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view is reported by that name.
        String missingId;
        missingId: {
            missingId = "signGiftClose";
            ImageView signGiftClose = rootView.findViewById(R.id.sign_gift_close);
            if (signGiftClose == null) {
                break missingId;
            }

            missingId = "signToCharge";
            TextView signToCharge = rootView.findViewById(R.id.sign_to_charge);
            if (signToCharge == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, after both lookups pass; a root of another
            // type fails with ClassCastException.
            return new SignTochargeLayoutBinding((LinearLayout) rootView, signGiftClose,
                    signToCharge);
        }
        // If sign_gift_close is missing, sign_to_charge is never looked up and the message names
        // signGiftClose.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
