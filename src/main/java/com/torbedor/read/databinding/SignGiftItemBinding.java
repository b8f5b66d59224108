/*
 * Binds a single sign-gift item: a ConstraintLayout root with the children signItemDay,
 * signItemImage and signItemState exposed as final fields. inflate creates
 * R.layout.sign_gift_item, optionally adds it to a parent, and passes the result to bind. bind
 * looks up the three children and throws a NullPointerException naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SignGiftItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView signItemDay;

    @NonNull
    public final ImageView signItemImage;

    @NonNull
    public final TextView signItemState;

    public SignGiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView signItemDay,
                                @NonNull ImageView signItemImage, @NonNull TextView signItemState) {
        this.rootView = rootView;
        this.signItemDay = signItemDay;
        this.signItemImage = signItemImage;
        this.signItemState = signItemState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignGiftItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the item layout params derived from the
        // parent without adding it; adding is left to the flag below.
        View root = inflater.inflate(R.layout.sign_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignGiftItemBinding bind(@NonNull View rootView) {
        // Look up each required child in turn; the first missing one is reported by name.
        String missingId;
        missingId: {
            // For example, a layout lacking sign_item_image fails with "Missing required view with
            // ID: signItemImage"; the reported name is the field name, not the resource id.
            missingId = "signItemDay";
            TextView signItemDay = rootView.findViewById(R.id.sign_item_day);
            if (signItemDay == null) {
                break missingId;
            }

            missingId = "signItemImage";
            ImageView signItemImage = rootView.findViewById(R.id.sign_item_image);
            if (signItemImage == null) {
                break missingId;
            }

            missingId = "signItemState";
            TextView signItemState = rootView.findViewById(R.id.sign_item_state);
            if (signItemState == null) {
                break missingId;
            }

            // signItemDay and signItemState share the TextView type, so swapping them in this call
            // compiles but binds each field to the other view.
            return new SignGiftItemBinding((ConstraintLayout) rootView, signItemDay, signItemImage,
                    signItemState);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
