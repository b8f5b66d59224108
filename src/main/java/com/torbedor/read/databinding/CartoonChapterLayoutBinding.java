/*
 * Gives typed access to the views of cartoon_chapter_layout under a LinearLayout root: two labels,
 * two indicator views, a ZYViewPager, a ZYTitleBar and a LinearLayout. Both inflate overloads
 * inflate the layout detached, attach it if asked, and hand the root to bind. bind checks seven
 * IDs in a fixed order and builds a binding with final fields only when all of them resolve.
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

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class CartoonChapterLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView bookmarkLabel;

    @NonNull
    public final TextView chaptersLabel;

    /**
     * Kept as a plain View with no cast, so any view type under this ID is accepted.
     */
    @NonNull
    public final View bookmarkIndicator;

    @NonNull
    public final View chaptersIndicator;

    /**
     * bind casts to this type, so the view under cart_down_view_pager must be that class or a
     * subclass of it.
     */
    @NonNull
    public final ZYViewPager viewPager;

    @NonNull
    public final ZYTitleBar titleBar;

    /**
     * Found under themell_skin_and_font, the same ID that CartoonDownloadDeleteLayoutBinding looks
     * up.
     */
    @NonNull
    public final LinearLayout skinAndFontLayout;

    /**
     * Stores the arguments as given; only bind checks them.
     */
    public CartoonChapterLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView bookmarkLabel,
                                       @NonNull TextView chaptersLabel, @NonNull View bookmarkIndicator,
                                       @NonNull View chaptersIndicator, @NonNull ZYViewPager viewPager,
                                       @NonNull ZYTitleBar titleBar, @NonNull LinearLayout skinAndFontLayout) {
        this.rootView = rootView;
        this.bookmarkLabel = bookmarkLabel;
        this.chaptersLabel = chaptersLabel;
        this.bookmarkIndicator = bookmarkIndicator;
        this.chaptersIndicator = chaptersIndicator;
        this.viewPager = viewPager;
        this.titleBar = titleBar;
        this.skinAndFontLayout = skinAndFontLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root unattached and without layout params taken from a parent.
     */
    @NonNull
    public static CartoonChapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartoonChapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the only attach is the addView
        // below.
        View root = inflater.inflate(R.layout.cartoon_chapter_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartoonChapterLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        String missingId;
        // The order of the checks decides the message. With both indicators missing, it names
        // cartDownIndicatorBookmark, because that lookup comes first.
        missing: {
            missingId = "cartDownBookmarkLabel";
            TextView bookmarkLabel = (TextView) rootView.findViewById(R.id.cart_down_bookmark_label);
            if (bookmarkLabel == null) {
                break missing;
            }

            missingId = "cartDownChaptersLabel";
            TextView chaptersLabel = (TextView) rootView.findViewById(R.id.cart_down_chapters_label);
            if (chaptersLabel == null) {
                break missing;
            }

            missingId = "cartDownIndicatorBookmark";
            // The two indicator lookups take no cast, unlike the typed lookups around them.
            View bookmarkIndicator = rootView.findViewById(R.id.cart_down_indicator_bookmark);
            if (bookmarkIndicator == null) {
                break missing;
            }

            missingId = "cartDownIndicatorChapters";
            View chaptersIndicator = rootView.findViewById(R.id.cart_down_indicator_chapters);
            if (chaptersIndicator == null) {
                break missing;
            }

            missingId = "cartDownViewPager";
            ZYViewPager viewPager = (ZYViewPager) rootView.findViewById(R.id.cart_down_view_pager);
            if (viewPager == null) {
                break missing;
            }

            // A missing title bar is reported as publicTitle.
            missingId = "publicTitle";
            ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.public_title);
            if (titleBar == null) {
                break missing;
            }

            missingId = "themellSkinAndFont";
            LinearLayout skinAndFontLayout = (LinearLayout) rootView.findViewById(R.id.themell_skin_and_font);
            if (skinAndFontLayout == null) {
                break missing;
            }

            // The root is cast to LinearLayout here. A different root type throws
            // ClassCastException even when every child was found.
            return new CartoonChapterLayoutBinding((LinearLayout) rootView, bookmarkLabel, chaptersLabel,
                    bookmarkIndicator, chaptersIndicator, viewPager, titleBar, skinAndFontLayout);
        }
        // The message is the fixed prefix plus the name, e.g. "Missing required view with ID:
        // themellSkinAndFont".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
