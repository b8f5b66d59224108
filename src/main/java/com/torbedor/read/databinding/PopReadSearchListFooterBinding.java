/*
 * Binds the pop_read_search_list_footer layout: a LinearLayout root holding a loading TextView and
 * a ProgressBar. inflate builds the tree and calls bind. bind checks default_loading_text then
 * default_progress and throws a NullPointerException naming the first one missing, so both fields
 * are non-null on a bound instance.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadSearchListFooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final ProgressBar progress;

    /**
     * Stores the views without checking them. bind is the path that enforces their presence.
     */
    public PopReadSearchListFooterBinding(@NonNull LinearLayout rootView,
                                          @NonNull TextView loadingText,
                                          @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.loadingText = loadingText;
        this.progress = progress;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadSearchListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadSearchListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for LayoutParams only. It is attached to only when attachToParent is
        // true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.pop_read_search_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopReadSearchListFooterBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // A failed lookup breaks out of this block to the throw, skipping the constructor call.
        missingId:
        {
            id = R.id.default_loading_text;
            TextView loadingText = rootView.findViewById(id);
            if (loadingText == null) {
                missingId = "defaultLoadingText";
                break missingId;
            }

            id = R.id.default_progress;
            // Must resolve to a ProgressBar or a subclass, otherwise the assignment throws a
            // ClassCastException.
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) {
                missingId = "defaultProgress";
                break missingId;
            }

            // rootView must be a LinearLayout for this cast to succeed.
            return new PopReadSearchListFooterBinding((LinearLayout) rootView, loadingText,
                    progress);
        }
        // Example: with both views absent, the message ends with "defaultLoadingText", because the
        // text view is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
