/*
 * Inflates the home_welfare_item_user_info layout and holds typed references to its root and six
 * children: a CircleImageView avatar, an arrow ImageView and four TextViews for tips, coin count,
 * user name and voucher count. Both inflate overloads create the tree and pass its root to bind,
 * which resolves the six IDs in declaration order. The first ID that cannot be found ends the
 * search with a NullPointerException naming that field, so bind never returns a partly filled
 * binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class HomeWelfareItemUserInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView civAvatar;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final TextView tvTipsCoin;

    @NonNull
    public final TextView tvUserCoinNum;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserVoucherNum;

    /**
     * Takes the views in the same order bind finds them; no null checks are made here, so callers
     * other than bind must supply non-null views themselves.
     */
    public HomeWelfareItemUserInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView civAvatar, @NonNull ImageView ivArrow,
            @NonNull TextView tvTipsCoin, @NonNull TextView tvUserCoinNum,
            @NonNull TextView tvUserName, @NonNull TextView tvUserVoucherNum) {
        this.rootView = rootView;
        this.civAvatar = civAvatar;
        this.ivArrow = ivArrow;
        this.tvTipsCoin = tvTipsCoin;
        this.tvUserCoinNum = tvUserCoinNum;
        this.tvUserName = tvUserName;
        this.tvUserVoucherNum = tvUserVoucherNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeWelfareItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is built without LayoutParams from its layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeWelfareItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_welfare_item_user_info, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, which requires parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeWelfareItemUserInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        int id;
        String missingId;
        missingId: {
            // For example, if tv_user_name is missing but every other ID exists, the first four
            // lookups succeed, missingId is then set to tvUserName, the break fires and the
            // exception reads Missing required view with ID: tvUserName; tv_user_voucher_num is
            // never looked up.
            id = R.id.civ_avatar;
            missingId = "civAvatar";
            CircleImageView civAvatar = rootView.findViewById(id);
            if (civAvatar == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            missingId = "ivArrow";
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_tips_coin;
            missingId = "tvTipsCoin";
            TextView tvTipsCoin = rootView.findViewById(id);
            if (tvTipsCoin == null) {
                break missingId;
            }

            id = R.id.tv_user_coin_num;
            missingId = "tvUserCoinNum";
            TextView tvUserCoinNum = rootView.findViewById(id);
            if (tvUserCoinNum == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            missingId = "tvUserName";
            TextView tvUserName = rootView.findViewById(id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.tv_user_voucher_num;
            missingId = "tvUserVoucherNum";
            TextView tvUserVoucherNum = rootView.findViewById(id);
            if (tvUserVoucherNum == null) {
                break missingId;
            }

            // Reached only after all six lookups return views; the cast requires the root to be a
            // ConstraintLayout.
            return new HomeWelfareItemUserInfoBinding((ConstraintLayout) rootView, civAvatar,
                    ivArrow, tvTipsCoin, tvUserCoinNum, tvUserName, tvUserVoucherNum);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
