/*
 * Binds the booklist_detail_replenish_part layout: a LinearLayout root with a plain View
 * (divideLine) and one ViewCenterDrawableTV. inflate creates the tree, attaches it only on
 * request, and hands the root to bind. bind looks up divideLine, then replenishDefaultTv, and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.read.R;

public final class BooklistDetailReplenishPartBinding implements ViewBinding {
    @NonNull
    public final View divideLine;
    @NonNull
    public final ViewCenterDrawableTV replenishDefaultTv;
    @NonNull
    public final LinearLayout rootView;

    public BooklistDetailReplenishPartBinding(@NonNull LinearLayout rootView, @NonNull View divideLine, @NonNull ViewCenterDrawableTV replenishDefaultTv) {
        this.rootView = rootView;
        this.divideLine = divideLine;
        this.replenishDefaultTv = replenishDefaultTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Leaves the root detached and without container layout params, since no parent is passed.
     */
    @NonNull
    public static BooklistDetailReplenishPartBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BooklistDetailReplenishPartBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view as this layout's root; attachment is done
        // explicitly below and needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.booklist_detail_replenish_part, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistDetailReplenishPartBinding bind(@NonNull View view) {
        // Names the child that was missing; read only by the throw.
        String missingId;
        View divideLine = view.findViewById(R.id.divide_line);
        if (divideLine != null) {
            ViewCenterDrawableTV replenishDefaultTv = (ViewCenterDrawableTV) view.findViewById(R.id.replenish_default_tv);
            if (replenishDefaultTv != null) {
                // Reached only with both children found; the root must be a LinearLayout or the
                // cast throws ClassCastException.
                return new BooklistDetailReplenishPartBinding((LinearLayout) view, divideLine, replenishDefaultTv);
            }
            // Example: a layout with divide_line but no replenish_default_tv throws with a message
            // ending in replenishDefaultTv; with neither present, the message names divideLine,
            // since it is checked first.
            missingId = "replenishDefaultTv";
        } else {
            missingId = "divideLine";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
