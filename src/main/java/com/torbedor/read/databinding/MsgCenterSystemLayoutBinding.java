/*
 * Binds the two text views, description and time, of one inflated system-message row so callers
 * avoid repeated lookups. Either inflate overload inflates the row and passes its root to bind,
 * which resolves both children or throws on the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class MsgCenterSystemLayoutBinding implements ViewBinding {
    @NonNull
    public final BottomLineLinearLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView time;

    public MsgCenterSystemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
            @NonNull TextView desc, @NonNull TextView time) {
        this.rootView = rootView;
        this.desc = desc;
        this.time = time;
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgCenterSystemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgCenterSystemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent but attaching manually gives the root parent-specific
        // layout params even when it is not attached. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.msg_center_system_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgCenterSystemLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name so a missing one can be reported.
        int id;
        String missingName;
        // The description is looked up before the time. If both are missing, only "msgContentDesc"
        // is reported.
        missingId: {
            id = R.id.msg_content_desc;
            missingName = "msgContentDesc";
            TextView desc = (TextView) rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.msg_content_time;
            missingName = "msgContentTime";
            TextView time = (TextView) rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            // The root must itself be a BottomLineLinearLayout, or this cast throws
            // ClassCastException.
            return new MsgCenterSystemLayoutBinding((BottomLineLinearLayout) rootView, desc, time);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
