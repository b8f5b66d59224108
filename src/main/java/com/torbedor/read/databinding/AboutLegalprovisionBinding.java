/*
 * Binds the three children of R.layout.about_legalprovision, two TextViews and a ZYTitleBar, under
 * a ZYShadowLinearLayout root. The inflate overloads inflate the layout and pass its root to bind.
 * bind looks each child up in order and either builds the object or throws, naming the first child
 * it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class AboutLegalprovisionBinding implements ViewBinding {
    /**
     * bind casts the view it is given to ZYShadowLinearLayout, so the top element of this layout
     * must be of that type.
     */
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final TextView legalprovision;

    @NonNull
    public final TextView legalprovision2;

    @NonNull
    public final ZYTitleBar publicTop;

    public AboutLegalprovisionBinding(
            @NonNull ZYShadowLinearLayout rootView,
            @NonNull TextView legalprovision,
            @NonNull TextView legalprovision2,
            @NonNull ZYTitleBar publicTop
    ) {
        this.rootView = rootView;
        this.legalprovision = legalprovision;
        this.legalprovision2 = legalprovision2;
        this.publicTop = publicTop;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutLegalprovisionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutLegalprovisionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root itself. Attaching, if
        // asked for, happens next through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.about_legalprovision, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutLegalprovisionBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        String missingId;
        // Lookups run legalprovision, then legalprovision2, then publicTop. If both text views are
        // present but there is no public_top id, the thrown message ends in publicTop.
        missingId: {
            missingId = "legalprovision";
            TextView legalprovision = rootView.findViewById(R.id.legalprovision);
            if (legalprovision == null) {
                break missingId;
            }

            missingId = "legalprovision2";
            TextView legalprovision2 = rootView.findViewById(R.id.legalprovision2);
            if (legalprovision2 == null) {
                break missingId;
            }

            missingId = "publicTop";
            ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
            if (publicTop == null) {
                break missingId;
            }

            // Built only after all three lookups succeed, so no field is ever null.
            return new AboutLegalprovisionBinding((ZYShadowLinearLayout) rootView, legalprovision,
                    legalprovision2, publicTop);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
