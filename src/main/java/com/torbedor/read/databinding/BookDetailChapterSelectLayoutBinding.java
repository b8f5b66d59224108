/*
 * Binds the book_detail_chapter_select_layout layout, a LinearLayout root holding one
 * RecyclerView. inflate produces the tree and passes its root to bind, which finds the
 * RecyclerView by id and wraps both views. If the RecyclerView cannot be found, bind throws
 * instead of returning a binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailChapterSelectLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView bookDetailChapterSelectRecyclerview;

    public BookDetailChapterSelectLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView bookDetailChapterSelectRecyclerview) {
        this.rootView = rootView;
        this.bookDetailChapterSelectRecyclerview = bookDetailChapterSelectRecyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailChapterSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent type to build layout params from, so the
        // root carries none until a container adds it and assigns its own defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookDetailChapterSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.book_detail_chapter_select_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailChapterSelectLayoutBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        // Only one child is required here; if book_detail_chapter_select_recyclerview is absent,
        // the message reads "Missing required view with ID: bookDetailChapterSelectRecyclerview".
        missingId: {
            id = R.id.book_detail_chapter_select_recyclerview;
            RecyclerView bookDetailChapterSelectRecyclerview = rootView.findViewById(id);
            if (bookDetailChapterSelectRecyclerview == null) {
                missingId = "bookDetailChapterSelectRecyclerview";
                break missingId;
            }

            return new BookDetailChapterSelectLayoutBinding((LinearLayout) rootView,
                bookDetailChapterSelectRecyclerview);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
