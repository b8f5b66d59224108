/*
 * Wraps the sub_title_in_rank layout: a ConstraintLayout root holding a text view and an image
 * view. inflate builds and optionally attaches the tree. bind then finds rank_subtitle and
 * sub_title_img by id, returning a binding with both or throwing NullPointerException naming the
 * first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SubTitleInRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView rankSubtitle;

    @NonNull
    public final AppCompatImageView subTitleImg;

    /**
     * Keeps the references as given; no lookup or null check happens here, unlike in bind.
     */
    public SubTitleInRankBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView rankSubtitle,
            @NonNull AppCompatImageView subTitleImg) {
        this.rootView = rootView;
        this.rankSubtitle = rankSubtitle;
        this.subTitleImg = subTitleImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubTitleInRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubTitleInRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is forced to false so the view can be returned as the root. The separate addView
        // needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.sub_title_in_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubTitleInRankBinding bind(@NonNull View rootView) {
        // Name of the required view reported when its lookup fails.
        String missingId;
        // Two checks run in order. If rank_subtitle is missing, the message names rankSubtitle and
        // sub_title_img is not searched.
        missingId: {
            missingId = "rankSubtitle";
            AppCompatTextView rankSubtitle = (AppCompatTextView) rootView.findViewById(R.id.rank_subtitle);
            if (rankSubtitle == null) {
                break missingId;
            }

            missingId = "subTitleImg";
            AppCompatImageView subTitleImg = (AppCompatImageView) rootView.findViewById(R.id.sub_title_img);
            if (subTitleImg == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException.
            return new SubTitleInRankBinding((ConstraintLayout) rootView, rankSubtitle, subTitleImg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
