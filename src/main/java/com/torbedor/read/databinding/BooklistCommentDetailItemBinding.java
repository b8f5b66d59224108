/*
 * Binds the booklist_comment_detail_item layout: a LinearLayout root holding a nested
 * LinearLayout, two TextViews and an ImageView. bind is the single place where views are found and
 * checked, and both inflate overloads route through it. The four lookups run in a fixed order and
 * stop at the first absent child, so a binding exists only when all four views were found.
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

public final class BooklistCommentDetailItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The ID and field name are spelled childComent, and bind looks up child_coment_container_ll
     * to match. Renaming one side without the other breaks the lookup.
     */
    @NonNull
    public final LinearLayout childComentContainerLl;

    @NonNull
    public final TextView commentContentTv;

    @NonNull
    public final ImageView commentIv;

    @NonNull
    public final TextView commentTimeTv;

    public BooklistCommentDetailItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout childComentContainerLl,
            @NonNull TextView commentContentTv,
            @NonNull ImageView commentIv,
            @NonNull TextView commentTimeTv) {
        this.rootView = rootView;
        this.childComentContainerLl = childComentContainerLl;
        this.commentContentTv = commentContentTv;
        this.commentIv = commentIv;
        this.commentTimeTv = commentTimeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BooklistCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Neither parent layout params nor attachment: the returned root is free for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BooklistCommentDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView means bind always receives the item's own
        // root. It never receives the parent, which the inflater would return if it attached the
        // view itself.
        View root = inflater.inflate(R.layout.booklist_comment_detail_item, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistCommentDetailItemBinding bind(@NonNull View rootView) {
        // Each required view records its name first, so a failed lookup reports it.
        int id;
        String missingId;
        missingId: {
            // id is updated with each step, but only missingId is used in the failure message
            // below.
            id = R.id.child_coment_container_ll;
            missingId = "childComentContainerLl";
            LinearLayout childComentContainerLl = rootView.findViewById(id);
            if (childComentContainerLl == null) {
                break missingId;
            }

            id = R.id.comment_content_tv;
            missingId = "commentContentTv";
            TextView commentContentTv = rootView.findViewById(id);
            if (commentContentTv == null) {
                break missingId;
            }

            id = R.id.comment_iv;
            missingId = "commentIv";
            ImageView commentIv = rootView.findViewById(id);
            if (commentIv == null) {
                break missingId;
            }

            id = R.id.comment_time_tv;
            missingId = "commentTimeTv";
            TextView commentTimeTv = rootView.findViewById(id);
            if (commentTimeTv == null) {
                break missingId;
            }

            // rootView must be a LinearLayout. The cast runs only after all four children were
            // found, so a wrong root type shows up as a ClassCastException here.
            return new BooklistCommentDetailItemBinding((LinearLayout) rootView,
                    childComentContainerLl, commentContentTv, commentIv, commentTimeTv);
        }
        // For example, if comment_iv is absent, the first two lookups succeed, the third breaks
        // out, comment_time_tv is never searched, and the message ends in commentIv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
