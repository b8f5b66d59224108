/*
 * Binds the search_top_layout_md layout: a LinearLayout root holding a search field, a delete
 * image and a back image. Callers get an instance from inflate, which inflates the layout detached
 * and optionally adds it to a parent, or from bind on an existing root. bind resolves the three
 * children by id and throws on the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SearchTopLayoutMdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final ImageView deleteImage;

    @NonNull
    public final ImageView backImage;

    public SearchTopLayoutMdBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditText,
            @NonNull ImageView deleteImage, @NonNull ImageView backImage) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.deleteImage = deleteImage;
        this.backImage = backImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchTopLayoutMdBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment; the caller must add getRoot() to a view tree
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchTopLayoutMdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.search_top_layout_md, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchTopLayoutMdBinding bind(@NonNull View rootView) {
        // The first view not found is named in the exception below.
        String missingId;
        // The checked order is et_search, ivDelete, search_back, so when the edit text is missing
        // the message names etSearch even if the images are absent too.
        missingId: {
            missingId = "etSearch";
            EditText searchEditText = rootView.findViewById(R.id.et_search);
            if (searchEditText == null) {
                break missingId;
            }

            missingId = "ivDelete";
            ImageView deleteImage = rootView.findViewById(R.id.ivDelete);
            if (deleteImage == null) {
                break missingId;
            }

            missingId = "searchBack";
            ImageView backImage = rootView.findViewById(R.id.search_back);
            if (backImage == null) {
                break missingId;
            }

            // The LinearLayout cast comes after the lookups; a root of another type throws
            // ClassCastException rather than the missing-view exception.
            return new SearchTopLayoutMdBinding((LinearLayout) rootView, searchEditText, deleteImage, backImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
