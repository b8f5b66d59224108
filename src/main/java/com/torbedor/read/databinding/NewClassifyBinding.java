/*
 * Binds a layout whose root is a single AppCompatEditText with no children. bind performs no child
 * lookups.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class NewClassifyBinding implements ViewBinding {
    @NonNull
    public final AppCompatEditText rootView;

    public NewClassifyBinding(@NonNull AppCompatEditText rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatEditText getRoot() {
        return rootView;
    }

    @NonNull
    public static NewClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewClassifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root itself must be an AppCompatEditText, since bind casts it directly.
        View root = inflater.inflate(R.layout.new_classify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewClassifyBinding bind(@NonNull View rootView) {
        // There is no lookup that would touch rootView, and casting null succeeds, so without this
        // check a null root would yield a binding holding null. The check makes it throw with the
        // message "rootView" instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new NewClassifyBinding((AppCompatEditText) rootView);
    }
}
