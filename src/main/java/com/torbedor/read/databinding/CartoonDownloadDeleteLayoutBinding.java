/*
 * Gives typed access to the views of cartoon_download_delete_layout under a LinearLayout root:
 * three TextViews held in editText, pauseAll and startAll, an ExpandableListView and a
 * LinearLayout. inflate builds the layout detached, attaches it if asked, and passes the root to
 * bind. bind resolves the five IDs in order and stops at the first one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonDownloadDeleteLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Declared as a TextView, so the view under cartoon_download_edit only needs to be a TextView
     * or a subclass of it.
     */
    @NonNull
    public final TextView editText;

    /**
     * bind casts to ExpandableListView, so a view of another type under this ID throws
     * ClassCastException.
     */
    @NonNull
    public final ExpandableListView listView;

    @NonNull
    public final TextView pauseAll;

    @NonNull
    public final TextView startAll;

    /**
     * Uses themell_skin_and_font, the same ID that CartoonChapterLayoutBinding binds to its own
     * skinAndFontLayout.
     */
    @NonNull
    public final LinearLayout skinAndFontLayout;

    public CartoonDownloadDeleteLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView editText,
                                              @NonNull ExpandableListView listView, @NonNull TextView pauseAll,
                                              @NonNull TextView startAll, @NonNull LinearLayout skinAndFontLayout) {
        this.rootView = rootView;
        this.editText = editText;
        this.listView = listView;
        this.pauseAll = pauseAll;
        this.startAll = startAll;
        this.skinAndFontLayout = skinAndFontLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so nothing is attached and no layout params come from a parent.
     */
    @NonNull
    public static CartoonDownloadDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartoonDownloadDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cartoon_download_delete_layout, parent, false);
        // parent must be non-null on this path, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartoonDownloadDeleteLayoutBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        String missingId;
        // The checks run edit, list, pause, start, then the skin layout. For example, a layout
        // missing only the pause and start views reports cartoonDownloadPauseAll, and the start
        // view is never looked up.
        missing: {
            missingId = "cartoonDownloadEdit";
            TextView editText = (TextView) rootView.findViewById(R.id.cartoon_download_edit);
            if (editText == null) {
                break missing;
            }

            missingId = "cartoonDownloadLv";
            ExpandableListView listView = (ExpandableListView) rootView.findViewById(R.id.cartoon_download_lv);
            if (listView == null) {
                break missing;
            }

            missingId = "cartoonDownloadPauseAll";
            TextView pauseAll = (TextView) rootView.findViewById(R.id.cartoon_download_pause_all);
            if (pauseAll == null) {
                break missing;
            }

            missingId = "cartoonDownloadStartAll";
            TextView startAll = (TextView) rootView.findViewById(R.id.cartoon_download_start_all);
            if (startAll == null) {
                break missing;
            }

            missingId = "themellSkinAndFont";
            LinearLayout skinAndFontLayout = (LinearLayout) rootView.findViewById(R.id.themell_skin_and_font);
            if (skinAndFontLayout == null) {
                break missing;
            }

            // All five children are non-null by this point; only the root cast can still fail.
            return new CartoonDownloadDeleteLayoutBinding((LinearLayout) rootView, editText, listView,
                    pauseAll, startAll, skinAndFontLayout);
        }
        // The name in the message comes from the last assignment to missingId before the break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
