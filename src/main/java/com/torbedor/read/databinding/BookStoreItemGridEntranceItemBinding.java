/*
 * Binds one grid entrance cell, R.layout.book_store_item_grid_entrance_item, a FrameLayout root
 * holding an image and a name text. inflate builds the tree and passes its root to bind, which
 * looks up both children and throws a NullPointerException naming the first missing id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreItemGridEntranceItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Uses the same R.id.ivCover constant as the horizontal book item's cover, but is typed as
     * AppCompatImageView here, so the layout's view must be assignable to that type.
     */
    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatTextView nameText;

    /**
     * Does no checks; only bind guarantees that both views exist.
     */
    public BookStoreItemGridEntranceItemBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView coverImage, @NonNull AppCompatTextView nameText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreItemGridEntranceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemGridEntranceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and attaching is left to addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.book_store_item_grid_entrance_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemGridEntranceItemBinding bind(@NonNull View rootView) {
        int id;
        String missingView;
        // The image is checked before the name, so if both are absent the message names only
        // "ivCover".
        missingId: {
            id = R.id.ivCover;
            AppCompatImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                missingView = "ivCover";
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                missingView = "tvName";
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new BookStoreItemGridEntranceItemBinding((FrameLayout) rootView, coverImage,
                    nameText);
        }
        // Reached only after a break, so missingView is always set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
