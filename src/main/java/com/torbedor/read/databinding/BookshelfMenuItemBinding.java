/*
 * Wraps a bookshelf_menu_item layout whose root is a ThemeLinearLayout holding an ImageView_TH and
 * a TextView. The inflate overloads inflate the layout without attaching it, add it to the parent
 * only on request, and hand it to bind. bind finds both children by ID below the root and only
 * then builds the holder; if either is missing it throws, so no instance has a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class BookshelfMenuItemBinding implements ViewBinding {
    @NonNull
    public final ThemeLinearLayout rootView;

    /**
     * Found under R.id.menu_item_image; its lookup comes first, so it is the one reported when
     * both children are missing.
     */
    @NonNull
    public final ImageView_TH menuItemImage;

    @NonNull
    public final TextView menuItemText;

    public BookshelfMenuItemBinding(@NonNull ThemeLinearLayout rootView,
                                    @NonNull ImageView_TH menuItemImage, @NonNull TextView menuItemText) {
        this.rootView = rootView;
        this.menuItemImage = menuItemImage;
        this.menuItemText = menuItemText;
    }

    @Override
    @NonNull
    public ThemeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookshelfMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookshelfMenuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View
                root = inflater.inflate(R.layout.bookshelf_menu_item, parent, false);
        // Adding after inflating, rather than through the inflater, keeps the returned view the
        // root; attachToParent true with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookshelfMenuItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is named in the exception.
        int id;
        String missingId;
        missingId:
        {
            id = R.id.menu_item_image;
            ImageView_TH menuItemImage = rootView.findViewById(id);
            if (menuItemImage == null) {
                missingId = "menuItemImage";
                break missingId;
            }

            id = R.id.menu_item_text;
            TextView menuItemText = rootView.findViewById(id);
            if (menuItemText == null) {
                missingId = "menuItemText";
                break missingId;
            }

            // The root must be a ThemeLinearLayout or this cast throws ClassCastException.
            return new BookshelfMenuItemBinding((ThemeLinearLayout) rootView, menuItemImage,
                    menuItemText);
        }
        // missingId holds the field-style name, for example "menuItemText" when only the text view
        // is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
