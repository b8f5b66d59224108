/*
 * Wraps a bookshelf_pull_active_layout layout whose FrameLayout root contains a BannerLayout, a
 * ConstraintLayout, a nested FrameLayout, two image views, a LinearLayout and four TextViews.
 * Inflation goes through the two inflate overloads into bind, and bind resolves these ten children
 * by ID in a fixed order. The holder is built only when all ten are found. The first absent ID
 * stops the lookups and becomes the exception message, so a returned instance always has every
 * field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.read.R;

public final class BookshelfPullActiveLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Looked up first in bind, so it is the name reported when several children are missing at
     * once.
     */
    @NonNull
    public final BannerLayout activeContent;

    @NonNull
    public final ConstraintLayout clBookshelfRecommend;

    @NonNull
    public final FrameLayout flBookshelfHeader;

    @NonNull
    public final AppCompatImageView ivRecommendClose;

    @NonNull
    public final ShapeableImageView ivRecommendCover;

    @NonNull
    public final LinearLayout llStartReadingBtn;

    @NonNull
    public final TextView tvRecommendBookName;

    @NonNull
    public final TextView tvRecommendContent;

    @NonNull
    public final TextView tvRecommendHit;

    /**
     * Checked last; the holder is built only after this lookup succeeds as well.
     */
    @NonNull
    public final TextView tvStartReadingBtn;

    /**
     * Takes all eleven views in the order bind finds them, root first; it does no checks of its
     * own, so direct callers must pass non-null views from one tree.
     */
    public BookshelfPullActiveLayoutBinding(@NonNull FrameLayout rootView,
                                            @NonNull BannerLayout activeContent,
                                            @NonNull ConstraintLayout clBookshelfRecommend,
                                            @NonNull FrameLayout flBookshelfHeader,
                                            @NonNull AppCompatImageView ivRecommendClose,
                                            @NonNull ShapeableImageView ivRecommendCover,
                                            @NonNull LinearLayout llStartReadingBtn,
                                            @NonNull TextView tvRecommendBookName,
                                            @NonNull TextView tvRecommendContent,
                                            @NonNull TextView tvRecommendHit,
                                            @NonNull TextView tvStartReadingBtn) {
        this.rootView = rootView;
        this.activeContent = activeContent;
        this.clBookshelfRecommend = clBookshelfRecommend;
        this.flBookshelfHeader = flBookshelfHeader;
        this.ivRecommendClose = ivRecommendClose;
        this.ivRecommendCover = ivRecommendCover;
        this.llStartReadingBtn = llStartReadingBtn;
        this.tvRecommendBookName = tvRecommendBookName;
        this.tvRecommendContent = tvRecommendContent;
        this.tvRecommendHit = tvRecommendHit;
        this.tvStartReadingBtn = tvStartReadingBtn;
    }

    /**
     * Returns the FrameLayout root, the ancestor of every view held in the other fields.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookshelfPullActiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach: the result is a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookshelfPullActiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root rather than the parent,
        // which is what bind needs to receive.
        View
                root = inflater.inflate(R.layout.bookshelf_pull_active_layout, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookshelfPullActiveLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is named in the exception.
        int id;
        String missingId;
        missingId:
        {
            // findViewById searches the root and all of its descendants, so how deeply each child
            // is nested in the layout does not matter.
            id = R.id.active_content;
            BannerLayout activeContent = rootView.findViewById(id);
            if (activeContent == null) {
                missingId = "activeContent";
                break missingId;
            }

            id = R.id.cl_bookshelf_recommend;
            ConstraintLayout clBookshelfRecommend = rootView.findViewById(id);
            if (clBookshelfRecommend == null) {
                missingId = "clBookshelfRecommend";
                break missingId;
            }

            id = R.id.fl_bookshelf_header;
            FrameLayout flBookshelfHeader = rootView.findViewById(id);
            if (flBookshelfHeader == null) {
                missingId = "flBookshelfHeader";
                break missingId;
            }

            id = R.id.iv_recommend_close;
            AppCompatImageView ivRecommendClose = rootView.findViewById(id);
            if (ivRecommendClose == null) {
                missingId = "ivRecommendClose";
                break missingId;
            }

            id = R.id.iv_recommend_cover;
            ShapeableImageView ivRecommendCover = rootView.findViewById(id);
            if (ivRecommendCover == null) {
                missingId = "ivRecommendCover";
                break missingId;
            }

            id = R.id.ll_start_reading_btn;
            LinearLayout llStartReadingBtn = rootView.findViewById(id);
            if (llStartReadingBtn == null) {
                missingId = "llStartReadingBtn";
                break missingId;
            }

            id = R.id.tv_recommend_book_name;
            TextView tvRecommendBookName = rootView.findViewById(id);
            if (tvRecommendBookName == null) {
                missingId = "tvRecommendBookName";
                break missingId;
            }

            id = R.id.tv_recommend_content;
            TextView tvRecommendContent = rootView.findViewById(id);
            if (tvRecommendContent == null) {
                missingId = "tvRecommendContent";
                break missingId;
            }

            id = R.id.tv_recommend_hit;
            TextView tvRecommendHit = rootView.findViewById(id);
            if (tvRecommendHit == null) {
                missingId = "tvRecommendHit";
                break missingId;
            }

            // The last lookup; reaching the return below means all ten IDs resolved.
            id = R.id.tv_start_reading_btn;
            TextView tvStartReadingBtn = rootView.findViewById(id);
            if (tvStartReadingBtn == null) {
                missingId = "tvStartReadingBtn";
                break missingId;
            }

            // The root must be a FrameLayout; another type throws ClassCastException even though
            // all lookups have already passed.
            return new BookshelfPullActiveLayoutBinding((FrameLayout) rootView, activeContent,
                    clBookshelfRecommend, flBookshelfHeader, ivRecommendClose, ivRecommendCover,
                    llStartReadingBtn, tvRecommendBookName, tvRecommendContent, tvRecommendHit,
                    tvStartReadingBtn);
        }
        // For example, if the cover is the first absent view in lookup order, the message is
        // "Missing required view with ID: ivRecommendCover".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
