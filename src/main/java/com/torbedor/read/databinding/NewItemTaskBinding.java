/*
 * Binds the ten views of one inflated task row, including divider, reward text and picture, claim,
 * description, progress, voucher and title views. Either inflate overload inflates the row and
 * hands its root to bind. bind resolves the nine children in a fixed order and throws on the first
 * that is missing.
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

/**
 * Field names drop the prefixes of the names bind reports. signinedItem is reported as
 * "layoutSigninedItem" and title as "tvTitle".
 */
public final class NewItemTaskBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout signinedItem;

    @NonNull
    public final TextView reward;

    @NonNull
    public final ImageView rewardPic;

    @NonNull
    public final TextView claim;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView doneProgress;

    @NonNull
    public final TextView ivouchers;

    @NonNull
    public final TextView title;

    public NewItemTaskBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull LinearLayout signinedItem, @NonNull TextView reward,
            @NonNull ImageView rewardPic, @NonNull TextView claim, @NonNull TextView desc,
            @NonNull TextView doneProgress, @NonNull TextView ivouchers, @NonNull TextView title) {
        this.rootView = rootView;
        this.divider = divider;
        this.signinedItem = signinedItem;
        this.reward = reward;
        this.rewardPic = rewardPic;
        this.claim = claim;
        this.desc = desc;
        this.doneProgress = doneProgress;
        this.ivouchers = ivouchers;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewItemTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a non-null parent only supplies layout params
        // unless attachToParent asks for addView, which needs that parent non-null.
        View root = inflater.inflate(R.layout.new_item_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewItemTaskBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name so a missing one can be reported.
        int id;
        String missingName;
        missingId: {
            id = R.id.divider2;
            missingName = "divider2";
            // The divider is kept as a plain View with no cast, so any view type carrying this ID
            // is accepted.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.layout_signined_item;
            missingName = "layoutSigninedItem";
            LinearLayout signinedItem = (LinearLayout) rootView.findViewById(id);
            if (signinedItem == null) {
                break missingId;
            }

            id = R.id.task_item_reward;
            missingName = "taskItemReward";
            TextView reward = (TextView) rootView.findViewById(id);
            if (reward == null) {
                break missingId;
            }

            id = R.id.task_item_reward_pic;
            missingName = "taskItemRewardPic";
            // From here on each lookup is cast to its declared type. A view with the right ID but
            // another type throws ClassCastException instead of the missing-view error.
            ImageView rewardPic = (ImageView) rootView.findViewById(id);
            if (rewardPic == null) {
                break missingId;
            }

            id = R.id.tv_claim;
            missingName = "tvClaim";
            TextView claim = (TextView) rootView.findViewById(id);
            if (claim == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            missingName = "tvDesc";
            TextView desc = (TextView) rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.tv_done_progress;
            missingName = "tvDoneProgress";
            TextView doneProgress = (TextView) rootView.findViewById(id);
            if (doneProgress == null) {
                break missingId;
            }

            id = R.id.tv_ivouchers;
            missingName = "tvIvouchers";
            TextView ivouchers = (TextView) rootView.findViewById(id);
            if (ivouchers == null) {
                break missingId;
            }

            id = R.id.tv_title;
            missingName = "tvTitle";
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root must be a LinearLayout.
            return new NewItemTaskBinding((LinearLayout) rootView, divider, signinedItem, reward,
                    rewardPic, claim, desc, doneProgress, ivouchers, title);
        }
        // For example, with the claim and progress views both absent, the lookups stop at the
        // claim view and the message ends in "tvClaim", the first in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
