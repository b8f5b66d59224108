/*
 * Inflates the item_all_category layout and keeps typed references to its ConstraintLayout root, a
 * ShapeableImageView ivCover and a MaterialTextView tvTitle. The inflate overloads delegate to
 * bind, which resolves ivCover and then tvTitle by ID and throws a NullPointerException naming the
 * first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

/**
 * 分类
 */
public final class ItemAllCategoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final MaterialTextView tvTitle;

    /**
     * No null checks are made here; an instance from bind or inflate has all three views present.
     */
    public ItemAllCategoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView ivCover, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAllCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAllCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams; attaching happens below so the method still
        // returns the layout's own root.
        View root = inflater.inflate(R.layout.item_all_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAllCategoryBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.ivCover;
            missingId = "ivCover";
            ShapeableImageView ivCover = rootView.findViewById(id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            missingId = "tvTitle";
            // The view with ID tvTitle must be a MaterialTextView, otherwise this assignment
            // throws ClassCastException rather than the missing-view exception.
            MaterialTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Both lookups succeeded; the root must be a ConstraintLayout for this cast.
            return new ItemAllCategoryBinding((ConstraintLayout) rootView, ivCover, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
