/*
 * Binds the store_sort_item_layout layout, a RelativeLayout holding a handle image, a ZYSwitch and
 * a text label. inflate passes the inflated root to bind, which looks up the three children in
 * order and throws, naming the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYSwitch;
import com.torbedor.read.R;

/**
 * View Binding 类
 */
public final class StoreSortItemLayoutBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView handle;

    /**
     * Typed as ZYSwitch, so bind fails with ClassCastException if the store_switch view is of any
     * other class.
     */
    @NonNull
    public final ZYSwitch storeSwitch;

    @NonNull
    public final TextView text;

    public StoreSortItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView handle,
            @NonNull ZYSwitch storeSwitch, @NonNull TextView text) {
        this.rootView = rootView;
        this.handle = handle;
        this.storeSwitch = storeSwitch;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreSortItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreSortItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation; the view joins the parent only in
        // the branch below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.store_sort_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreSortItemLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the view it expects, reported if it is missing.
        String missingId;
        // Lookups run handle, then storeSwitch, then text; a break at any of them jumps straight
        // past the return to the throw.
        missingId: {
            missingId = "handle";
            ImageView handle = (ImageView) rootView.findViewById(R.id.handle);
            if (handle == null) {
                break missingId;
            }

            missingId = "storeSwitch";
            ZYSwitch storeSwitch = (ZYSwitch) rootView.findViewById(R.id.store_switch);
            if (storeSwitch == null) {
                break missingId;
            }

            missingId = "text";
            TextView text = (TextView) rootView.findViewById(R.id.text);
            if (text == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; this cast is checked only after all three
            // children were found.
            return new StoreSortItemLayoutBinding((RelativeLayout) rootView, handle, storeSwitch,
                    text);
        }
        // If only R.id.text is missing, the message ends with "text", because the two earlier
        // lookups succeeded and left missingId at that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
