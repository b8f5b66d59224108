/*
 * Binds the vip_fragment_main layout, whose root is a FragmentFrameLayout, to an inner
 * FragmentFrameLayout found by the fragment_container ID. Callers inflate through either inflate
 * overload or pass an existing root to bind. Both paths end in one lookup that either builds the
 * binding or throws.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class VipFragmentMainBinding implements ViewBinding {
    @NonNull
    public final FragmentFrameLayout rootView;

    @NonNull
    public final FragmentFrameLayout fragmentContainer;

    public VipFragmentMainBinding(@NonNull FragmentFrameLayout rootView,
                                  @NonNull FragmentFrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FragmentFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root returned by getRoot has no
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent only shapes layout parameters here; attaching is a separate addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.vip_fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipFragmentMainBinding bind(@NonNull View rootView) {
        // The name of the view being looked up is reported if it is missing.
        String missingName;
        missingId: {
            missingName = "fragmentContainer";
            // findViewById also checks the root itself, so if the root carries this ID, both
            // fields refer to the same view.
            FragmentFrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The root must itself be a FragmentFrameLayout; otherwise this cast throws
            // ClassCastException after the lookup succeeded.
            return new VipFragmentMainBinding((FragmentFrameLayout) rootView, fragmentContainer);
        }
        // Reached only when fragment_container is absent, giving the message "Missing required
        // view with ID: fragmentContainer".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
