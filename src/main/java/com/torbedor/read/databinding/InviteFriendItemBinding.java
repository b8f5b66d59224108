/*
 * Inflates the invite_friend_item layout and holds typed references to its ConstraintLayout root
 * and five children: the CircleImageView ivAvatar, a nested ConstraintLayout linearLayout4, the
 * TextViews tvDate and tvName, and a plain View vDivider. Both inflate overloads pass the new root
 * to bind, which resolves the IDs in that order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

/**
 * 邀请好友数据
 */
public final class InviteFriendItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView ivAvatar;

    /**
     * Declared as ConstraintLayout, so the view with ID linearLayout4 must be a ConstraintLayout
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout linearLayout4;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final View vDivider;

    /**
     * Fields are set in the same order bind looks the views up; nothing here checks for null.
     */
    public InviteFriendItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView ivAvatar, @NonNull ConstraintLayout linearLayout4,
            @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull View vDivider) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.linearLayout4 = linearLayout4;
        this.tvDate = tvDate;
        this.tvName = tvName;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteFriendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is returned unattached so bind receives the layout root rather than parent;
        // addView below attaches it once when asked.
        View root = inflater.inflate(R.layout.invite_friend_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteFriendItemBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.iv_avatar;
            missingId = "ivAvatar";
            CircleImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            // findViewById also matches nested descendants, so tvDate or tvName may sit inside
            // linearLayout4 without changing these lookups.
            id = R.id.linearLayout4;
            missingId = "linearLayout4";
            ConstraintLayout linearLayout4 = rootView.findViewById(id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.tvDate;
            missingId = "tvDate";
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_name;
            missingId = "tvName";
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.v_divider;
            missingId = "vDivider";
            View vDivider = rootView.findViewById(id);
            if (vDivider == null) {
                break missingId;
            }

            // Every lookup has returned a view by this point; rootView must itself be a
            // ConstraintLayout for the cast.
            return new InviteFriendItemBinding((ConstraintLayout) rootView, ivAvatar,
                    linearLayout4, tvDate, tvName, vDivider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
