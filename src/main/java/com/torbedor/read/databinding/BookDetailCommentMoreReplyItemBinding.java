/*
 * Binds the book_detail_comment_more_reply_item layout, a BottomLineLinearLayout root with a
 * collapse text, a more-reply text, and a progress bar inside a FrameLayout. inflate builds the
 * tree and passes its root to bind. bind finds the four children by id in a fixed order and wraps
 * them with the root. It throws, naming the first child not found, so every field of a returned
 * binding is non-null.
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

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class BookDetailCommentMoreReplyItemBinding implements ViewBinding {
    @NonNull
    public final BottomLineLinearLayout rootView;

    @NonNull
    public final TextView collapseText;

    @NonNull
    public final MaterialProgressBar commentLoadingBar;

    @NonNull
    public final FrameLayout commentLoadingLayout;

    @NonNull
    public final TextView moreReplyText;

    public BookDetailCommentMoreReplyItemBinding(@NonNull BottomLineLinearLayout rootView,
            @NonNull TextView collapseText, @NonNull MaterialProgressBar commentLoadingBar,
            @NonNull FrameLayout commentLoadingLayout, @NonNull TextView moreReplyText) {
        this.rootView = rootView;
        this.collapseText = collapseText;
        this.commentLoadingBar = commentLoadingBar;
        this.commentLoadingLayout = commentLoadingLayout;
        this.moreReplyText = moreReplyText;
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailCommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root is returned detached and without
        // layout params from its XML attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookDetailCommentMoreReplyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root is returned and handed to bind; attaching
        // is done by hand only when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.book_detail_comment_more_reply_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailCommentMoreReplyItemBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        // With collapse_text present but comment_loading_bar absent, bind breaks at the second
        // check, leaves the last two ids unsearched, and reports commentLoadingBar.
        missingId: {
            id = R.id.collapse_text;
            TextView collapseText = rootView.findViewById(id);
            if (collapseText == null) {
                missingId = "collapseText";
                break missingId;
            }

            id = R.id.comment_loading_bar;
            MaterialProgressBar commentLoadingBar = rootView.findViewById(id);
            if (commentLoadingBar == null) {
                missingId = "commentLoadingBar";
                break missingId;
            }

            id = R.id.comment_loading_layout;
            FrameLayout commentLoadingLayout = rootView.findViewById(id);
            if (commentLoadingLayout == null) {
                missingId = "commentLoadingLayout";
                break missingId;
            }

            id = R.id.more_reply_text;
            TextView moreReplyText = rootView.findViewById(id);
            if (moreReplyText == null) {
                missingId = "moreReplyText";
                break missingId;
            }

            // Runs only after all four lookups succeed; the root element must be a
            // BottomLineLinearLayout for this cast to pass.
            return new BookDetailCommentMoreReplyItemBinding((BottomLineLinearLayout) rootView,
                collapseText, commentLoadingBar, commentLoadingLayout, moreReplyText);
        }
        // missingId is set on every path that reaches this line, since the only way here is a
        // break that assigns it first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
