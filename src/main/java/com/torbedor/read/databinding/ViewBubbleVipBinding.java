/*
 * Binds the view_bubble_vip layout, whose root is a ConstraintLayout, to its single price text
 * view. The inflate overloads inflate the layout and hand the root to bind, which fails fast if
 * the price view is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ViewBubbleVipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView priceView;

    public ViewBubbleVipBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatTextView priceView) {
        this.rootView = rootView;
        this.priceView = priceView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBubbleVipBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false yields a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBubbleVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is used only for layout parameters; attaching is done by addView below, so a
        // true flag with a null parent fails there.
        View root = inflater.inflate(R.layout.view_bubble_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBubbleVipBinding bind(@NonNull View rootView) {
        // The name of the view being looked up is reported if it is missing.
        String missingName;
        // With one lookup, the only possible message is "Missing required view with ID:
        // tvBubbleVipPrice".
        missingId: {
            missingName = "tvBubbleVipPrice";
            AppCompatTextView priceView = rootView.findViewById(R.id.tv_bubble_vip_price);
            if (priceView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ViewBubbleVipBinding((ConstraintLayout) rootView, priceView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
