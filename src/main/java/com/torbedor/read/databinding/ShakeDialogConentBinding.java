/*
 * Holds the switch row and text view of the shake_dialog_conent layout as final fields. Both
 * inflate overloads end in bind, which finds the two children by ID and wraps them with the cast
 * root. If either is missing it throws instead.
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

import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.read.R;

/**
 * A view binding for the layout resource R.layout.shake_dialog_conent.
 */
public final class ShakeDialogConentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Line_SwitchButton shakeSwitch;

    @NonNull
    public final TextView shakeTv;

    /**
     * Stores the views unchecked; only bind makes sure none is null.
     */
    public ShakeDialogConentBinding(@NonNull LinearLayout root,
                                    @NonNull Line_SwitchButton shakeSwitch,
                                    @NonNull TextView shakeTv) {
        this.root = root;
        this.shakeSwitch = shakeSwitch;
        this.shakeTv = shakeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShakeDialogConentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShakeDialogConentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, and the view is added before bind runs, so
        // a failed bind still leaves it attached.
        View root = inflater.inflate(R.layout.shake_dialog_conent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShakeDialogConentBinding bind(@NonNull View rootView) {
        // The first view that is not found gives its ID name to the error below.
        int id;
        String missingId;
        // shake_switch is checked first, so a tree missing both views reports "shakeSwitch" only.
        missingId: {
            id = R.id.shake_switch;
            Line_SwitchButton shakeSwitch = rootView.findViewById(id);
            if (shakeSwitch == null) {
                missingId = "shakeSwitch";
                break missingId;
            }

            id = R.id.shake_tv;
            TextView shakeTv = rootView.findViewById(id);
            if (shakeTv == null) {
                missingId = "shakeTv";
                break missingId;
            }

            return new ShakeDialogConentBinding((LinearLayout) rootView, shakeSwitch, shakeTv);
        }
        // For a missing shake_tv the message is "Missing required view with ID: shakeTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
