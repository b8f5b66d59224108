/*
 * Wraps a bookshelf_top_genres layout whose ConstraintLayout root holds three plain View dividers,
 * four ShapeableImageViews and a title TextView. Both inflate overloads inflate the layout
 * detached, optionally add it to the parent, and pass it to bind. bind looks up the eight children
 * in order: dividers first, then images, then title. It throws naming the first one missing, so a
 * returned holder has every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookshelfTopGenresBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so bind accepts a widget of any class under R.id.divide_1.
     */
    @NonNull
    public final View divide1;

    @NonNull
    public final View divide2;

    @NonNull
    public final View divide3;

    /**
     * genres1 to genres4 are each looked up under their own ID, genres_1 to genres_4, after all
     * three dividers.
     */
    @NonNull
    public final ShapeableImageView genres1;

    @NonNull
    public final ShapeableImageView genres2;

    @NonNull
    public final ShapeableImageView genres3;

    @NonNull
    public final ShapeableImageView genres4;

    @NonNull
    public final TextView topGenresTitle;

    /**
     * Stores the nine views unchecked; bind is the path that ensures none is null.
     */
    public BookshelfTopGenresBinding(@NonNull ConstraintLayout rootView, @NonNull View divide1,
                                     @NonNull View divide2, @NonNull View divide3,
                                     @NonNull ShapeableImageView genres1,
                                     @NonNull ShapeableImageView genres2,
                                     @NonNull ShapeableImageView genres3,
                                     @NonNull ShapeableImageView genres4,
                                     @NonNull TextView topGenresTitle) {
        this.rootView = rootView;
        this.divide1 = divide1;
        this.divide2 = divide2;
        this.divide3 = divide3;
        this.genres1 = genres1;
        this.genres2 = genres2;
        this.genres3 = genres3;
        this.genres4 = genres4;
        this.topGenresTitle = topGenresTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookshelfTopGenresBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and false: the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookshelfTopGenresBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root, which is the view
        // bind must receive.
        View
                root = inflater.inflate(R.layout.bookshelf_top_genres, parent, false);
        // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookshelfTopGenresBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is named in the exception.
        int id;
        String missingId;
        missingId:
        {
            id = R.id.divide_1;
            View divide1 = rootView.findViewById(id);
            if (divide1 == null) {
                missingId = "divide1";
                break missingId;
            }

            id = R.id.divide_2;
            View divide2 = rootView.findViewById(id);
            if (divide2 == null) {
                missingId = "divide2";
                break missingId;
            }

            id = R.id.divide_3;
            View divide3 = rootView.findViewById(id);
            if (divide3 == null) {
                missingId = "divide3";
                break missingId;
            }

            // Assigning to ShapeableImageView casts findViewById's generic result, so a view of
            // another class under this ID throws ClassCastException rather than being reported as
            // missing.
            id = R.id.genres_1;
            ShapeableImageView genres1 = rootView.findViewById(id);
            if (genres1 == null) {
                missingId = "genres1";
                break missingId;
            }

            id = R.id.genres_2;
            ShapeableImageView genres2 = rootView.findViewById(id);
            if (genres2 == null) {
                missingId = "genres2";
                break missingId;
            }

            id = R.id.genres_3;
            ShapeableImageView genres3 = rootView.findViewById(id);
            if (genres3 == null) {
                missingId = "genres3";
                break missingId;
            }

            id = R.id.genres_4;
            ShapeableImageView genres4 = rootView.findViewById(id);
            if (genres4 == null) {
                missingId = "genres4";
                break missingId;
            }

            id = R.id.top_genres_title;
            TextView topGenresTitle = rootView.findViewById(id);
            if (topGenresTitle == null) {
                missingId = "topGenresTitle";
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new BookshelfTopGenresBinding((ConstraintLayout) rootView, divide1, divide2,
                    divide3, genres1, genres2, genres3, genres4, topGenresTitle);
        }
        // If only the title is absent, all seven earlier lookups pass and the message is "Missing
        // required view with ID: topGenresTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
