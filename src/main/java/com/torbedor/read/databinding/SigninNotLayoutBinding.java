/*
 * Wraps the signin_not_layout view tree in an object with one final field per view. Under a
 * LinearLayout root these are two LinearLayouts, a Button, an ImageView and a RelativeLayout.
 * Callers either inflate the layout through one of the two inflate overloads or pass an existing
 * root to bind. Both paths end in bind, the only place the IDs are resolved and checked. The ID
 * names ad_layout, image_close, layout and rewarded_layout also appear in SigninOkLayoutBinding,
 * but each binding searches only inside the root it is given.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SigninNotLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout adLayout;

    @NonNull
    public final Button btnNotCheckin;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final RelativeLayout rewardedLayout;

    /**
     * Public, so a holder can be built from views obtained some other way; it keeps whatever it is
     * given without checking.
     */
    public SigninNotLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
            @NonNull Button btnNotCheckin, @NonNull ImageView imageClose,
            @NonNull LinearLayout layout, @NonNull RelativeLayout rewardedLayout) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.btnNotCheckin = btnNotCheckin;
        this.imageClose = imageClose;
        this.layout = layout;
        this.rewardedLayout = rewardedLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SigninNotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no LayoutParams from inflation; they come only when it
        // is later added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SigninNotLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind
        // needs. Attaching afterwards with addView keeps that return value, and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.signin_not_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SigninNotLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view is reported by that name.
        String missingId;
        missingId: {
            missingId = "adLayout";
            LinearLayout adLayout = rootView.findViewById(R.id.ad_layout);
            if (adLayout == null) {
                break missingId;
            }

            missingId = "btnNotCheckin";
            Button btnNotCheckin = rootView.findViewById(R.id.btn_not_checkin);
            if (btnNotCheckin == null) {
                break missingId;
            }

            missingId = "imageClose";
            ImageView imageClose = rootView.findViewById(R.id.image_close);
            if (imageClose == null) {
                break missingId;
            }

            missingId = "layout";
            LinearLayout layout = rootView.findViewById(R.id.layout);
            if (layout == null) {
                break missingId;
            }

            missingId = "rewardedLayout";
            RelativeLayout rewardedLayout = rootView.findViewById(R.id.rewarded_layout);
            if (rewardedLayout == null) {
                break missingId;
            }

            // All five lookups passed; the root must itself be a LinearLayout or the cast throws
            // ClassCastException.
            return new SigninNotLayoutBinding((LinearLayout) rootView, adLayout, btnNotCheckin,
                    imageClose, layout, rewardedLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
