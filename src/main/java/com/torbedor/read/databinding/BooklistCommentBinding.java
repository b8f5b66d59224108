/*
 * Binds the booklist_comment layout: a FrameLayout root holding a ListView, a
 * ViewCenterDrawableTV, a ZYTitleBar and a ViewReplenishContainer. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated view to bind. Both
 * routes run the same four ID lookups in a fixed order and reject the view at the first child that
 * is missing. The binding only holds references and adds no behaviour of its own, so any state
 * lives in the views themselves.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistCommentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ListView booklistLv;

    @NonNull
    public final ViewCenterDrawableTV commentDefaultTv;

    @NonNull
    public final ZYTitleBar publicTitle;

    @NonNull
    public final ViewReplenishContainer replenishContainerLl;

    public BooklistCommentBinding(@NonNull FrameLayout rootView, @NonNull ListView booklistLv,
            @NonNull ViewCenterDrawableTV commentDefaultTv, @NonNull ZYTitleBar publicTitle,
            @NonNull ViewReplenishContainer replenishContainerLl) {
        this.rootView = rootView;
        this.booklistLv = booklistLv;
        this.commentDefaultTv = commentDefaultTv;
        this.publicTitle = publicTitle;
        this.replenishContainerLl = replenishContainerLl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BooklistCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. Use this when the caller will place the
        // root itself, for example as a content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BooklistCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done by addView below. That way the
        // root view is returned whether or not it was attached, and the same bind call covers both
        // cases.
        View root = inflater.inflate(R.layout.booklist_comment, parent, false);
        // This needs a non-null parent whenever attachToParent is true; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistCommentBinding bind(@NonNull View rootView) {
        // Each required view records its name first, so a failed lookup reports it.
        int id;
        String missingId;
        missingId: {
            // The lookups run in the order of the fields. If both booklist_lv and
            // comment_default_tv are absent, only booklistLv is reported, because the block is
            // left at the first failure.
            id = R.id.booklist_lv;
            missingId = "booklistLv";
            ListView booklistLv = rootView.findViewById(id);
            if (booklistLv == null) {
                break missingId;
            }

            id = R.id.comment_default_tv;
            missingId = "commentDefaultTv";
            ViewCenterDrawableTV commentDefaultTv = rootView.findViewById(id);
            if (commentDefaultTv == null) {
                break missingId;
            }

            id = R.id.public_title;
            missingId = "publicTitle";
            ZYTitleBar publicTitle = rootView.findViewById(id);
            if (publicTitle == null) {
                break missingId;
            }

            id = R.id.replenish_container_ll;
            missingId = "replenishContainerLl";
            ViewReplenishContainer replenishContainerLl = rootView.findViewById(id);
            if (replenishContainerLl == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout. Any other root type passes every
            // lookup and then fails here with a ClassCastException.
            return new BooklistCommentBinding((FrameLayout) rootView, booklistLv, commentDefaultTv,
                    publicTitle, replenishContainerLl);
        }
        // missingId still holds the name set just before the lookup that broke out. For example, a
        // missing replenish_container_ll yields "Missing required view with ID:
        // replenishContainerLl".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
