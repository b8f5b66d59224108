/*
 * Binds the book_detail_comment_item layout, a BottomLineLinearLayout root holding an avatar, a
 * user name, a rating bar, the comment text, a status text, an agree view, a delete text and a
 * reply area. inflate builds the view tree and passes its root to bind. bind looks up eleven
 * children by id, one after another, and returns a binding only if all eleven are present. On the
 * first absent child it stops and throws a NullPointerException naming that child, so a binding
 * never holds a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.account.vip.view.VipAvatarCircleImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.AgreeView;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class BookDetailCommentItemBinding implements ViewBinding {
    @NonNull
    public final BottomLineLinearLayout rootView;

    @NonNull
    public final AgreeView commentAgreeview;

    @NonNull
    public final TextView commentDelete;

    @NonNull
    public final VipAvatarCircleImageView commentIcon;

    @NonNull
    public final RatingBar commentRatingbar;

    @NonNull
    public final LinearLayout commentReply;

    @NonNull
    public final TextView commentReplyText;

    /**
     * findViewById also matches the view it is called on, so if the layout's root element carries
     * comment_root_layout, this field and rootView refer to the same object.
     */
    @NonNull
    public final BottomLineLinearLayout commentRootLayout;

    @NonNull
    public final TextView commentStatus;

    @NonNull
    public final TextView commentText;

    @NonNull
    public final TextView commentUserName;

    @NonNull
    public final TextView commentZan;

    /**
     * Twelve views are stored unchecked in the order given; the call at the end of bind passes
     * them in this same parameter order, so reordering the parameters means reordering that call
     * too.
     */
    public BookDetailCommentItemBinding(@NonNull BottomLineLinearLayout rootView,
            @NonNull AgreeView commentAgreeview, @NonNull TextView commentDelete,
            @NonNull VipAvatarCircleImageView commentIcon, @NonNull RatingBar commentRatingbar,
            @NonNull LinearLayout commentReply, @NonNull TextView commentReplyText,
            @NonNull BottomLineLinearLayout commentRootLayout, @NonNull TextView commentStatus,
            @NonNull TextView commentText, @NonNull TextView commentUserName,
            @NonNull TextView commentZan) {
        this.rootView = rootView;
        this.commentAgreeview = commentAgreeview;
        this.commentDelete = commentDelete;
        this.commentIcon = commentIcon;
        this.commentRatingbar = commentRatingbar;
        this.commentReply = commentReply;
        this.commentReplyText = commentReplyText;
        this.commentRootLayout = commentRootLayout;
        this.commentStatus = commentStatus;
        this.commentText = commentText;
        this.commentUserName = commentUserName;
        this.commentZan = commentZan;
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the root's layout_ attributes then produce no layout params,
        // so whatever container receives it later supplies default ones.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params during inflation; the actual attach
        // happens through addView below, which requires a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.book_detail_comment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookDetailCommentItemBinding bind(@NonNull View rootView) {

        int id;
        String missingId;
        // Each lookup writes its id and, on failure, a name before breaking out of the labeled
        // block; the names follow the field names, not the XML ids. For example, if
        // comment_agreeview through comment_ratingbar are found but comment_reply is not, bind
        // reports commentReply and leaves the remaining six ids unchecked.
        missingId: {
            id = R.id.comment_agreeview;
            AgreeView commentAgreeview = rootView.findViewById(id);
            if (commentAgreeview == null) {
                missingId = "commentAgreeview";
                break missingId;
            }

            id = R.id.comment_delete;
            TextView commentDelete = rootView.findViewById(id);
            if (commentDelete == null) {
                missingId = "commentDelete";
                break missingId;
            }

            id = R.id.comment_icon;
            VipAvatarCircleImageView commentIcon = rootView.findViewById(id);
            if (commentIcon == null) {
                missingId = "commentIcon";
                break missingId;
            }

            id = R.id.comment_ratingbar;
            RatingBar commentRatingbar = rootView.findViewById(id);
            if (commentRatingbar == null) {
                missingId = "commentRatingbar";
                break missingId;
            }

            id = R.id.comment_reply;
            LinearLayout commentReply = rootView.findViewById(id);
            if (commentReply == null) {
                missingId = "commentReply";
                break missingId;
            }

            id = R.id.comment_reply_text;
            TextView commentReplyText = rootView.findViewById(id);
            if (commentReplyText == null) {
                missingId = "commentReplyText";
                break missingId;
            }

            id = R.id.comment_root_layout;
            BottomLineLinearLayout commentRootLayout = rootView.findViewById(id);
            if (commentRootLayout == null) {
                missingId = "commentRootLayout";
                break missingId;
            }

            id = R.id.comment_status;
            TextView commentStatus = rootView.findViewById(id);
            if (commentStatus == null) {
                missingId = "commentStatus";
                break missingId;
            }

            id = R.id.comment_text;
            TextView commentText = rootView.findViewById(id);
            if (commentText == null) {
                missingId = "commentText";
                break missingId;
            }

            id = R.id.comment_user_name;
            TextView commentUserName = rootView.findViewById(id);
            if (commentUserName == null) {
                missingId = "commentUserName";
                break missingId;
            }

            id = R.id.comment_zan;
            TextView commentZan = rootView.findViewById(id);
            if (commentZan == null) {
                missingId = "commentZan";
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the cast then needs the root element
            // to be a BottomLineLinearLayout, or a ClassCastException is thrown instead.
            return new BookDetailCommentItemBinding((BottomLineLinearLayout) rootView,
                commentAgreeview, commentDelete, commentIcon, commentRatingbar, commentReply,
                commentReplyText, commentRootLayout, commentStatus, commentText, commentUserName,
                commentZan);
        }
        // Only reached through a break, which sets missingId first, so the message always names
        // the view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
