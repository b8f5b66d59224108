/*
 * Binds the read_class2 layout: a ScrollView root wrapping a LinearLayout body found by id. The
 * inflate overloads build the tree and hand it to bind, which requires the body to exist and the
 * root to be a ScrollView.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadClass2Binding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final LinearLayout classBody;

    public ReadClass2Binding(@NonNull ScrollView root, @NonNull LinearLayout classBody) {
        this.root = root;
        this.classBody = classBody;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ReadClass2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the ScrollView gets no container layout params and is
        // returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadClass2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; parent, if given, only supplies layout params, and
        // attaching happens through addView when the flag is set, which needs a non-null parent.
        View root = inflater.inflate(R.layout.read_class2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReadClass2Binding bind(@NonNull View rootView) {
        // The one required child; a null result raises a NullPointerException naming classBody.
        LinearLayout classBody = rootView.findViewById(R.id.class_body);
        if (classBody == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("classBody"));
        }
        // The cast requires rootView to be a ScrollView and throws ClassCastException otherwise.
        return new ReadClass2Binding((ScrollView) rootView, classBody);
    }
}
