/*
 * Wraps a bookshelf_folder_only layout whose root is a BookShelfFrameLayout and exposes its four
 * required children as final fields. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind finds
 * each child by resource ID under the root and builds the holder only when every lookup succeeds,
 * so a constructed instance never holds a null view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;
import com.torbedor.iReader.bookshelf.ui.ViewGridMoveToFolder;
import com.torbedor.read.R;

/**
 * Holds view references only; it keeps no other state and never changes the views it was given.
 */
public final class BookshelfFolderOnlyBinding implements ViewBinding {
    @NonNull
    public final BookShelfFrameLayout rootView;

    @NonNull
    public final RelativeLayout bookshelfFolderOnlyLl;

    @NonNull
    public final ViewGridMoveToFolder folderOnlyGridView;

    @NonNull
    public final RelativeLayout folderOnlyTopBar;

    @NonNull
    public final TextView newCategory;

    /**
     * Stores the given views as they are and checks nothing; bind is the path that finds them
     * under one root and rejects nulls.
     */
    public BookshelfFolderOnlyBinding(@NonNull BookShelfFrameLayout rootView,
                                      @NonNull RelativeLayout bookshelfFolderOnlyLl,
                                      @NonNull ViewGridMoveToFolder folderOnlyGridView,
                                      @NonNull RelativeLayout folderOnlyTopBar, @NonNull TextView newCategory) {
        this.rootView = rootView;
        this.bookshelfFolderOnlyLl = bookshelfFolderOnlyLl;
        this.folderOnlyGridView = folderOnlyGridView;
        this.folderOnlyTopBar = folderOnlyTopBar;
        this.newCategory = newCategory;
    }

    /**
     * Returns the BookShelfFrameLayout stored at construction, the top of the tree every other
     * field was found under.
     */
    @Override
    @NonNull
    public BookShelfFrameLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the returned root is detached and gets no layout params from a container.
     */
    @NonNull
    public static BookshelfFolderOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookshelfFolderOnlyBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the inflated root itself rather than the
        // parent, while a non-null parent still supplies the root's layout params.
        View
                root = inflater.inflate(R.layout.bookshelf_folder_only, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookshelfFolderOnlyBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is named in the exception.
        int id;
        String missingId;
        // The labeled block lets each failed lookup jump straight to the throw below, skipping the
        // later lookups and the return.
        missingId:
        {
            id = R.id.bookshelf_folder_only_ll;
            RelativeLayout bookshelfFolderOnlyLl = rootView.findViewById(id);
            if (bookshelfFolderOnlyLl == null) {
                missingId = "bookshelfFolderOnlyLl";
                break missingId;
            }

            id = R.id.floder_only_grid_view;
            ViewGridMoveToFolder folderOnlyGridView = rootView.findViewById(id);
            if (folderOnlyGridView == null) {
                missingId = "floderOnlyGridView";
                break missingId;
            }

            id = R.id.folder_only_top_bar;
            RelativeLayout folderOnlyTopBar = rootView.findViewById(id);
            if (folderOnlyTopBar == null) {
                missingId = "folderOnlyTopBar";
                break missingId;
            }

            id = R.id.new_category;
            TextView newCategory = rootView.findViewById(id);
            if (newCategory == null) {
                missingId = "newCategory";
                break missingId;
            }

            // The layout's root must be a BookShelfFrameLayout; any other root type throws
            // ClassCastException here.
            return new BookshelfFolderOnlyBinding((BookShelfFrameLayout) rootView,
                    bookshelfFolderOnlyLl, folderOnlyGridView, folderOnlyTopBar, newCategory);
        }
        // Reached only through a break, so missingId is always set; a root without
        // R.id.floder_only_grid_view, for example, yields "Missing required view with ID:
        // floderOnlyGridView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
