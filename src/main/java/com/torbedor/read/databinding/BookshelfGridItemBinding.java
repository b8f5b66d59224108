/*
 * Wraps a bookshelf_grid_item layout whose single root is a BookImageView; nothing beneath it is
 * bound. Both inflate overloads end in bind, which null-checks and casts the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.read.R;

public final class BookshelfGridItemBinding implements ViewBinding {
    @NonNull
    public final BookImageView rootView;

    public BookshelfGridItemBinding(@NonNull BookImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public BookImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static BookshelfGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookshelfGridItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the new root, not the parent, while the
        // parent can still shape its layout params.
        View
                root = inflater.inflate(R.layout.bookshelf_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookshelfGridItemBinding bind(@NonNull View rootView) {
        // The check is needed because the cast below would pass a null root through unchanged.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than BookImageView throws ClassCastException here.
        return new BookshelfGridItemBinding((BookImageView) rootView);
    }
}
