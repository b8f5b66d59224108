/*
 * Binds one row of the search_localbook_listitem layout: an icon plus two text views. The static
 * inflate methods create the row from the layout, attaching it to the parent only when
 * attachToRoot is true. bind resolves the three children in order before wrapping them with the
 * LinearLayout root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SearchLocalbookListitemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final TextView readPercent;

    public SearchLocalbookListitemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView bookName, @NonNull TextView readPercent) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.bookName = bookName;
        this.readPercent = readPercent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchLocalbookListitemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row has no parent-derived layout params and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchLocalbookListitemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.search_localbook_listitem, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchLocalbookListitemBinding bind(@NonNull View rootView) {
        // The first view not found is named in the exception below.
        String missingId;
        // Lookups run in the order iv_search_book_id, tv_book_name, tv_book_readpercent, and a
        // break at any step skips the rest. If the icon exists but tv_book_name does not,
        // tv_book_readpercent is never searched and the message names tvBookName.
        missingId: {
            missingId = "ivSearchBookId";
            ImageView iconImage = rootView.findViewById(R.id.iv_search_book_id);
            if (iconImage == null) {
                break missingId;
            }

            missingId = "tvBookName";
            TextView bookName = rootView.findViewById(R.id.tv_book_name);
            if (bookName == null) {
                break missingId;
            }

            missingId = "tvBookReadpercent";
            TextView readPercent = rootView.findViewById(R.id.tv_book_readpercent);
            if (readPercent == null) {
                break missingId;
            }

            // The LinearLayout cast happens last, so a row whose root is another type passes every
            // lookup and then throws ClassCastException.
            return new SearchLocalbookListitemBinding((LinearLayout) rootView, iconImage, bookName, readPercent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
