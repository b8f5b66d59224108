/*
 * Binds the chapter item layout R.layout.book_store_detail_chapter_item, whose LinearLayout root
 * holds a chapter name text and a chapter tag text. inflate builds the tree and hands its root to
 * bind, which looks up both texts and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreDetailChapterItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView chapterItemName;

    @NonNull
    public final TextView chapterItemTag;

    /**
     * Assigns without checks; only bind confirms that both texts exist.
     */
    public BookStoreDetailChapterItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView chapterItemName, @NonNull TextView chapterItemTag) {
        this.rootView = rootView;
        this.chapterItemName = chapterItemName;
        this.chapterItemTag = chapterItemTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreDetailChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreDetailChapterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.book_store_detail_chapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreDetailChapterItemBinding bind(@NonNull View rootView) {
        int id;
        String missingView;
        // The name is checked before the tag, so if both are absent the message names only
        // "chapterItemName".
        missingId: {
            id = R.id.chapter_item_name;
            TextView chapterItemName = rootView.findViewById(id);
            if (chapterItemName == null) {
                missingView = "chapterItemName";
                break missingId;
            }

            id = R.id.chapter_item_tag;
            TextView chapterItemTag = rootView.findViewById(id);
            if (chapterItemTag == null) {
                missingView = "chapterItemTag";
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new BookStoreDetailChapterItemBinding((LinearLayout) rootView, chapterItemName,
                    chapterItemTag);
        }
        // Reached only after a break, with missingView already set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
