/*
 * Binds the booklist_detail layout: a FrameLayout root holding eight child views. The children are
 * a back ImageView, a Button, a name TextView, three LinearLayouts, a ViewLoadMore and a
 * ViewReplenishContainer. Creating a binding goes through inflate, which inflates detached and can
 * add the root to a parent, and then bind. bind resolves every child by ID in field order before
 * building the instance. If any child is missing, nothing is built and a NullPointerException
 * names the first absent field. All fields are final references, so a binding is tied to one view
 * tree for its lifetime.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewLoadMore;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.read.R;

public final class BooklistDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView booklistDetailBackIv;

    @NonNull
    public final Button booklistEditBt;

    @NonNull
    public final TextView booklistNameTv;

    @NonNull
    public final LinearLayout detailEditAddBook;

    @NonNull
    public final LinearLayout detailEditContainer;

    @NonNull
    public final LinearLayout detailTitleBar;

    /**
     * The field name listViewLv comes from the resource ID listView_lv. The field's type is
     * ViewLoadMore, so the view with that ID must be a ViewLoadMore or a subclass.
     */
    @NonNull
    public final ViewLoadMore listViewLv;

    @NonNull
    public final ViewReplenishContainer replenishContainerLl;

    public BooklistDetailBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView booklistDetailBackIv, @NonNull Button booklistEditBt,
            @NonNull TextView booklistNameTv, @NonNull LinearLayout detailEditAddBook,
            @NonNull LinearLayout detailEditContainer, @NonNull LinearLayout detailTitleBar,
            @NonNull ViewLoadMore listViewLv,
            @NonNull ViewReplenishContainer replenishContainerLl) {
        this.rootView = rootView;
        this.booklistDetailBackIv = booklistDetailBackIv;
        this.booklistEditBt = booklistEditBt;
        this.booklistNameTv = booklistNameTv;
        this.detailEditAddBook = detailEditAddBook;
        this.detailEditContainer = detailEditContainer;
        this.detailTitleBar = detailTitleBar;
        this.listViewLv = listViewLv;
        this.replenishContainerLl = replenishContainerLl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BooklistDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling the three-argument overload with a null parent and false. The root
        // is returned unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BooklistDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater give the root layout params
        // suited to that parent. The returned view is always the layout's own root, never the
        // parent.
        View root = inflater.inflate(R.layout.booklist_detail, parent, false);
        // The explicit attach is why a null parent with attachToParent true fails with a
        // NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistDetailBinding bind(@NonNull View rootView) {
        // Each required view records its name first, so a failed lookup reports it.
        int id;
        String missingId;
        missingId: {
            id = R.id.booklist_detail_back_iv;
            missingId = "booklistDetailBackIv";
            ImageView booklistDetailBackIv = rootView.findViewById(id);
            if (booklistDetailBackIv == null) {
                break missingId;
            }

            id = R.id.booklist_edit_bt;
            missingId = "booklistEditBt";
            Button booklistEditBt = rootView.findViewById(id);
            if (booklistEditBt == null) {
                break missingId;
            }

            id = R.id.booklist_name_tv;
            missingId = "booklistNameTv";
            TextView booklistNameTv = rootView.findViewById(id);
            if (booklistNameTv == null) {
                break missingId;
            }

            // detailEditAddBook and detailEditContainer are both LinearLayouts and are bound only
            // by ID. If a child sits inside another bound container, it is still found, because
            // the search covers the whole tree under rootView.
            id = R.id.detail_edit_add_book;
            missingId = "detailEditAddBook";
            LinearLayout detailEditAddBook = rootView.findViewById(id);
            if (detailEditAddBook == null) {
                break missingId;
            }

            id = R.id.detail_edit_container;
            missingId = "detailEditContainer";
            LinearLayout detailEditContainer = rootView.findViewById(id);
            if (detailEditContainer == null) {
                break missingId;
            }

            id = R.id.detail_title_bar;
            missingId = "detailTitleBar";
            LinearLayout detailTitleBar = rootView.findViewById(id);
            if (detailTitleBar == null) {
                break missingId;
            }

            // The ID listView_lv is mixed case, unlike the other IDs. The constant must be written
            // exactly as it is, or it will not resolve.
            id = R.id.listView_lv;
            missingId = "listViewLv";
            ViewLoadMore listViewLv = rootView.findViewById(id);
            if (listViewLv == null) {
                break missingId;
            }

            id = R.id.replenish_container_ll;
            missingId = "replenishContainerLl";
            ViewReplenishContainer replenishContainerLl = rootView.findViewById(id);
            if (replenishContainerLl == null) {
                break missingId;
            }

            // Built only when all eight lookups succeeded. The cast then requires the layout root
            // to be a FrameLayout, or a ClassCastException is thrown.
            return new BooklistDetailBinding((FrameLayout) rootView, booklistDetailBackIv,
                    booklistEditBt, booklistNameTv, detailEditAddBook, detailEditContainer,
                    detailTitleBar, listViewLv, replenishContainerLl);
        }
        // Example: a layout with no detail_title_bar passes the first five lookups and breaks at
        // the sixth. The message is "Missing required view with ID: detailTitleBar", and the last
        // two IDs are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
