/*
 * Holds the icon and platform label of the share_item_reader_optimize layout as final fields. The
 * inflate overloads create the tree and pass it to bind, which finds both children by ID and wraps
 * them with the cast root. It throws instead when one is missing.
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

/**
 * A view binding for the layout resource R.layout.share_item_reader_optimize.
 */
public final class ShareItemReaderOptimizeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivShareIcon;

    @NonNull
    public final TextView tvSharePlatform;

    /**
     * Stores its arguments without checks; the non-null guarantee comes from bind.
     */
    public ShareItemReaderOptimizeBinding(@NonNull LinearLayout root,
                                          @NonNull ImageView ivShareIcon,
                                          @NonNull TextView tvSharePlatform) {
        this.root = root;
        this.ivShareIcon = ivShareIcon;
        this.tvSharePlatform = tvSharePlatform;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShareItemReaderOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareItemReaderOptimizeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent or addView throws NullPointerException; the
        // view is attached before bind runs.
        View root = inflater.inflate(R.layout.share_item_reader_optimize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareItemReaderOptimizeBinding bind(@NonNull View rootView) {
        // The first view that is not found gives its ID name to the error below.
        int id;
        String missingId;
        // ivShareIcon is looked up first, so it is the one named when both are absent.
        missingId: {
            id = R.id.iv_share_icon;
            ImageView ivShareIcon = rootView.findViewById(id);
            if (ivShareIcon == null) {
                missingId = "ivShareIcon";
                break missingId;
            }

            id = R.id.tv_share_platform;
            TextView tvSharePlatform = rootView.findViewById(id);
            if (tvSharePlatform == null) {
                missingId = "tvSharePlatform";
                break missingId;
            }

            // The cast fails with ClassCastException if the bound root is not a LinearLayout, even
            // after both children were found.
            return new ShareItemReaderOptimizeBinding((LinearLayout) rootView, ivShareIcon,
                    tvSharePlatform);
        }
        // A tree without tv_share_platform fails with "Missing required view with ID:
        // tvSharePlatform".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
