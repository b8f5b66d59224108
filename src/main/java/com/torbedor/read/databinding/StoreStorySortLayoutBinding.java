/*
 * Wraps the store_story_sort_layout view tree in typed references. Both inflate overloads build
 * the tree and hand it to bind. bind resolves the sort button and the two content containers by id
 * and throws if any is absent, so callers read these final fields instead of searching the tree
 * again.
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

import com.torbedor.read.R;

public final class StoreStorySortLayoutBinding implements ViewBinding {
    /**
     * Root of the tree. bind casts the view it receives to LinearLayout, so a root of another type
     * fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView sortBtn;

    @NonNull
    public final LinearLayout storySortContent;

    @NonNull
    public final LinearLayout storySortTvContent;

    public StoreStorySortLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView sortBtn,
            @NonNull LinearLayout storySortContent, @NonNull LinearLayout storySortTvContent) {
        this.rootView = rootView;
        this.sortBtn = sortBtn;
        this.storySortContent = storySortContent;
        this.storySortTvContent = storySortTvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreStorySortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreStorySortLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false, so parent only supplies layout parameters and the returned
        // view is the layout root itself. Attachment happens below, and parent must then be
        // non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.store_story_sort_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreStorySortLayoutBinding bind(@NonNull View rootView) {
        // Name of the required view reported when its lookup fails.
        String missingId;
        // Each step stores its name in missingId before the lookup, and a null result breaks to
        // the throw, so only the first absent view is named. For example, a missing
        // story_sort_content gives the message ending with storySortContent.
        missingId: {
            missingId = "sortBtn";
            ImageView sortBtn = (ImageView) rootView.findViewById(R.id.sort_btn);
            if (sortBtn == null) {
                break missingId;
            }

            missingId = "storySortContent";
            LinearLayout storySortContent = (LinearLayout) rootView.findViewById(R.id.story_sort_content);
            if (storySortContent == null) {
                break missingId;
            }

            missingId = "storySortTvContent";
            LinearLayout storySortTvContent = (LinearLayout) rootView.findViewById(R.id.story_sort_tv_content);
            if (storySortTvContent == null) {
                break missingId;
            }

            return new StoreStorySortLayoutBinding((LinearLayout) rootView, sortBtn, storySortContent,
                    storySortTvContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
