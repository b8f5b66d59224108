/*
 * Wraps a bookshelf_pull_header_ad_layout layout whose root is a ConstraintLayout and exposes
 * seven required children: a Button, a nested ConstraintLayout, an AppCompatImageView, a
 * LinearLayout, two TextViews and a FrameLayout. Callers reach bind either directly or through the
 * inflate overloads, which inflate the layout detached and attach it to the parent only on
 * request. bind resolves the children in a fixed order, stops at the first missing one and throws
 * with its name. Otherwise it returns a holder whose fields are all non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookshelfPullHeaderAdLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnShelfAdClose;

    @NonNull
    public final ConstraintLayout clBookshelfAd;

    /**
     * Looked up under R.id.max_view_id_close; like every other child it is required, so a layout
     * without it cannot be bound.
     */
    @NonNull
    public final AppCompatImageView maxViewIdClose;

    @NonNull
    public final LinearLayout maxViewIdOptionsView;

    @NonNull
    public final TextView tvShelfAdBody;

    @NonNull
    public final TextView tvShelfAdTitle;

    /**
     * Checked last in bind, after every other child has been found.
     */
    @NonNull
    public final FrameLayout viewShelfAdMedia;

    /**
     * Assigns the eight views without checks; only bind guarantees they are non-null and come from
     * one root.
     */
    public BookshelfPullHeaderAdLayoutBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull Button btnShelfAdClose,
                                              @NonNull ConstraintLayout clBookshelfAd,
                                              @NonNull AppCompatImageView maxViewIdClose,
                                              @NonNull LinearLayout maxViewIdOptionsView,
                                              @NonNull TextView tvShelfAdBody,
                                              @NonNull TextView tvShelfAdTitle,
                                              @NonNull FrameLayout viewShelfAdMedia) {
        this.rootView = rootView;
        this.btnShelfAdClose = btnShelfAdClose;
        this.clBookshelfAd = clBookshelfAd;
        this.maxViewIdClose = maxViewIdClose;
        this.maxViewIdOptionsView = maxViewIdOptionsView;
        this.tvShelfAdBody = tvShelfAdBody;
        this.tvShelfAdTitle = tvShelfAdTitle;
        this.viewShelfAdMedia = viewShelfAdMedia;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookshelfPullHeaderAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the result has no parent and no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookshelfPullHeaderAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching is requested, so the call returns the new
        // root rather than the parent.
        View
                root = inflater.inflate(R.layout.bookshelf_pull_header_ad_layout, parent, false);
        // Attaching happens only after inflation; parent must be non-null in this branch or
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookshelfPullHeaderAdLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is named in the exception.
        int id;
        String missingId;
        missingId:
        {
            // Lookup order follows the field order, so btnShelfAdClose is reported first when
            // several children are missing.
            id = R.id.btn_shelf_ad_close;
            Button btnShelfAdClose = rootView.findViewById(id);
            if (btnShelfAdClose == null) {
                missingId = "btnShelfAdClose";
                break missingId;
            }

            id = R.id.cl_bookshelf_ad;
            ConstraintLayout clBookshelfAd = rootView.findViewById(id);
            if (clBookshelfAd == null) {
                missingId = "clBookshelfAd";
                break missingId;
            }

            id = R.id.max_view_id_close;
            AppCompatImageView maxViewIdClose = rootView.findViewById(id);
            if (maxViewIdClose == null) {
                missingId = "maxViewIdClose";
                break missingId;
            }

            id = R.id.max_view_id_options_view;
            LinearLayout maxViewIdOptionsView = rootView.findViewById(id);
            if (maxViewIdOptionsView == null) {
                missingId = "maxViewIdOptionsView";
                break missingId;
            }

            id = R.id.tv_shelf_ad_body;
            TextView tvShelfAdBody = rootView.findViewById(id);
            if (tvShelfAdBody == null) {
                missingId = "tvShelfAdBody";
                break missingId;
            }

            id = R.id.tv_shelf_ad_title;
            TextView tvShelfAdTitle = rootView.findViewById(id);
            if (tvShelfAdTitle == null) {
                missingId = "tvShelfAdTitle";
                break missingId;
            }

            id = R.id.view_shelf_ad_media;
            FrameLayout viewShelfAdMedia = rootView.findViewById(id);
            if (viewShelfAdMedia == null) {
                missingId = "viewShelfAdMedia";
                break missingId;
            }

            // The root must be a ConstraintLayout; another root type throws ClassCastException
            // here.
            return new BookshelfPullHeaderAdLayoutBinding((ConstraintLayout) rootView,
                    btnShelfAdClose, clBookshelfAd, maxViewIdClose, maxViewIdOptionsView,
                    tvShelfAdBody, tvShelfAdTitle, viewShelfAdMedia);
        }
        // missingId is always set on this path, e.g. "Missing required view with ID:
        // tvShelfAdTitle" when that is the first child not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
