/*
 * Holds the icon and label of the share_item layout as final fields. Both inflate overloads end in
 * bind, which finds the two children by ID and throws if either is missing.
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
 * A view binding for the layout resource R.layout.share_item.
 */
public final class ShareItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final TextView shareTv;

    /**
     * Stores the views unchecked; only bind ensures both are non-null.
     */
    public ShareItemBinding(@NonNull LinearLayout root, @NonNull ImageView shareIcon,
                            @NonNull TextView shareTv) {
        this.root = root;
        this.shareIcon = shareIcon;
        this.shareTv = shareTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent; the root is added before bind checks its
        // children.
        View root = inflater.inflate(R.layout.share_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareItemBinding bind(@NonNull View rootView) {
        // The first view that is not found gives its ID name to the error below.
        int id;
        String missingId;
        missingId: {
            // The field is shareIcon, but a missing view reports "shareIconImage" from its ID
            // share_icon_image.
            id = R.id.share_icon_image;
            ImageView shareIcon = rootView.findViewById(id);
            if (shareIcon == null) {
                missingId = "shareIconImage";
                break missingId;
            }

            id = R.id.share_tv;
            TextView shareTv = rootView.findViewById(id);
            if (shareTv == null) {
                missingId = "shareTv";
                break missingId;
            }

            return new ShareItemBinding((LinearLayout) rootView, shareIcon, shareTv);
        }
        // With both children absent only "Missing required view with ID: shareIconImage" is
        // reported, since the icon is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
