/*
 * Binds a book card layout, R.layout.book_store_hor_book_item, whose ConstraintLayout root holds a
 * cover image, a name text and a tag text. inflate builds the tree and passes the root to bind,
 * which finds the three children by id and throws a NullPointerException naming the first missing
 * one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookStoreHorBookItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under the camel-case id ivCover, while the other two ids are snake case;
     * BookStoreItemGridEntranceItemBinding looks up the same ivCover and tv_name constants but
     * types the image as AppCompatImageView.
     */
    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView tagText;

    /**
     * Does no checks; only bind verifies that the three children exist.
     */
    public BookStoreHorBookItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView coverImage, @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView tagText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreHorBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreHorBookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; when attachToParent is true the parent must be
        // non-null for addView below.
        View root = inflater.inflate(R.layout.book_store_hor_book_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreHorBookItemBinding bind(@NonNull View rootView) {
        int id;
        String missingView;
        // Checks cover, then name, then tag; only the first absent one is named in the error.
        missingId: {
            id = R.id.ivCover;
            ShapeableImageView coverImage = rootView.findViewById(id);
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

            id = R.id.tv_tag;
            AppCompatTextView tagText = rootView.findViewById(id);
            if (tagText == null) {
                missingView = "tvTag";
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new BookStoreHorBookItemBinding((ConstraintLayout) rootView, coverImage,
                    nameText, tagText);
        }
        // Reached only through a break, with missingView already set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
