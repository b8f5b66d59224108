/*
 * A binding for cartoon_chapter_download_icon that exposes only its FrameLayout root and looks up
 * no child views. inflate builds the layout detached, adds it to parent when asked, and then wraps
 * the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonChapterDownloadIconBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public CartoonChapterDownloadIconBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartoonChapterDownloadIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartoonChapterDownloadIconBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cartoon_chapter_download_icon, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartoonChapterDownloadIconBinding bind(@NonNull View rootView) {
        // This is the only check bind makes. A null root throws NullPointerException with the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than FrameLayout throws ClassCastException here.
        return new CartoonChapterDownloadIconBinding((FrameLayout) rootView);
    }
}
