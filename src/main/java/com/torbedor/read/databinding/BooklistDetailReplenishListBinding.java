/*
 * Binds the booklist_detail_replenish_list layout, whose only required child is a ListLayoutView,
 * and uses the parent container as the binding's root. Unlike the other bindings here, inflate
 * requires a parent and always inflates straight into it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.general.ListLayoutView;
import com.torbedor.read.R;

public final class BooklistDetailReplenishListBinding implements ViewBinding {
    @NonNull
    public final ListLayoutView booklistReplenishBookLv;
    /**
     * Typed as View because it holds whatever view was passed to bind; after inflate, that is the
     * parent container, not a view from this layout.
     */
    @NonNull
    public final View rootView;

    public BooklistDetailReplenishListBinding(@NonNull View rootView, @NonNull ListLayoutView booklistReplenishBookLv) {
        this.rootView = rootView;
        this.booklistReplenishBookLv = booklistReplenishBookLv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BooklistDetailReplenishListBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Although the parameter is annotated @NonNull, it is still checked, so a null parent
        // fails here with a NullPointerException whose message is "parent", before any inflation.
        if (viewGroup != null) {
            // The two-argument inflate attaches the inflated content to viewGroup, so bind then
            // searches the parent for booklist_replenish_book_lv.
            layoutInflater.inflate(R.layout.booklist_detail_replenish_list, viewGroup);
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @NonNull
    public static BooklistDetailReplenishListBinding bind(@NonNull View view) {
        // findViewById searches the given view and its descendants, so any ancestor containing the
        // list view binds, and that ancestor becomes rootView.
        ListLayoutView booklistReplenishBookLv = (ListLayoutView) view.findViewById(R.id.booklist_replenish_book_lv);
        if (booklistReplenishBookLv != null) {
            return new BooklistDetailReplenishListBinding(view, booklistReplenishBookLv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat("booklistReplenishBookLv"));
    }
}
