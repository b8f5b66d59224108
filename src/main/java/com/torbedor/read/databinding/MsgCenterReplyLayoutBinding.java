/*
 * Holds typed references to the avatar, content, time and username views of one inflated reply-row
 * layout. Both inflate overloads end in bind, and bind can also be called on an existing root.
 * bind looks up each child by ID in a fixed order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class MsgCenterReplyLayoutBinding implements ViewBinding {
    @NonNull
    public final BottomLineLinearLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView username;

    public MsgCenterReplyLayoutBinding(@NonNull BottomLineLinearLayout rootView,
            @NonNull CircleImageView avatar, @NonNull TextView content, @NonNull TextView time,
            @NonNull TextView username) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.time = time;
        this.username = username;
    }

    /**
     * Narrows the ViewBinding return type, so callers get the BottomLineLinearLayout without
     * casting.
     */
    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgCenterReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attachToRoot false, so the root gets layout params
     * suited to that parent and is added by hand only on request. When attachToParent is true the
     * parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static MsgCenterReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.msg_center_reply_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgCenterReplyLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name so a missing one can be reported.
        int id;
        String missingName;
        // Any failed lookup breaks out of this labeled block, skipping the return and landing on
        // the throw with missingName still naming the absent view.
        missingId: {
            id = R.id.msg_reply_avatar;
            missingName = "msgReplyAvatar";
            CircleImageView avatar = (CircleImageView) rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.msg_reply_content;
            missingName = "msgReplyContent";
            TextView content = (TextView) rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.msg_reply_time;
            missingName = "msgReplyTime";
            TextView time = (TextView) rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.msg_reply_username;
            missingName = "msgReplyUsername";
            TextView username = (TextView) rootView.findViewById(id);
            if (username == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of another type throws
            // ClassCastException here.
            return new MsgCenterReplyLayoutBinding((BottomLineLinearLayout) rootView, avatar,
                    content, time, username);
        }
        // For example, if the content view is absent, lookups stop there, the time and username
        // lookups never run, and the message ends in "msgReplyContent".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
