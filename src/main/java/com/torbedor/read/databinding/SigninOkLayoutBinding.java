/*
 * Provides typed fields for the signin_ok_layout tree: a LinearLayout root with eleven child
 * views. These include three TextViews, an AppCompatTextView, a Button, an ImageView and five
 * containers. Each inflate overload inflates the layout and delegates to bind. bind looks the
 * views up in a fixed order and builds the holder only once every one is found. The fields point
 * at the live views, so setting text or visibility through them changes those views in place.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SigninOkLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout adLayout;

    @NonNull
    public final Button btnNewWatchAdVideo;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final LinearLayout layoutTop;

    @NonNull
    public final LinearLayout llSignRewardsTip;

    @NonNull
    public final RelativeLayout rewardedLayout;

    @NonNull
    public final TextView tvBottom;

    /**
     * Typed as AppCompatTextView rather than TextView, so AppCompat-specific methods are reachable
     * without a cast.
     */
    @NonNull
    public final AppCompatTextView tvContinuousSignLabel;

    @NonNull
    public final TextView tvMid;

    @NonNull
    public final TextView tvTop;

    /**
     * Takes the root first, then the children in the same order bind finds them; it does no
     * checking of its own.
     */
    public SigninOkLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLayout,
            @NonNull Button btnNewWatchAdVideo, @NonNull ImageView imageClose,
            @NonNull LinearLayout layout, @NonNull LinearLayout layoutTop,
            @NonNull LinearLayout llSignRewardsTip, @NonNull RelativeLayout rewardedLayout,
            @NonNull TextView tvBottom, @NonNull AppCompatTextView tvContinuousSignLabel,
            @NonNull TextView tvMid, @NonNull TextView tvTop) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.btnNewWatchAdVideo = btnNewWatchAdVideo;
        this.imageClose = imageClose;
        this.layout = layout;
        this.layoutTop = layoutTop;
        this.llSignRewardsTip = llSignRewardsTip;
        this.rewardedLayout = rewardedLayout;
        this.tvBottom = tvBottom;
        this.tvContinuousSignLabel = tvContinuousSignLabel;
        this.tvMid = tvMid;
        this.tvTop = tvTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SigninOkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no LayoutParams from inflation; they are set only when
        // it is later added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SigninOkLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself. With attachToParent true, the root is added
        // as the last child of parent, which then must not be null.
        View root = inflater.inflate(R.layout.signin_ok_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With eleven lookups, the reported name tells which one failed. For a tree lacking
     * tv_continuous_sign_label, the eight earlier views are found and missingId becomes
     * tvContinuousSignLabel. The break then skips tv_mid and tv_top, and the exception names
     * tvContinuousSignLabel.
     */
    @NonNull
    public static SigninOkLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view is reported by that name.
        String missingId;
        missingId: {
            missingId = "adLayout";
            LinearLayout adLayout = rootView.findViewById(R.id.ad_layout);
            if (adLayout == null) {
                break missingId;
            }

            missingId = "btnNewWatchAdVideo";
            Button btnNewWatchAdVideo = rootView.findViewById(R.id.btn_new_watch_ad_video);
            if (btnNewWatchAdVideo == null) {
                break missingId;
            }

            missingId = "imageClose";
            ImageView imageClose = rootView.findViewById(R.id.image_close);
            if (imageClose == null) {
                break missingId;
            }

            missingId = "layout";
            LinearLayout layout = rootView.findViewById(R.id.layout);
            if (layout == null) {
                break missingId;
            }

            missingId = "layoutTop";
            LinearLayout layoutTop = rootView.findViewById(R.id.layout_top);
            if (layoutTop == null) {
                break missingId;
            }

            missingId = "llSignRewardsTip";
            LinearLayout llSignRewardsTip = rootView.findViewById(R.id.ll_sign_rewards_tip);
            if (llSignRewardsTip == null) {
                break missingId;
            }

            missingId = "rewardedLayout";
            RelativeLayout rewardedLayout = rootView.findViewById(R.id.rewarded_layout);
            if (rewardedLayout == null) {
                break missingId;
            }

            missingId = "tvBottom";
            TextView tvBottom = rootView.findViewById(R.id.tv_bottom);
            if (tvBottom == null) {
                break missingId;
            }

            missingId = "tvContinuousSignLabel";
            AppCompatTextView tvContinuousSignLabel = rootView.findViewById(R.id.tv_continuous_sign_label);
            if (tvContinuousSignLabel == null) {
                break missingId;
            }

            missingId = "tvMid";
            TextView tvMid = rootView.findViewById(R.id.tv_mid);
            if (tvMid == null) {
                break missingId;
            }

            missingId = "tvTop";
            TextView tvTop = rootView.findViewById(R.id.tv_top);
            if (tvTop == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, so a tree missing a view fails with
            // NullPointerException even when its root is of another type.
            return new SigninOkLayoutBinding((LinearLayout) rootView, adLayout, btnNewWatchAdVideo,
                    imageClose, layout, layoutTop, llSignRewardsTip, rewardedLayout, tvBottom,
                    tvContinuousSignLabel, tvMid, tvTop);
        }
        // The message joins the fixed prefix with the Java field name, whose spelling differs from
        // the underscore resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
