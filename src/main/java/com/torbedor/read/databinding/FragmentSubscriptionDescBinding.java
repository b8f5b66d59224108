/*
 * Holds direct references to the views of the subscription description layout: a back image, two
 * scalable images, and numbered description and label texts. inflate builds the tree from
 * R.layout.fragment_subscription_desc and delegates to bind. bind resolves each view by ID in
 * field order and throws on the first one that is absent. Only a fully resolved tree reaches the
 * constructor, which fixes the references for the binding's lifetime.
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

import com.torbedor.read.R;
import com.torbedor.read.kt.view.ScaleImageView;

public final class FragmentSubscriptionDescBinding implements ViewBinding {
    /**
     * The layout root, cast to ConstraintLayout in bind and returned unchanged by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * ScaleImageView is a project class, so the element with ID iv_desc_3 must have that type or
     * bind's cast fails; the same holds for ivDesc5.
     */
    @NonNull
    public final ScaleImageView ivDesc3;

    @NonNull
    public final ScaleImageView ivDesc5;

    @NonNull
    public final TextView tvDesc1;

    @NonNull
    public final TextView tvDesc2;

    @NonNull
    public final TextView tvDesc3;

    @NonNull
    public final TextView tvDesc4;

    @NonNull
    public final TextView tvDesc5;

    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final TextView tvLabel2;

    @NonNull
    public final TextView tvLabel3;

    @NonNull
    public final TextView tvLabel4;

    @NonNull
    public final TextView tvLabel5;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns the references without checking them. bind is the path that guarantees each one is
     * non-null before calling this.
     */
    public FragmentSubscriptionDescBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull ScaleImageView ivDesc3,
            @NonNull ScaleImageView ivDesc5, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
            @NonNull TextView tvDesc3, @NonNull TextView tvDesc4, @NonNull TextView tvDesc5,
            @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
            @NonNull TextView tvLabel4, @NonNull TextView tvLabel5, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivDesc3 = ivDesc3;
        this.ivDesc5 = ivDesc5;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvDesc3 = tvDesc3;
        this.tvDesc4 = tvDesc4;
        this.tvDesc5 = tvDesc5;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvLabel5 = tvLabel5;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubscriptionDescBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes have no parent params to resolve
        // against, and nothing gets attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscriptionDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself; with true it would
        // return the parent, and bind would look in the wrong tree.
        View root = inflater.inflate(R.layout.fragment_subscription_desc, parent, false);
        // Attaching by hand needs a non-null parent; passing true with null makes addView throw
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubscriptionDescBinding bind(@NonNull View rootView) {
        // missingId holds the name of the view currently being looked up
        String missingId;
        // Each failed lookup breaks out of this block to the throw. Falling off its end cannot
        // happen, because the block finishes with a return.
        missingId: {
            missingId = "ivBack";
            ImageView ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            // Only iv_desc_3 and iv_desc_5 have images bound; the five description texts and five
            // labels have no image counterpart for 1, 2 or 4.
            missingId = "ivDesc3";
            ScaleImageView ivDesc3 = (ScaleImageView) rootView.findViewById(R.id.iv_desc_3);
            if (ivDesc3 == null) {
                break missingId;
            }

            missingId = "ivDesc5";
            ScaleImageView ivDesc5 = (ScaleImageView) rootView.findViewById(R.id.iv_desc_5);
            if (ivDesc5 == null) {
                break missingId;
            }

            missingId = "tvDesc1";
            TextView tvDesc1 = (TextView) rootView.findViewById(R.id.tv_desc_1);
            if (tvDesc1 == null) {
                break missingId;
            }

            missingId = "tvDesc2";
            TextView tvDesc2 = (TextView) rootView.findViewById(R.id.tv_desc_2);
            if (tvDesc2 == null) {
                break missingId;
            }

            missingId = "tvDesc3";
            TextView tvDesc3 = (TextView) rootView.findViewById(R.id.tv_desc_3);
            if (tvDesc3 == null) {
                break missingId;
            }

            missingId = "tvDesc4";
            TextView tvDesc4 = (TextView) rootView.findViewById(R.id.tv_desc_4);
            if (tvDesc4 == null) {
                break missingId;
            }

            missingId = "tvDesc5";
            TextView tvDesc5 = (TextView) rootView.findViewById(R.id.tv_desc_5);
            if (tvDesc5 == null) {
                break missingId;
            }

            missingId = "tvLabel1";
            TextView tvLabel1 = (TextView) rootView.findViewById(R.id.tv_label_1);
            if (tvLabel1 == null) {
                break missingId;
            }

            missingId = "tvLabel2";
            TextView tvLabel2 = (TextView) rootView.findViewById(R.id.tv_label_2);
            if (tvLabel2 == null) {
                break missingId;
            }

            missingId = "tvLabel3";
            TextView tvLabel3 = (TextView) rootView.findViewById(R.id.tv_label_3);
            if (tvLabel3 == null) {
                break missingId;
            }

            missingId = "tvLabel4";
            TextView tvLabel4 = (TextView) rootView.findViewById(R.id.tv_label_4);
            if (tvLabel4 == null) {
                break missingId;
            }

            missingId = "tvLabel5";
            TextView tvLabel5 = (TextView) rootView.findViewById(R.id.tv_label_5);
            if (tvLabel5 == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after every lookup above returned non-null; the root is cast last, so a
            // root of the wrong type fails only here.
            return new FragmentSubscriptionDescBinding((ConstraintLayout) rootView, ivBack,
                    ivDesc3, ivDesc5, tvDesc1, tvDesc2, tvDesc3, tvDesc4, tvDesc5, tvLabel1,
                    tvLabel2, tvLabel3, tvLabel4, tvLabel5, tvTitle);
        }
        // Reports the first absent view by field name. For example, if the first four lookups
        // succeed and tv_desc_2 is absent, the message ends in tvDesc2.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
