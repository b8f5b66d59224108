/*
 * Gives typed access to the views of the push_style_one layout: a LinearLayout root holding one
 * ImageView and three TextViews. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order and builds the binding only when all four are found. When a child is absent,
 * bind throws a NullPointerException naming the first missing field, so a caller gets either a
 * complete binding or an exception, never a partly filled one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PushStyleOneBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvContentPush;

    @NonNull
    public final TextView tvTimePush;

    @NonNull
    public final TextView tvTitlePush;

    public PushStyleOneBinding(@NonNull LinearLayout root,
            @NonNull ImageView ivIcon,
            @NonNull TextView tvContentPush,
            @NonNull TextView tvTimePush,
            @NonNull TextView tvTitlePush) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvContentPush = tvContentPush;
        this.tvTimePush = tvTimePush;
        this.tvTitlePush = tvTitlePush;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PushStyleOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the root gets no layout params from a
        // container and stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PushStyleOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; a non-null parent still supplies layout
        // params for the root, and any attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.push_style_one, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PushStyleOneBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing
        String missingId;
        // Each step stores the field name before its lookup, so a break leaves missingId holding
        // the first view not found; for example, if ivIcon exists but tvContentPush does not, the
        // block exits at the second step with missingId set to "tvContentPush".
        missingId: {
            missingId = "ivIcon";
            ImageView ivIcon = rootView.findViewById(R.id.ivIcon);
            if (ivIcon == null) {
                break missingId;
            }

            missingId = "tvContentPush";
            TextView tvContentPush = rootView.findViewById(R.id.tvContentPush);
            if (tvContentPush == null) {
                break missingId;
            }

            missingId = "tvTimePush";
            TextView tvTimePush = rootView.findViewById(R.id.tvTimePush);
            if (tvTimePush == null) {
                break missingId;
            }

            missingId = "tvTitlePush";
            TextView tvTitlePush = rootView.findViewById(R.id.tvTitlePush);
            if (tvTitlePush == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast requires rootView itself to
            // be a LinearLayout and throws ClassCastException otherwise.
            return new PushStyleOneBinding((LinearLayout) rootView, ivIcon, tvContentPush,
                    tvTimePush, tvTitlePush);
        }
        // Reached only through a break, so the message names exactly one view, such as "Missing
        // required view with ID: tvTimePush".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
