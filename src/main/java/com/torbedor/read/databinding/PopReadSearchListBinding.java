/*
 * Binds the pop_read_search_list layout, which has a LinearLayout root and eight required
 * children. The children are two margin Views, a status-bar View, the pop_base container, a
 * SearchListView, an empty-state LinearLayout, a SearchTextView and an ImageView. inflate builds
 * the tree and passes it to bind. bind looks up each ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Every field on a bound instance is
 * therefore non-null, including popBase, which is required here.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.read.Search.SearchListView;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.read.R;

public final class PopReadSearchListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View endMargin;

    @NonNull
    public final LinearLayout popBase;

    @NonNull
    public final SearchListView resultView;

    @NonNull
    public final LinearLayout keycodeEmptyContent;

    @NonNull
    public final SearchTextView keycodeStart;

    @NonNull
    public final ImageView resultImage;

    @NonNull
    public final View topMargin;

    @NonNull
    public final View topStatusBar;

    /**
     * Assigns all nine views without checks. Callers that bypass bind must guarantee they are
     * non-null themselves.
     */
    public PopReadSearchListBinding(@NonNull LinearLayout rootView, @NonNull View endMargin,
                                    @NonNull LinearLayout popBase,
                                    @NonNull SearchListView resultView,
                                    @NonNull LinearLayout keycodeEmptyContent,
                                    @NonNull SearchTextView keycodeStart,
                                    @NonNull ImageView resultImage, @NonNull View topMargin,
                                    @NonNull View topStatusBar) {
        this.rootView = rootView;
        this.endMargin = endMargin;
        this.popBase = popBase;
        this.resultView = resultView;
        this.keycodeEmptyContent = keycodeEmptyContent;
        this.keycodeStart = keycodeStart;
        this.resultImage = resultImage;
        this.topMargin = topMargin;
        this.topStatusBar = topStatusBar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadSearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent only to obtain LayoutParams. Attaching happens below when
        // attachToParent is true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.pop_read_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopReadSearchListBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each failed lookup sets missingId and breaks to the throw after this block, so later IDs
        // are not searched for and no instance is built.
        missingId:
        {
            // The lookups run in this order: end_margin, pop_base,
            // reading__search_text_view__result, search_keycode_empty_content,
            // search_keycode_start, search_result_image, top_margin, v_top_status_bar_view.
            id = R.id.end_margin;
            View endMargin = rootView.findViewById(id);
            if (endMargin == null) {
                missingId = "endMargin";
                break missingId;
            }

            id = R.id.pop_base;
            // Unlike the margin views, pop_base is typed as LinearLayout. Any other view class
            // under this ID throws a ClassCastException at this assignment.
            LinearLayout popBase = rootView.findViewById(id);
            if (popBase == null) {
                missingId = "popBase";
                break missingId;
            }

            id = R.id.reading__search_text_view__result;
            // The view found must be a SearchListView or a subclass of it, or the assignment
            // throws a ClassCastException.
            SearchListView resultView = rootView.findViewById(id);
            if (resultView == null) {
                missingId = "readingSearchTextViewResult";
                break missingId;
            }

            id = R.id.search_keycode_empty_content;
            LinearLayout keycodeEmptyContent = rootView.findViewById(id);
            if (keycodeEmptyContent == null) {
                missingId = "searchKeycodeEmptyContent";
                break missingId;
            }

            id = R.id.search_keycode_start;
            SearchTextView keycodeStart = rootView.findViewById(id);
            if (keycodeStart == null) {
                missingId = "searchKeycodeStart";
                break missingId;
            }

            id = R.id.search_result_image;
            ImageView resultImage = rootView.findViewById(id);
            if (resultImage == null) {
                missingId = "searchResultImage";
                break missingId;
            }

            id = R.id.top_margin;
            View topMargin = rootView.findViewById(id);
            if (topMargin == null) {
                missingId = "topMargin";
                break missingId;
            }

            id = R.id.v_top_status_bar_view;
            // Typed as plain View, like the two margins, so any widget class under
            // v_top_status_bar_view satisfies the lookup.
            View topStatusBar = rootView.findViewById(id);
            if (topStatusBar == null) {
                missingId = "vTopStatusBarView";
                break missingId;
            }

            // rootView must itself be a LinearLayout for this cast. Otherwise a ClassCastException
            // follows even though all eight children resolved.
            return new PopReadSearchListBinding((LinearLayout) rootView, endMargin, popBase,
                    resultView, keycodeEmptyContent, keycodeStart, resultImage, topMargin,
                    topStatusBar);
        }
        // Example: if search_keycode_start and top_margin are both absent, the first four lookups
        // pass and the message ends with "searchKeycodeStart". top_margin is never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
