/*
 * Holds typed references to a FrameLayout root and two text views of the
 * recharge_tab_item_befor_v9_0 layout. Both inflate overloads build the view tree and end in bind,
 * which finds each child by id and either returns the holder or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeTabItemBeforV90Binding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView tvRecommend;

    public RechargeTabItemBeforV90Binding(@NonNull FrameLayout rootView,
                                          @NonNull TextView text1, @NonNull TextView tvRecommend) {
        this.rootView = rootView;
        this.text1 = text1;
        this.tvRecommend = tvRecommend;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeTabItemBeforV90Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeTabItemBeforV90Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false and attaching is done by hand below, so parent only
        // supplies layout params here; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.recharge_tab_item_befor_v9_0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeTabItemBeforV90Binding bind(@NonNull View rootView) {

        String missingId;
        // Uses the platform id android.R.id.text1, not an app id.
        TextView text1 = rootView.findViewById(android.R.id.text1);
        if (text1 == null) {
            missingId = "text1";
        } else {
            TextView tvRecommend = rootView.findViewById(R.id.tv_recommend);
            if (tvRecommend != null) {
                // The cast throws ClassCastException if the root handed to bind is not a
                // FrameLayout.
                return new RechargeTabItemBeforV90Binding((FrameLayout) rootView, text1, tvRecommend);
            }
            missingId = "tvRecommend";
        }
        // Only the first absent view is reported: with text1 missing the message ends in text1 and
        // tvRecommend is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
