/*
 * Inflates the item_author_books layout and keeps typed references to its ConstraintLayout root, a
 * CardView cvCover, an ImageView ivCover and five TextViews for author, description, dot, hot and
 * name. Both inflate overloads pass the new root to bind, which resolves the seven IDs in field
 * order and throws a NullPointerException naming the first one it cannot find, so a binding it
 * returns has every view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * 作者书籍
 */
public final class ItemAuthorBooksBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * cvCover and ivCover are looked up separately by their own IDs; bind does not check how they
     * are nested.
     */
    @NonNull
    public final CardView cvCover;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDot;

    @NonNull
    public final TextView tvHot;

    @NonNull
    public final TextView tvName;

    /**
     * Parameter order matches the lookup order in bind; the constructor stores the views without
     * checking them.
     */
    public ItemAuthorBooksBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCover,
            @NonNull ImageView ivCover, @NonNull TextView tvAuthor, @NonNull TextView tvDesc,
            @NonNull TextView tvDot, @NonNull TextView tvHot, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.cvCover = cvCover;
        this.ivCover = ivCover;
        this.tvAuthor = tvAuthor;
        this.tvDesc = tvDesc;
        this.tvDot = tvDot;
        this.tvHot = tvHot;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAuthorBooksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAuthorBooksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_author_books, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAuthorBooksBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        int id;
        String missingId;
        missingId: {
            // For example, a layout with cv_cover but without ivCover stops at the second block
            // with the message Missing required view with ID: ivCover, before tv_author is tried.
            id = R.id.cv_cover;
            missingId = "cvCover";
            CardView cvCover = rootView.findViewById(id);
            if (cvCover == null) {
                break missingId;
            }

            id = R.id.ivCover;
            missingId = "ivCover";
            ImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_author;
            missingId = "tvAuthor";
            TextView tvAuthor = rootView.findViewById(id);
            if (tvAuthor == null) {
                break missingId;
            }

            // Resource names mix camelCase (tvDesc, ivCover) and snake_case (tv_author, tv_dot);
            // the error message always uses the camelCase field name.
            id = R.id.tvDesc;
            missingId = "tvDesc";
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_dot;
            missingId = "tvDot";
            TextView tvDot = rootView.findViewById(id);
            if (tvDot == null) {
                break missingId;
            }

            id = R.id.tv_hot;
            missingId = "tvHot";
            TextView tvHot = rootView.findViewById(id);
            if (tvHot == null) {
                break missingId;
            }

            id = R.id.tv_name;
            missingId = "tvName";
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned views; the cast requires the layout
            // root to be a ConstraintLayout.
            return new ItemAuthorBooksBinding((ConstraintLayout) rootView, cvCover, ivCover,
                    tvAuthor, tvDesc, tvDot, tvHot, tvName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
