/*
 * Binds the read_exit_stay_popup_window_item layout, whose root is itself a MaterialButton with no
 * child views to look up. The inflate overloads create that button and bind only casts it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class ReadExitStayPopupWindowItemBinding implements ViewBinding {
    @NonNull
    public final MaterialButton root;

    public ReadExitStayPopupWindowItemBinding(@NonNull MaterialButton root) {
        this.root = root;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return root;
    }

    @NonNull
    public static ReadExitStayPopupWindowItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the button detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadExitStayPopupWindowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned view is the button itself; a true flag then
        // adds it through parent, which must be non-null.
        View root = inflater.inflate(R.layout.read_exit_stay_popup_window_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadExitStayPopupWindowItemBinding bind(@NonNull View rootView) {
        // A null rootView is reported as a NullPointerException with message "rootView" before the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the layout root to be a MaterialButton and throws ClassCastException
        // otherwise.
        return new ReadExitStayPopupWindowItemBinding((MaterialButton) rootView);
    }
}
