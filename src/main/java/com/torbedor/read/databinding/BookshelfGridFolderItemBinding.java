/*
 * Wraps a bookshelf_grid_folder_item layout whose root is itself a BookImageFolderView, so the
 * holder carries no child views beyond that root. Both inflate overloads inflate the layout and
 * pass the result to bind, which only null-checks and casts it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookImageFolderView;
import com.torbedor.read.R;

public final class BookshelfGridFolderItemBinding implements ViewBinding {
    @NonNull
    public final BookImageFolderView rootView;

    public BookshelfGridFolderItemBinding(@NonNull BookImageFolderView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public BookImageFolderView getRoot() {
        return rootView;
    }

    @NonNull
    public static BookshelfGridFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookshelfGridFolderItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View
                root = inflater.inflate(R.layout.bookshelf_grid_folder_item, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookshelfGridFolderItemBinding bind(@NonNull View rootView) {
        // Casting null would succeed silently, so this explicit check is what turns a null root
        // into a NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No children are looked up, so any BookImageFolderView is accepted; a root of another
        // type throws ClassCastException.
        return new BookshelfGridFolderItemBinding((BookImageFolderView) rootView);
    }
}
