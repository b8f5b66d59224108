/*
 * Binds the book_detail_chapter_window layout, a FrameLayout root with a list view, a progress bar
 * inside its own FrameLayout, and an error container with a text view. inflate builds the tree and
 * hands its root to bind. bind resolves the five children in a fixed order and returns a binding
 * holding all of them, or throws naming the first one absent. Because every field is filled only
 * after all lookups succeed, callers can use any field without a null check.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailChapterWindowBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ListView bookDetailChapterListview;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    @NonNull
    public final FrameLayout loadingProgressFl;

    @NonNull
    public final LinearLayout netErrorContainer;

    @NonNull
    public final TextView netErrorTv;

    /**
     * Stores the views as given; the constructor does no checks of its own, so only bind
     * guarantees that no field is null.
     */
    public BookDetailChapterWindowBinding(@NonNull FrameLayout rootView,
            @NonNull ListView bookDetailChapterListview,
            @NonNull MaterialProgressBar loadingProgress, @NonNull FrameLayout loadingProgressFl,
            @NonNull LinearLayout netErrorContainer, @NonNull TextView netErrorTv) {
        this.rootView = rootView;
        this.bookDetailChapterListview = bookDetailChapterListview;
        this.loadingProgress = loadingProgress;
        this.loadingProgressFl = loadingProgressFl;
        this.netErrorContainer = netErrorContainer;
        this.netErrorTv = netErrorTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailChapterWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookDetailChapterWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the call returns the inflated root itself; that root is
        // then both what gets attached and what bind receives.
        View root = inflater.inflate(R.layout.book_detail_chapter_window, parent, false);
        if (attachToParent) {
            // addView(View) appends the root as the parent's last child, reusing the layout params
            // made during inflation from the parent's type.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailChapterWindowBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        // Five lookups run in this order; with the list view and loading_progress present but
        // loading_progress_fl absent, bind breaks at the third check, never searches the two error
        // views, and the message names loadingProgressFl.
        missingId: {
            id = R.id.book_detail_chapter_listview;
            ListView bookDetailChapterListview = rootView.findViewById(id);
            if (bookDetailChapterListview == null) {
                missingId = "bookDetailChapterListview";
                break missingId;
            }

            id = R.id.loading_progress;
            MaterialProgressBar loadingProgress = rootView.findViewById(id);
            if (loadingProgress == null) {
                missingId = "loadingProgress";
                break missingId;
            }

            id = R.id.loading_progress_fl;
            FrameLayout loadingProgressFl = rootView.findViewById(id);
            if (loadingProgressFl == null) {
                missingId = "loadingProgressFl";
                break missingId;
            }

            id = R.id.net_error_container;
            LinearLayout netErrorContainer = rootView.findViewById(id);
            if (netErrorContainer == null) {
                missingId = "netErrorContainer";
                break missingId;
            }

            id = R.id.net_error_tv;
            TextView netErrorTv = rootView.findViewById(id);
            if (netErrorTv == null) {
                missingId = "netErrorTv";
                break missingId;
            }

            // The root is cast to FrameLayout, so the layout's root element must be one; a
            // different root type raises a ClassCastException here.
            return new BookDetailChapterWindowBinding((FrameLayout) rootView,
                bookDetailChapterListview, loadingProgress, loadingProgressFl, netErrorContainer,
                netErrorTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
