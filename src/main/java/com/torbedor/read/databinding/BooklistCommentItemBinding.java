/*
 * Binds the booklist_comment_item layout: a LinearLayout root holding nine child views. The
 * children are a CircleImageView, four TextViews, two nested LinearLayouts and two
 * ViewCenterDrawableTV views. inflate creates the view tree and passes its root to bind. bind
 * looks up each child by ID in field order and builds the binding only when all nine are present;
 * otherwise it throws naming the first missing one. The instance holds final references only, so
 * reading a field is a plain field access with no search.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewCenterDrawableTV;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class BooklistCommentItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CircleImageView commentAvatarIv;

    @NonNull
    public final TextView commentContentTv;

    /**
     * Both head containers are bound as separate fields. If one is nested in the other, each is
     * still found, because findViewById searches the whole subtree.
     */
    @NonNull
    public final LinearLayout commentDetailHeadLl;

    @NonNull
    public final LinearLayout commentDetailHeadTopLl;

    @NonNull
    public final ViewCenterDrawableTV commentLikeNumTv;

    @NonNull
    public final TextView commentNameTv;

    @NonNull
    public final ViewCenterDrawableTV commentNumTv;

    @NonNull
    public final TextView commentTimeTv;

    @NonNull
    public final TextView fromBooklistNameTv;

    public BooklistCommentItemBinding(@NonNull LinearLayout rootView,
            @NonNull CircleImageView commentAvatarIv, @NonNull TextView commentContentTv,
            @NonNull LinearLayout commentDetailHeadLl,
            @NonNull LinearLayout commentDetailHeadTopLl,
            @NonNull ViewCenterDrawableTV commentLikeNumTv, @NonNull TextView commentNameTv,
            @NonNull ViewCenterDrawableTV commentNumTv, @NonNull TextView commentTimeTv,
            @NonNull TextView fromBooklistNameTv) {
        this.rootView = rootView;
        this.commentAvatarIv = commentAvatarIv;
        this.commentContentTv = commentContentTv;
        this.commentDetailHeadLl = commentDetailHeadLl;
        this.commentDetailHeadTopLl = commentDetailHeadTopLl;
        this.commentLikeNumTv = commentLikeNumTv;
        this.commentNameTv = commentNameTv;
        this.commentNumTv = commentNumTv;
        this.commentTimeTv = commentTimeTv;
        this.fromBooklistNameTv = fromBooklistNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BooklistCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching. This suits cases where the caller
        // attaches the row itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BooklistCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params for the root. attachToParent decides
        // separately whether addView runs, so true with a null parent throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.booklist_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistCommentItemBinding bind(@NonNull View rootView) {
        // Each required view records its name first, so a failed lookup reports it.
        int id;
        String missingId;
        missingId: {
            id = R.id.comment_avatar_iv;
            missingId = "commentAvatarIv";
            CircleImageView commentAvatarIv = rootView.findViewById(id);
            if (commentAvatarIv == null) {
                break missingId;
            }

            id = R.id.comment_content_tv;
            missingId = "commentContentTv";
            TextView commentContentTv = rootView.findViewById(id);
            if (commentContentTv == null) {
                break missingId;
            }

            id = R.id.comment_detail_head_ll;
            missingId = "commentDetailHeadLl";
            LinearLayout commentDetailHeadLl = rootView.findViewById(id);
            if (commentDetailHeadLl == null) {
                break missingId;
            }

            id = R.id.comment_detail_head_top_ll;
            missingId = "commentDetailHeadTopLl";
            LinearLayout commentDetailHeadTopLl = rootView.findViewById(id);
            if (commentDetailHeadTopLl == null) {
                break missingId;
            }

            id = R.id.comment_like_num_tv;
            missingId = "commentLikeNumTv";
            ViewCenterDrawableTV commentLikeNumTv = rootView.findViewById(id);
            if (commentLikeNumTv == null) {
                break missingId;
            }

            id = R.id.comment_name_tv;
            missingId = "commentNameTv";
            TextView commentNameTv = rootView.findViewById(id);
            if (commentNameTv == null) {
                break missingId;
            }

            // commentNumTv and commentLikeNumTv are both ViewCenterDrawableTV, so the assignment
            // compiles either way; only the ID tells them apart. Swapping these two IDs would bind
            // the wrong view with no error.
            id = R.id.comment_num_tv;
            missingId = "commentNumTv";
            ViewCenterDrawableTV commentNumTv = rootView.findViewById(id);
            if (commentNumTv == null) {
                break missingId;
            }

            id = R.id.comment_time_tv;
            missingId = "commentTimeTv";
            TextView commentTimeTv = rootView.findViewById(id);
            if (commentTimeTv == null) {
                break missingId;
            }

            id = R.id.from_booklist_name_tv;
            missingId = "fromBooklistNameTv";
            TextView fromBooklistNameTv = rootView.findViewById(id);
            if (fromBooklistNameTv == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned views. The root cast assumes the layout
            // root is a LinearLayout, or a ClassCastException is thrown after all the searching.
            return new BooklistCommentItemBinding((LinearLayout) rootView, commentAvatarIv,
                    commentContentTv, commentDetailHeadLl, commentDetailHeadTopLl,
                    commentLikeNumTv, commentNameTv, commentNumTv, commentTimeTv,
                    fromBooklistNameTv);
        }
        // Worked case: a layout lacking comment_name_tv passes the first five lookups, breaks at
        // the sixth, and skips the last three. The message is "Missing required view with ID:
        // commentNameTv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
