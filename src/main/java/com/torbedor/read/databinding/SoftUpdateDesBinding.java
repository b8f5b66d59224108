/*
 * Gives typed access to a LinearLayout-rooted layout holding a close ImageView, a ListView, a
 * submit Button and a version TextView. The inflate overloads create the views and hand the root
 * to bind. bind checks each child in field order and either builds the holder or stops at the
 * first one that is absent. Callers keep the holder and reach the views through its final fields
 * or through getRoot.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SoftUpdateDesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView dialogPublicTopBarTitleClose;

    @NonNull
    public final ListView softUpdateListViewId;

    @NonNull
    public final Button softUpdateSubmit;

    @NonNull
    public final TextView softUpdateTitleVersion;

    public SoftUpdateDesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView dialogPublicTopBarTitleClose,
            @NonNull ListView softUpdateListViewId, @NonNull Button softUpdateSubmit,
            @NonNull TextView softUpdateTitleVersion) {
        this.rootView = rootView;
        this.dialogPublicTopBarTitleClose = dialogPublicTopBarTitleClose;
        this.softUpdateListViewId = softUpdateListViewId;
        this.softUpdateSubmit = softUpdateSubmit;
        this.softUpdateTitleVersion = softUpdateTitleVersion;
    }

    @NonNull
    public static SoftUpdateDesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The single-argument form calls this with a null parent and false, which gives an unattached
     * root with no parent layout params. When attachToParent is true, parent must be non-null,
     * because addView is called on it.
     */
    @NonNull
    public static SoftUpdateDesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.soft_update_des, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoftUpdateDesBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        missingId: {
            missingId = "dialogPublicTopBarTitleClose";
            ImageView dialogPublicTopBarTitleClose = rootView.findViewById(R.id.dialog_public_top_bar_title_close);
            if (dialogPublicTopBarTitleClose == null) {
                break missingId;
            }

            missingId = "softUpdateListViewId";
            ListView softUpdateListViewId = rootView.findViewById(R.id.soft_update_listViewId);
            if (softUpdateListViewId == null) {
                break missingId;
            }

            missingId = "softUpdateSubmit";
            Button softUpdateSubmit = rootView.findViewById(R.id.soft_update_submit);
            if (softUpdateSubmit == null) {
                break missingId;
            }

            missingId = "softUpdateTitleVersion";
            TextView softUpdateTitleVersion = rootView.findViewById(R.id.soft_update_title_version);
            if (softUpdateTitleVersion == null) {
                break missingId;
            }

            // The cast assumes the given view is this layout's LinearLayout root; a root of
            // another type throws ClassCastException before any holder is made.
            return new SoftUpdateDesBinding((LinearLayout) rootView, dialogPublicTopBarTitleClose,
                    softUpdateListViewId, softUpdateSubmit, softUpdateTitleVersion);
        }
        // Reached only through a break, so missingId holds the name of the first lookup that
        // returned null. For example, with no soft_update_submit view the first two lookups
        // succeed and the message ends in softUpdateSubmit.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
