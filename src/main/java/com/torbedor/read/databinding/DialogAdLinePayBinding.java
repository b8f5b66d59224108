/*
 * Gives typed access to the dialog_ad_line_pay layout, whose root must be a ConstraintLayout
 * containing an ImageView with id iv_bg. inflate builds the tree and hands its root to bind. If
 * the image is absent, bind throws NullPointerException naming ivBg; otherwise it casts the root
 * and stores both references in final fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * ViewBinding for the dialog_ad_line_pay.xml layout.
 */
public final class DialogAdLinePayBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivBg;

    public DialogAdLinePayBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivBg) {
        this.root = root;
        this.ivBg = ivBg;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogAdLinePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAdLinePayBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Attaching is done by hand so that bind receives the layout root rather than the parent;
        // a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.dialog_ad_line_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAdLinePayBinding bind(@NonNull View rootView) {
        String missingId;

        ImageView ivBg = rootView.findViewById(R.id.iv_bg);
        if (ivBg == null) {
            missingId = "ivBg";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Any root other than a ConstraintLayout fails this cast with ClassCastException.
        return new DialogAdLinePayBinding((ConstraintLayout) rootView, ivBg);
    }
}
