/*
 * Binds the booklist_comment_detail layout: a FrameLayout root with a ListView, a ZYTitleBar and a
 * ViewReplenishContainer. It uses the same ID constants booklist_lv, public_title and
 * replenish_container_ll that BooklistCommentBinding looks up. Lookups are still made against
 * whichever view is passed in, so one binding class cannot stand in for the other. Inflating and
 * binding follow the same path: inflate creates the view, and bind checks every child before
 * building the instance.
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

import com.torbedor.iReader.online.ui.booklist.detail.ViewReplenishContainer;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistCommentDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ListView booklistLv;

    @NonNull
    public final ZYTitleBar publicTitle;

    @NonNull
    public final ViewReplenishContainer replenishContainerLl;

    public BooklistCommentDetailBinding(@NonNull FrameLayout rootView,
            @NonNull ListView booklistLv, @NonNull ZYTitleBar publicTitle,
            @NonNull ViewReplenishContainer replenishContainerLl) {
        this.rootView = rootView;
        this.booklistLv = booklistLv;
        this.publicTitle = publicTitle;
        this.replenishContainerLl = replenishContainerLl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BooklistCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false. The root's own layout_ attributes then have no
        // parent to produce layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BooklistCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params for the root;
        // attachment is left to the explicit addView.
        View root = inflater.inflate(R.layout.booklist_comment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistCommentDetailBinding bind(@NonNull View rootView) {
        // Each required view records its name first, so a failed lookup reports it.
        int id;
        String missingId;
        missingId: {
            id = R.id.booklist_lv;
            missingId = "booklistLv";
            // Each lookup covers rootView and all of its descendants. If two views in the tree
            // share booklist_lv, the first one found is bound.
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

            id = R.id.replenish_container_ll;
            missingId = "replenishContainerLl";
            ViewReplenishContainer replenishContainerLl = rootView.findViewById(id);
            if (replenishContainerLl == null) {
                break missingId;
            }

            // Built only after all three lookups return views, so the fields it receives are the
            // non-null views that were found.
            return new BooklistCommentDetailBinding((FrameLayout) rootView, booklistLv, publicTitle,
                    replenishContainerLl);
        }
        // Thrown with the name of the first child not found. Children after it are never looked
        // up, so the message shows one name even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
