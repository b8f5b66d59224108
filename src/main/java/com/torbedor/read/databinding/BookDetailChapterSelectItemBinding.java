/*
 * Binds the book_detail_chapter_select_item layout, whose root is a BottomLineLinearLayout holding
 * an image and a text view. inflate creates the tree and always delegates to bind, so every
 * binding, however obtained, has passed the same id checks. bind searches for the image first and
 * then the name, and throws on the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailChapterSelectItemBinding implements ViewBinding {
    @NonNull
    public final BottomLineLinearLayout rootView;

    @NonNull
    public final ImageView bookDetailChapterSelectImg;

    @NonNull
    public final TextView bookDetailChapterSelectName;

    public BookDetailChapterSelectItemBinding(@NonNull BottomLineLinearLayout rootView,
            @NonNull ImageView bookDetailChapterSelectImg,
            @NonNull TextView bookDetailChapterSelectName) {
        this.rootView = rootView;
        this.bookDetailChapterSelectImg = bookDetailChapterSelectImg;
        this.bookDetailChapterSelectName = bookDetailChapterSelectName;
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailChapterSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookDetailChapterSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent even when not attaching lets the inflater build layout params of the
        // parent's type from the root's XML attributes, so the row keeps its declared size when
        // added later.
        View root = inflater.inflate(R.layout.book_detail_chapter_select_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailChapterSelectItemBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        // Lookups run in declaration order; with the image id absent, the exception names
        // bookDetailChapterSelectImg, even if the name view is also absent.
        missingId: {
            id = R.id.book_detail_chapter_select_img;
            ImageView bookDetailChapterSelectImg = rootView.findViewById(id);
            if (bookDetailChapterSelectImg == null) {
                missingId = "bookDetailChapterSelectImg";
                break missingId;
            }

            id = R.id.book_detail_chapter_select_name;
            TextView bookDetailChapterSelectName = rootView.findViewById(id);
            if (bookDetailChapterSelectName == null) {
                missingId = "bookDetailChapterSelectName";
                break missingId;
            }

            // The cast requires the layout's root element to be a BottomLineLinearLayout; any
            // other root type fails here with a ClassCastException rather than the missing-view
            // exception.
            return new BookDetailChapterSelectItemBinding((BottomLineLinearLayout) rootView,
                bookDetailChapterSelectImg, bookDetailChapterSelectName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
