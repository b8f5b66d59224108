/*
 * Binds one item of the searching_view__content_item_view layout, a RelativeLayout root with a
 * delete image and a title text. inflate inflates the item detached, adds it to the parent only
 * when attachToRoot is true, and passes it to bind. bind looks up the delete image before the
 * title and throws, naming the first one missing.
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

import com.torbedor.read.R;

public final class SearchingViewContentItemViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView deleteImage;

    @NonNull
    public final TextView titleText;

    public SearchingViewContentItemViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView deleteImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.deleteImage = deleteImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchingViewContentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchingViewContentItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing false to the inflater while still supplying the parent gives the root layout
        // params from that parent without attaching it. Attachment, if requested, is done by
        // addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.searching_view__content_item_view, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchingViewContentItemViewBinding bind(@NonNull View rootView) {
        // The first view not found is named in the exception below.
        String missingId;
        // If both views are absent, only searchingViewContentItemViewDelete is reported, because
        // the title lookup never runs.
        missingId: {
            missingId = "searchingViewContentItemViewDelete";
            ImageView deleteImage = rootView.findViewById(R.id.searching_view__content_item_view__delete);
            if (deleteImage == null) {
                break missingId;
            }

            missingId = "searchingViewContentItemViewTitle";
            TextView titleText = rootView.findViewById(R.id.searching_view__content_item_view__title);
            if (titleText == null) {
                break missingId;
            }

            // Both children exist at this point; the root must also be a RelativeLayout or the
            // cast throws ClassCastException.
            return new SearchingViewContentItemViewBinding((RelativeLayout) rootView, deleteImage, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
