/*
 * Wraps the share-window layout so callers reach its LinearLayout root and six LinearLayout
 * descendants through final fields instead of repeated lookups. Both inflate overloads inflate
 * R.layout.share_window_layout and end in bind, and callers holding an already inflated tree can
 * call bind directly. bind looks up each child by id and throws a NullPointerException naming the
 * first absent one. Otherwise it passes the cast root and the children to the constructor, and the
 * instance keeps them from then on.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ShareWindowLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout fbShareLayout;

    @NonNull
    public final LinearLayout lineMoreLayout;

    @NonNull
    public final LinearLayout lineShareLayout;

    /**
     * This field is the child found under R.id.root_view, not the layout root; getRoot returns
     * rootLayout instead.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout shareWindowRoot;

    @NonNull
    public final LinearLayout wxShareLayout;

    public ShareWindowLayoutBinding(@NonNull LinearLayout rootLayout,
                                     @NonNull LinearLayout fbShareLayout,
                                     @NonNull LinearLayout lineMoreLayout,
                                     @NonNull LinearLayout lineShareLayout,
                                     @NonNull LinearLayout rootView,
                                     @NonNull LinearLayout shareWindowRoot,
                                     @NonNull LinearLayout wxShareLayout) {
        this.rootLayout = rootLayout;
        this.fbShareLayout = fbShareLayout;
        this.lineMoreLayout = lineMoreLayout;
        this.lineShareLayout = lineShareLayout;
        this.rootView = rootView;
        this.shareWindowRoot = shareWindowRoot;
        this.wxShareLayout = wxShareLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // rootLayout is whatever view was given to bind, cast to LinearLayout there, so it is the
        // top of the inflated tree or of the caller's own tree when bind is called directly.
        return rootLayout;
    }

    @NonNull
    public static ShareWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params. It
        // also makes inflate return the layout's own root rather than the parent, which bind needs
        // for its LinearLayout cast.
        View root = inflater.inflate(R.layout.share_window_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent; a null parent makes this call
            // throw NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareWindowLayoutBinding bind(@NonNull View view) {
        // Look up each required child in turn; the first missing one is reported by name.
        String missingId;
        missingId: {
            // Each lookup first records the field name, so a break leaves missingId naming the
            // view that was absent. For example, if line_more_layout is missing, the message ends
            // in lineMoreLayout and the later ids are not checked at all.
            missingId = "fbShareLayout";
            LinearLayout fbShareLayout = view.findViewById(R.id.fb_share_layout);
            if (fbShareLayout == null) {
                break missingId;
            }

            missingId = "lineMoreLayout";
            LinearLayout lineMoreLayout = view.findViewById(R.id.line_more_layout);
            if (lineMoreLayout == null) {
                break missingId;
            }

            missingId = "lineShareLayout";
            LinearLayout lineShareLayout = view.findViewById(R.id.line_share_layout);
            if (lineShareLayout == null) {
                break missingId;
            }

            missingId = "rootView";
            LinearLayout rootView = view.findViewById(R.id.root_view);
            if (rootView == null) {
                break missingId;
            }

            missingId = "shareWindowRoot";
            LinearLayout shareWindowRoot = view.findViewById(R.id.share_window_root);
            if (shareWindowRoot == null) {
                break missingId;
            }

            missingId = "wxShareLayout";
            LinearLayout wxShareLayout = view.findViewById(R.id.wx_share_layout);
            if (wxShareLayout == null) {
                break missingId;
            }

            // This is reached only when all six lookups succeeded; the cast throws
            // ClassCastException if the view passed to bind is not a LinearLayout.
            return new ShareWindowLayoutBinding((LinearLayout) view, fbShareLayout,
                    lineMoreLayout, lineShareLayout, rootView, shareWindowRoot, wxShareLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
