/*
 * Binds the pop_read_search_list_item layout, a LinearLayout root with a single SearchTextView
 * child. inflate builds the tree and calls bind, which throws a NullPointerException if
 * search_content_id is not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.read.R;

public final class PopReadSearchListItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SearchTextView contentText;

    public PopReadSearchListItemBinding(@NonNull LinearLayout rootView,
                                        @NonNull SearchTextView contentText) {
        this.rootView = rootView;
        this.contentText = contentText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadSearchListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for LayoutParams only. The root is added afterwards when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_read_search_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopReadSearchListItemBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        missingId:
        {
            id = R.id.search_content_id;
            // A view under this ID that is not a SearchTextView throws a ClassCastException here
            // instead of reaching the null check.
            SearchTextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                missingId = "searchContentId";
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws after the child was found.
            return new PopReadSearchListItemBinding((LinearLayout) rootView, contentText);
        }
        // Reached only when the one lookup fails, so the message always ends with
        // "searchContentId".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
