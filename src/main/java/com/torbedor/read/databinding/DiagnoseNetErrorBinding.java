/*
 * Gives typed access to the diagnose_net_error layout, whose root must be a ScrollView and which
 * must contain a Button with id bt_net_error. Either inflate overload builds the tree and passes
 * its root to bind. If the button is absent, bind throws NullPointerException naming btNetError;
 * otherwise it casts the root and stores both references in final fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * ViewBinding for the diagnose_net_error.xml layout.
 */
public final class DiagnoseNetErrorBinding implements ViewBinding {

    @NonNull
    public final ScrollView root;

    @NonNull
    public final Button btNetError;

    public DiagnoseNetErrorBinding(@NonNull ScrollView root, @NonNull Button btNetError) {
        this.root = root;
        this.btNetError = btNetError;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static DiagnoseNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiagnoseNetErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot stays false so bind gets the ScrollView rather than the parent; a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.diagnose_net_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiagnoseNetErrorBinding bind(@NonNull View rootView) {
        String missingId;

        Button btNetError = rootView.findViewById(R.id.bt_net_error);
        if (btNetError == null) {
            missingId = "btNetError";
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root other than a ScrollView throws ClassCastException here even though the button was
        // found.
        return new DiagnoseNetErrorBinding((ScrollView) rootView, btNetError);
    }
}
