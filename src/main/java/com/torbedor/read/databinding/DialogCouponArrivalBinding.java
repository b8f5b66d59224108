/*
 * Holds typed references to the twelve child views of layout dialog_coupon_arrival, plus its
 * LinearLayout root. inflate builds the layout and forwards the root to bind. bind can also be
 * called directly on an existing tree. bind checks each ID in turn and either throws
 * NullPointerException naming the first missing one or passes everything to the constructor. After
 * that, the instance only serves these final references, with getRoot returning the root it was
 * bound to.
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
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Fields are fixed at construction, so a caller reading them later always sees the views found at
 * bind time.
 */
public final class DialogCouponArrivalBinding implements ViewBinding {
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final Button btnNewUse;
    @NonNull
    public final ImageView imageClose;
    @NonNull
    public final LinearLayout layout;
    /**
     * The view passed to bind, cast to LinearLayout; it is what getRoot returns and what should be
     * shown.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RelativeLayout rewardedLayout;
    @NonNull
    public final TextView tvCountDown;
    /**
     * Declared as RelativeLayout, so the view with ID tv_coupon_bg must be a RelativeLayout, or
     * bind fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout tvCouponBg;
    @NonNull
    public final TextView tvCouponContent;
    @NonNull
    public final TextView tvCouponNum;
    @NonNull
    public final TextView tvCouponText;
    @NonNull
    public final TextView tvCouponTitle;
    @NonNull
    public final TextView tvTimeRemind;

    /**
     * Returns the bound root unchanged; for an inflated instance this is the top view of
     * dialog_coupon_arrival.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses no parent and no attach, so the caller owns placing the returned root and it receives
     * no container layout parameters.
     */
    @NonNull
    public static DialogCouponArrivalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCouponArrivalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, so the returned View is the layout root
        // even when parent is given; parent then only supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_coupon_arrival, parent, false);
        // A true attachToParent with a null parent reaches addView on null and throws
        // NullPointerException; pass a container whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView2 must be the LinearLayout root of this layout, because the constructor call casts
     * it. Lookups search rootView2 and its descendants, so IDs outside that tree count as missing.
     */
    @NonNull
    public static DialogCouponArrivalBinding bind(@NonNull View rootView2) {
        // Holds the field name of the first absent view; only one name is ever reported, even when
        // several views are missing.
        String missingId;
        // Example: with ad_layout, btn_new_use and image_close present but layout missing, the
        // fourth check fails. The message ends in ID: layout, and rewarded_layout onward are never
        // searched.
        LinearLayout adLayout2 = (LinearLayout) rootView2.findViewById(R.id.ad_layout);
        if (adLayout2 != null) {
            Button btnNewUse2 = (Button) rootView2.findViewById(R.id.btn_new_use);
            if (btnNewUse2 != null) {
                ImageView imageClose2 = (ImageView) rootView2.findViewById(R.id.image_close);
                if (imageClose2 != null) {
                    LinearLayout layout2 = (LinearLayout) rootView2.findViewById(R.id.layout);
                    if (layout2 != null) {
                        RelativeLayout rewardedLayout2 = (RelativeLayout) rootView2.findViewById(R.id.rewarded_layout);
                        if (rewardedLayout2 != null) {
                            TextView tvCountDown2 = (TextView) rootView2.findViewById(R.id.tv_count_down);
                            if (tvCountDown2 != null) {
                                RelativeLayout tvCouponBg2 = (RelativeLayout) rootView2.findViewById(R.id.tv_coupon_bg);
                                if (tvCouponBg2 != null) {
                                    TextView tvCouponContent2 = (TextView) rootView2.findViewById(R.id.tv_coupon_content);
                                    if (tvCouponContent2 != null) {
                                        TextView tvCouponNum2 = (TextView) rootView2.findViewById(R.id.tv_coupon_num);
                                        if (tvCouponNum2 != null) {
                                            TextView tvCouponText2 = (TextView) rootView2.findViewById(R.id.tv_coupon_text);
                                            if (tvCouponText2 != null) {
                                                TextView tvCouponTitle2 = (TextView) rootView2.findViewById(R.id.tv_coupon_title);
                                                if (tvCouponTitle2 != null) {
                                                    TextView tvTimeRemind2 = (TextView) rootView2.findViewById(R.id.tv_time_remind);
                                                    if (tvTimeRemind2 != null) {
                                                        // Reached only after all twelve lookups succeeded,
                                                        // in the same order the constructor takes its
                                                        // parameters.
                                                        return new DialogCouponArrivalBinding((LinearLayout) rootView2, adLayout2, btnNewUse2, imageClose2, layout2, rewardedLayout2, tvCountDown2, tvCouponBg2, tvCouponContent2, tvCouponNum2, tvCouponText2, tvCouponTitle2, tvTimeRemind2);
                                                    }
                                                    missingId = "tvTimeRemind";
                                                } else {
                                                    missingId = "tvCouponTitle";
                                                }
                                            } else {
                                                missingId = "tvCouponText";
                                            }
                                        } else {
                                            missingId = "tvCouponNum";
                                        }
                                    } else {
                                        missingId = "tvCouponContent";
                                    }
                                } else {
                                    missingId = "tvCouponBg";
                                }
                            } else {
                                missingId = "tvCountDown";
                            }
                        } else {
                            missingId = "rewardedLayout";
                        }
                    } else {
                        missingId = "layout";
                    }
                } else {
                    missingId = "imageClose";
                }
            } else {
                missingId = "btnNewUse";
            }
        } else {
            missingId = "adLayout";
        }
        // The concatenated message names the field, e.g. tvTimeRemind for R.id.tv_time_remind,
        // which helps map the error back to this class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DialogCouponArrivalBinding(LinearLayout rootView2, LinearLayout adLayout2, Button btnNewUse2, ImageView imageClose2, LinearLayout layout2, RelativeLayout rewardedLayout2, TextView tvCountDown2, RelativeLayout tvCouponBg2, TextView tvCouponContent2, TextView tvCouponNum2, TextView tvCouponText2, TextView tvCouponTitle2, TextView tvTimeRemind2) {
        this.rootView = rootView2;
        this.adLayout = adLayout2;
        this.btnNewUse = btnNewUse2;
        this.imageClose = imageClose2;
        this.layout = layout2;
        this.rewardedLayout = rewardedLayout2;
        this.tvCountDown = tvCountDown2;
        this.tvCouponBg = tvCouponBg2;
        this.tvCouponContent = tvCouponContent2;
        this.tvCouponNum = tvCouponNum2;
        this.tvCouponText = tvCouponText2;
        this.tvCouponTitle = tvCouponTitle2;
        this.tvTimeRemind = tvTimeRemind2;
    }
}
