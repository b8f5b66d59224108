/*
 * Binds the act_recharge_pack_desc layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up the single required image button under R.id.mIbClose and wraps
 * it with the ConstraintLayout root, or throws when the button is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ActRechargePackDescBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton closeButton;

    public ActRechargePackDescBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull AppCompatImageButton closeButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActRechargePackDescBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActRechargePackDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params while the returned view stays the
        // layout root; with attachToParent true the parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.act_recharge_pack_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActRechargePackDescBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the missing view before leaving the block.
        int id;
        String missingId;
        // With one required view, the block either returns the binding or breaks with mIbClose
        // recorded as the missing name.
        missingId: {
            id = R.id.mIbClose;
            AppCompatImageButton closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                missingId = "mIbClose";
                break missingId;
            }

            // The cast requires the bound root to be a ConstraintLayout, otherwise
            // ClassCastException is thrown.
            return new ActRechargePackDescBinding((ConstraintLayout) rootView, closeButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
