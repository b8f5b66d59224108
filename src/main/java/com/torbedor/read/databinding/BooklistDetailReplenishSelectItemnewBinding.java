/*
 * Binds the booklist_detail_replenish_select_itemnew layout, a RelativeLayout root with a text
 * view and two image views. Both inflate overloads end in bind, which looks up bookNameTv, coverIv
 * and deleteIv in that order and constructs the binding only when all three exist. Otherwise it
 * throws a NullPointerException naming the first absent field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailReplenishSelectItemnewBinding implements ViewBinding {
    @NonNull
    public final TextView bookNameTv;
    @NonNull
    public final ImageView coverIv;
    @NonNull
    public final ImageView deleteIv;
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Assigns the four references as given; non-null values are ensured by bind, not checked here.
     */
    public BooklistDetailReplenishSelectItemnewBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookNameTv, @NonNull ImageView coverIv, @NonNull ImageView deleteIv) {
        this.rootView = rootView;
        this.bookNameTv = bookNameTv;
        this.coverIv = coverIv;
        this.deleteIv = deleteIv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BooklistDetailReplenishSelectItemnewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BooklistDetailReplenishSelectItemnewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the item root; addView below attaches
        // it and requires viewGroup to be non-null when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.booklist_detail_replenish_select_itemnew, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistDetailReplenishSelectItemnewBinding bind(@NonNull View view) {
        String missingId;
        // Uses the id book_name_tv, which booklist_detail_item also binds; each lookup searches
        // only the view passed in, so the two layouts do not interfere.
        TextView bookNameTv = (TextView) view.findViewById(R.id.book_name_tv);
        if (bookNameTv != null) {
            ImageView coverIv = (ImageView) view.findViewById(R.id.cover_iv);
            if (coverIv != null) {
                ImageView deleteIv = (ImageView) view.findViewById(R.id.delete_iv);
                if (deleteIv != null) {
                    // coverIv and deleteIv share the ImageView type and are told apart only by id;
                    // the root is cast to RelativeLayout.
                    return new BooklistDetailReplenishSelectItemnewBinding((RelativeLayout) view, bookNameTv, coverIv, deleteIv);
                }
                missingId = "deleteIv";
            } else {
                missingId = "coverIv";
            }
        } else {
            missingId = "bookNameTv";
        }
        // With delete_iv absent but the other two present, the message reads "Missing required
        // view with ID: deleteIv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
