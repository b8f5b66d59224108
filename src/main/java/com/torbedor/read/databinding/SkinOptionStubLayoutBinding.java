/*
 * Builds a typed holder for an option layout with a LinearLayout root and two TextViews, one on
 * the left and one on the right. Either inflate overload creates the views and passes the root to
 * bind. bind looks up both children by id and either returns the holder or throws, naming the
 * first view that is absent. The fields are final and set once, so a holder keeps referring to the
 * views it was bound with.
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

public final class SkinOptionStubLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView skinOptionLeft;

    @NonNull
    public final TextView skinOptionRight;

    public SkinOptionStubLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView skinOptionLeft, @NonNull TextView skinOptionRight) {
        this.rootView = rootView;
        this.skinOptionLeft = skinOptionLeft;
        this.skinOptionRight = skinOptionRight;
    }

    @NonNull
    public static SkinOptionStubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkinOptionStubLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skin_option_stub_layout, parent, false);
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
    public static SkinOptionStubLayoutBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        missingId: {
            missingId = "skinOptionLeft";
            TextView skinOptionLeft = rootView.findViewById(R.id.skin_option_left);
            if (skinOptionLeft == null) {
                break missingId;
            }

            missingId = "skinOptionRight";
            TextView skinOptionRight = rootView.findViewById(R.id.skin_option_right);
            if (skinOptionRight == null) {
                break missingId;
            }

            return new SkinOptionStubLayoutBinding((LinearLayout) rootView, skinOptionLeft,
                    skinOptionRight);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
