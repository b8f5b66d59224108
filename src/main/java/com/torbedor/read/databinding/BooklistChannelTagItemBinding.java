/*
 * Binds the booklist_channel_tag_item layout to typed fields: a LinearLayout root holding a
 * LimitGridView and a TextView. Both inflate overloads end in bind, which finds each child by ID
 * and builds the binding only when every child is found. The fields are final and set once, so a
 * binding keeps the same views for its whole life.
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

import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

public final class BooklistChannelTagItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LimitGridView booklistTagsLimit;

    @NonNull
    public final TextView booklistTagsName;

    public BooklistChannelTagItemBinding(@NonNull LinearLayout rootView,
            @NonNull LimitGridView booklistTagsLimit,
            @NonNull TextView booklistTagsName) {
        this.rootView = rootView;
        this.booklistTagsLimit = booklistTagsLimit;
        this.booklistTagsName = booklistTagsName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind cast and stored. The inflate overloads hand this view
        // back to the caller or add it to the parent.
        return rootView;
    }

    @NonNull
    public static BooklistChannelTagItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent to build layout params for the root, and the
        // view is attached nowhere. The caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BooklistChannelTagItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always done by hand below, so attachToParent true with a null parent fails
        // in addView with a NullPointerException.
        View root = inflater.inflate(R.layout.booklist_channel_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistChannelTagItemBinding bind(@NonNull View rootView) {
        // Each required view records its name first, so a failed lookup reports it.
        int id;
        String missingId;
        missingId: {
            id = R.id.booklist_tags_limit;
            missingId = "booklistTagsLimit";
            // findViewById searches rootView and all of its descendants, so the lookup also
            // succeeds when rootView itself carries this ID.
            LimitGridView booklistTagsLimit = rootView.findViewById(id);
            if (booklistTagsLimit == null) {
                break missingId;
            }

            id = R.id.booklist_tags_name;
            missingId = "booklistTagsName";
            TextView booklistTagsName = rootView.findViewById(id);
            if (booklistTagsName == null) {
                break missingId;
            }

            // The cast runs only after both lookups succeed. A root that is not a LinearLayout
            // throws ClassCastException here, not the NullPointerException below.
            return new BooklistChannelTagItemBinding((LinearLayout) rootView, booklistTagsLimit,
                    booklistTagsName);
        }
        // Reached only through a break, so missingId names the first lookup that failed. A layout
        // without booklist_tags_name gives a message ending in booklistTagsName.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
