/*
 * Binds the booklist_detail_books_more layout: a LinearLayout root holding a ListView and a
 * ZYTitleBar. Both inflate overloads create the view and pass it to bind. bind looks up the two
 * children in order and returns a binding only when both exist.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistDetailBooksMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ListView booklistLv;

    @NonNull
    public final ZYTitleBar publicTitle;

    public BooklistDetailBooksMoreBinding(@NonNull LinearLayout rootView,
            @NonNull ListView booklistLv, @NonNull ZYTitleBar publicTitle) {
        this.rootView = rootView;
        this.booklistLv = booklistLv;
        this.publicTitle = publicTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BooklistDetailBooksMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // A detached root with no parent layout params, for callers that place the view
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BooklistDetailBooksMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always detached, and the addView below does any attaching. With
        // attachToParent true, parent must not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.booklist_detail_books_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistDetailBooksMoreBinding bind(@NonNull View rootView) {
        // Each required view records its name first, so a failed lookup reports it.
        int id;
        String missingId;
        missingId: {
            // booklist_lv is the same ID constant used by the comment bindings. The search here
            // runs only inside this rootView's tree, so views with that ID elsewhere are not seen.
            id = R.id.booklist_lv;
            missingId = "booklistLv";
            ListView booklistLv = rootView.findViewById(id);
            if (booklistLv == null) {
                break missingId;
            }

            id = R.id.public_title;
            missingId = "publicTitle";
            ZYTitleBar publicTitle = rootView.findViewById(id);
            if (publicTitle == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout. A different root type throws
            // ClassCastException even when both children were found.
            return new BooklistDetailBooksMoreBinding((LinearLayout) rootView, booklistLv,
                    publicTitle);
        }
        // Reports the first missing child only. If both are absent, the message ends in
        // booklistLv, and publicTitle is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
