/*
 * Wraps the book_detail_chapter_list_item layout in typed view references. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up the three required children by
 * id in a fixed order and returns a binding only when every lookup succeeds; otherwise it throws,
 * naming the first child it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailChapterListItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView free;

    @NonNull
    public final TextView name;

    @NonNull
    public final View vDivider;

    public BookDetailChapterListItemBinding(@NonNull FrameLayout rootView,
            @NonNull TextView free, @NonNull TextView name, @NonNull View vDivider) {
        this.rootView = rootView;
        this.free = free;
        this.name = name;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailChapterListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookDetailChapterListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the inflated root, not the parent, comes back
        // and can be handed to bind; attaching is done by hand below, so attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.book_detail_chapter_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailChapterListItemBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        // The labeled block lets each failed lookup break straight to the throw: if tv_free is
        // found but tv_name is not, the checks stop there, v_divider is never searched, and the
        // message ends with tvName.
        missingId: {
            id = R.id.tv_free;
            TextView free = rootView.findViewById(id);
            if (free == null) {
                missingId = "tvFree";
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                missingId = "tvName";
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = rootView.findViewById(id);
            if (vDivider == null) {
                missingId = "vDivider";
                break missingId;
            }

            return new BookDetailChapterListItemBinding((FrameLayout) rootView, free, name,
                vDivider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
