/*
 * Resolves the ten child views of layout dialog_expire_retention, one of them a Lottie
 * LottieAnimationView, into final fields next to the LinearLayout root. inflate creates the layout
 * and passes its root to bind. bind can also wrap a tree the caller already has. bind checks the
 * IDs one after another and throws NullPointerException naming the first missing one; on success
 * it calls the constructor. The result holds no state beyond these references, and getRoot returns
 * the bound root.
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

import com.airbnb.lottie.LottieAnimationView;
import com.torbedor.read.R;

/**
 * Fields are final and set once, so each one refers to the view found when bind ran.
 */
public final class DialogExpireRetentionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final Button btnNewUse;
    @NonNull
    public final ImageView imageClose;
    @NonNull
    public final LinearLayout layout;
    /**
     * Declared as LottieAnimationView, so the view with ID retain_lottie_anim must be that class
     * or bind fails with ClassCastException.
     */
    @NonNull
    public final LottieAnimationView retainLottieAnim;
    /**
     * The root passed to bind, cast to LinearLayout; it is separate from the layout field, which
     * comes from looking up R.id.layout.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RelativeLayout rewardedLayout;
    @NonNull
    public final TextView tvCouponContent;
    @NonNull
    public final TextView tvCouponTitle;
    @NonNull
    public final TextView tvTimeContent;
    @NonNull
    public final TextView tvTimeTitle;

    /**
     * For an inflated instance this is the top view of dialog_expire_retention, the one to
     * display.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * No container is given, so the caller attaches the returned root and supplies any layout
     * parameters.
     */
    @NonNull
    public static DialogExpireRetentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExpireRetentionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so this returns the layout root; a non-null parent still
        // contributes its layout parameters.
        View root = inflater.inflate(R.layout.dialog_expire_retention, parent, false);
        // With attachToParent true, parent must be non-null, as addView is invoked on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing view throws even though the root may
        // already be in parent.
        return bind(root);
    }

    /**
     * rootView2 must be the LinearLayout root of this layout because of the cast below. Lookups
     * cover rootView2 and its descendants only.
     */
    @NonNull
    public static DialogExpireRetentionBinding bind(@NonNull View rootView2) {
        // Set only on the failure path; it names the first absent view in lookup order.
        String missingId;
        LinearLayout adLayout2 = (LinearLayout) rootView2.findViewById(R.id.ad_layout);
        if (adLayout2 != null) {
            Button btnNewUse2 = (Button) rootView2.findViewById(R.id.btn_new_use);
            if (btnNewUse2 != null) {
                ImageView imageClose2 = (ImageView) rootView2.findViewById(R.id.image_close);
                if (imageClose2 != null) {
                    LinearLayout layout2 = (LinearLayout) rootView2.findViewById(R.id.layout);
                    if (layout2 != null) {
                        // Example: if ad_layout, btn_new_use, image_close and layout are found but
                        // retain_lottie_anim is not, missingId becomes retainLottieAnim. The
                        // remaining five IDs are never searched.
                        LottieAnimationView retainLottieAnim2 = (LottieAnimationView) rootView2.findViewById(R.id.retain_lottie_anim);
                        if (retainLottieAnim2 != null) {
                            RelativeLayout rewardedLayout2 = (RelativeLayout) rootView2.findViewById(R.id.rewarded_layout);
                            if (rewardedLayout2 != null) {
                                TextView tvCouponContent2 = (TextView) rootView2.findViewById(R.id.tv_coupon_content);
                                if (tvCouponContent2 != null) {
                                    TextView tvCouponTitle2 = (TextView) rootView2.findViewById(R.id.tv_coupon_title);
                                    if (tvCouponTitle2 != null) {
                                        TextView tvTimeContent2 = (TextView) rootView2.findViewById(R.id.tv_time_content);
                                        if (tvTimeContent2 != null) {
                                            TextView tvTimeTitle2 = (TextView) rootView2.findViewById(R.id.tv_time_title);
                                            if (tvTimeTitle2 != null) {
                                                // Reached only when all ten lookups succeeded.
                                                return new DialogExpireRetentionBinding((LinearLayout) rootView2, adLayout2, btnNewUse2, imageClose2, layout2, retainLottieAnim2, rewardedLayout2, tvCouponContent2, tvCouponTitle2, tvTimeContent2, tvTimeTitle2);
                                            }
                                            missingId = "tvTimeTitle";
                                        } else {
                                            missingId = "tvTimeContent";
                                        }
                                    } else {
                                        missingId = "tvCouponTitle";
                                    }
                                } else {
                                    missingId = "tvCouponContent";
                                }
                            } else {
                                missingId = "rewardedLayout";
                            }
                        } else {
                            missingId = "retainLottieAnim";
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
        // The message names the field, not the resource; a missing R.id.tv_time_title yields
        // Missing required view with ID: tvTimeTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DialogExpireRetentionBinding(LinearLayout rootView2, LinearLayout adLayout2, Button btnNewUse2, ImageView imageClose2, LinearLayout layout2, LottieAnimationView retainLottieAnim2, RelativeLayout rewardedLayout2, TextView tvCouponContent2, TextView tvCouponTitle2, TextView tvTimeContent2, TextView tvTimeTitle2) {
        this.rootView = rootView2;
        this.adLayout = adLayout2;
        this.btnNewUse = btnNewUse2;
        this.imageClose = imageClose2;
        this.layout = layout2;
        this.retainLottieAnim = retainLottieAnim2;
        this.rewardedLayout = rewardedLayout2;
        this.tvCouponContent = tvCouponContent2;
        this.tvCouponTitle = tvCouponTitle2;
        this.tvTimeContent = tvTimeContent2;
        this.tvTimeTitle = tvTimeTitle2;
    }
}
