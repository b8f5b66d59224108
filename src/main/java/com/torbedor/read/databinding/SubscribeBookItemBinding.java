/*
 * Wraps the subscribe_book_item layout, a ConstraintLayout holding a ShapeableImageView and a text
 * view. inflate creates the tree, attaches it only on request, and passes it to bind. bind finds
 * book_cover then book_name and throws naming whichever is absent first.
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

public final class SubscribeBookItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Cast from the lookup result, so the book_cover element must be a ShapeableImageView or bind
     * throws ClassCastException.
     */
    @NonNull
    public final ShapeableImageView bookCover;

    @NonNull
    public final AppCompatTextView bookName;

    public SubscribeBookItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView bookCover,
            @NonNull AppCompatTextView bookName) {
        this.rootView = rootView;
        this.bookCover = bookCover;
        this.bookName = bookName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the caller gets a detached root and must place it in a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscribeBookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so the inflated root is what bind receives. addView then attaches it,
        // requiring a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.subscribe_book_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscribeBookItemBinding bind(@NonNull View rootView) {
        // Name of the required view reported when its lookup fails.
        String missingId;
        // If book_cover is missing, the message is Missing required view with ID: bookCover, and
        // book_name is not looked up.
        missingId: {
            missingId = "bookCover";
            ShapeableImageView bookCover = (ShapeableImageView) rootView.findViewById(R.id.book_cover);
            if (bookCover == null) {
                break missingId;
            }

            missingId = "bookName";
            AppCompatTextView bookName = (AppCompatTextView) rootView.findViewById(R.id.book_name);
            if (bookName == null) {
                break missingId;
            }

            return new SubscribeBookItemBinding((ConstraintLayout) rootView, bookCover, bookName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
