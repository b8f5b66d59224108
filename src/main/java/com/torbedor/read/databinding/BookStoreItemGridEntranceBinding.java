/*
 * Binds the grid entrance layout R.layout.book_store_item_grid_entrance, whose ConstraintLayout
 * root holds one Flow helper. inflate hands the root to bind, which throws a NullPointerException
 * if flow_group is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreItemGridEntranceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Flow is a ConstraintLayout helper that positions the views it references and draws nothing
     * itself; only the helper is bound here, not the views it arranges.
     */
    @NonNull
    public final Flow flowGroup;

    public BookStoreItemGridEntranceBinding(@NonNull ConstraintLayout rootView,
            @NonNull Flow flowGroup) {
        this.rootView = rootView;
        this.flowGroup = flowGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookStoreItemGridEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookStoreItemGridEntranceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.book_store_item_grid_entrance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookStoreItemGridEntranceBinding bind(@NonNull View rootView) {
        // With a single required view, no labeled block is needed and the throw happens in place.
        int id = R.id.flow_group;
        Flow flowGroup = rootView.findViewById(id);
        if (flowGroup == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat("flowGroup"));
        }

        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new BookStoreItemGridEntranceBinding((ConstraintLayout) rootView, flowGroup);
    }
}
