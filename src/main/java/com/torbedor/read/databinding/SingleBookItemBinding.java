/*
 * Keeps typed references to the single_book_item views: a TextView, a CardView and an ImageView
 * under a LinearLayout root. inflate produces the tree, and bind checks that each of the three IDs
 * resolves before building the holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SingleBookItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final CardView cvCover;

    @NonNull
    public final ImageView searchResultBookItemViewIcon;

    /**
     * Stores the given views without checks; only bind guarantees they are non-null.
     */
    public SingleBookItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bookName,
            @NonNull CardView cvCover, @NonNull ImageView searchResultBookItemViewIcon) {
        this.rootView = rootView;
        this.bookName = bookName;
        this.cvCover = cvCover;
        this.searchResultBookItemViewIcon = searchResultBookItemViewIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleBookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always receives the item's own root. attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.single_book_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants without inflating anything, so it works on any tree
     * that has these IDs and a LinearLayout root.
     */
    @NonNull
    public static SingleBookItemBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view is reported by that name.
        String missingId;
        missingId: {
            missingId = "bookName";
            TextView bookName = rootView.findViewById(R.id.book_name);
            if (bookName == null) {
                break missingId;
            }

            missingId = "cvCover";
            CardView cvCover = rootView.findViewById(R.id.cv_cover);
            if (cvCover == null) {
                break missingId;
            }

            missingId = "searchResultBookItemViewIcon";
            // The resource ID has a doubled underscore, while the field and the error message use
            // searchResultBookItemViewIcon.
            ImageView searchResultBookItemViewIcon = rootView.findViewById(R.id.search_result_book_item_view__icon);
            if (searchResultBookItemViewIcon == null) {
                break missingId;
            }

            // Reached only when all three views exist; a root that is not a LinearLayout fails the
            // cast.
            return new SingleBookItemBinding((LinearLayout) rootView, bookName, cvCover,
                    searchResultBookItemViewIcon);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
