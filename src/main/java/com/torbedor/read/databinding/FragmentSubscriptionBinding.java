/*
 * Holds direct references to the views of the subscription screen layout, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_subscription and hands its root to bind. bind looks up each child by resource
 * ID, stops at the first one that is absent, and otherwise passes them all to the constructor. A
 * caller that already has an inflated tree can call bind directly. Every reference is final once
 * the object is built, and getRoot returns the same root that bind received.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.read.R;

public final class FragmentSubscriptionBinding implements ViewBinding {
    /**
     * Root of the bound tree, cast to ConstraintLayout in bind and returned by getRoot; every
     * other field is a view found by searching from this root.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * BannerLayout is a project view class, so bind's cast needs the layout's banner element to be
     * exactly this type or a subclass of it.
     */
    @NonNull
    public final BannerLayout banner;

    @NonNull
    public final MaterialButton btnAction;

    @NonNull
    public final EditText etGiftCode;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final NestedScrollView nsvContainer;

    /**
     * The numbered fields are ordered as text, so textView11 comes before textView4; bind and the
     * constructor follow that same order.
     */
    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView tvGoogleGiftCode;

    @NonNull
    public final TextView tvNetError;

    @NonNull
    public final TextView tvOriginPrice;

    @NonNull
    public final TextView tvPriceDesc;

    @NonNull
    public final TextView tvSubscriptionFirstOrder;

    @NonNull
    public final TextView tvSubscriptionFirstOrderTips;

    @NonNull
    public final TextView tvSubscriptionTipsDesc;

    @NonNull
    public final TextView tvTitle;

    public FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull BannerLayout banner, @NonNull MaterialButton btnAction,
            @NonNull EditText etGiftCode, @NonNull ImageView ivBack,
            @NonNull NestedScrollView nsvContainer, @NonNull TextView textView11,
            @NonNull TextView textView12, @NonNull TextView textView15, @NonNull TextView textView16,
            @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
            @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView tvGoogleGiftCode,
            @NonNull TextView tvNetError, @NonNull TextView tvOriginPrice,
            @NonNull TextView tvPriceDesc, @NonNull TextView tvSubscriptionFirstOrder,
            @NonNull TextView tvSubscriptionFirstOrderTips,
            @NonNull TextView tvSubscriptionTipsDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.banner = banner;
        this.btnAction = btnAction;
        this.etGiftCode = etGiftCode;
        this.ivBack = ivBack;
        this.nsvContainer = nsvContainer;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.tvGoogleGiftCode = tvGoogleGiftCode;
        this.tvNetError = tvNetError;
        this.tvOriginPrice = tvOriginPrice;
        this.tvPriceDesc = tvPriceDesc;
        this.tvSubscriptionFirstOrder = tvSubscriptionFirstOrder;
        this.tvSubscriptionFirstOrderTips = tvSubscriptionFirstOrderTips;
        this.tvSubscriptionTipsDesc = tvSubscriptionTipsDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * The return type is narrowed from the interface's View to ConstraintLayout, so callers get
     * the concrete type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is built without a parent's layout params and is attached to
     * nothing.
     */
    @NonNull
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given. The parent then only
        // supplies layout params, and inflate returns the layout's own root rather than the
        // parent, which is what bind expects.
        View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
        // Attaching is done by hand afterwards. If the flag is true and parent is null, addView
        // runs on null and throws NullPointerException, so true must come with a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child surfaces here as bind's exception, raised after root may already have
        // been added to parent.
        return bind(root);
    }

    /**
     * Does not inflate anything. The given view must be the layout's root and a ConstraintLayout;
     * otherwise the final cast throws ClassCastException, even though every lookup succeeded.
     */
    @NonNull
    public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
        // missingId holds the name of the view currently being looked up
        String missingId;
        // A labelled block serves as an early exit. Each failed lookup breaks out with missingId
        // naming that view, which skips the constructor call and lands on the throw below.
        missingId: {
            // Lookups run in field order, so the name reported is the first absent one. For
            // example, if banner and btnAction exist but etGiftCode does not, the message ends in
            // etGiftCode.
            missingId = "banner";
            // findViewById searches this view and all its descendants. The cast throws
            // ClassCastException if the element with this ID has another type.
            BannerLayout banner = (BannerLayout) rootView.findViewById(R.id.banner);
            if (banner == null) {
                break missingId;
            }

            missingId = "btnAction";
            MaterialButton btnAction = (MaterialButton) rootView.findViewById(R.id.btn_action);
            if (btnAction == null) {
                break missingId;
            }

            missingId = "etGiftCode";
            EditText etGiftCode = (EditText) rootView.findViewById(R.id.et_gift_code);
            if (etGiftCode == null) {
                break missingId;
            }

            missingId = "ivBack";
            ImageView ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            missingId = "nsvContainer";
            NestedScrollView nsvContainer = (NestedScrollView) rootView.findViewById(R.id.nsv_container);
            if (nsvContainer == null) {
                break missingId;
            }

            missingId = "textView11";
            TextView textView11 = (TextView) rootView.findViewById(R.id.textView11);
            if (textView11 == null) {
                break missingId;
            }

            missingId = "textView12";
            TextView textView12 = (TextView) rootView.findViewById(R.id.textView12);
            if (textView12 == null) {
                break missingId;
            }

            missingId = "textView15";
            TextView textView15 = (TextView) rootView.findViewById(R.id.textView15);
            if (textView15 == null) {
                break missingId;
            }

            missingId = "textView16";
            TextView textView16 = (TextView) rootView.findViewById(R.id.textView16);
            if (textView16 == null) {
                break missingId;
            }

            missingId = "textView4";
            TextView textView4 = (TextView) rootView.findViewById(R.id.textView4);
            if (textView4 == null) {
                break missingId;
            }

            missingId = "textView5";
            TextView textView5 = (TextView) rootView.findViewById(R.id.textView5);
            if (textView5 == null) {
                break missingId;
            }

            missingId = "textView6";
            TextView textView6 = (TextView) rootView.findViewById(R.id.textView6);
            if (textView6 == null) {
                break missingId;
            }

            missingId = "textView7";
            TextView textView7 = (TextView) rootView.findViewById(R.id.textView7);
            if (textView7 == null) {
                break missingId;
            }

            missingId = "textView8";
            TextView textView8 = (TextView) rootView.findViewById(R.id.textView8);
            if (textView8 == null) {
                break missingId;
            }

            missingId = "tvGoogleGiftCode";
            TextView tvGoogleGiftCode = (TextView) rootView.findViewById(R.id.tv_google_gift_code);
            if (tvGoogleGiftCode == null) {
                break missingId;
            }

            missingId = "tvNetError";
            TextView tvNetError = (TextView) rootView.findViewById(R.id.tv_net_error);
            if (tvNetError == null) {
                break missingId;
            }

            missingId = "tvOriginPrice";
            TextView tvOriginPrice = (TextView) rootView.findViewById(R.id.tv_origin_price);
            if (tvOriginPrice == null) {
                break missingId;
            }

            missingId = "tvPriceDesc";
            TextView tvPriceDesc = (TextView) rootView.findViewById(R.id.tv_price_desc);
            if (tvPriceDesc == null) {
                break missingId;
            }

            missingId = "tvSubscriptionFirstOrder";
            TextView tvSubscriptionFirstOrder = (TextView) rootView.findViewById(R.id.tv_subscription_first_order);
            if (tvSubscriptionFirstOrder == null) {
                break missingId;
            }

            missingId = "tvSubscriptionFirstOrderTips";
            TextView tvSubscriptionFirstOrderTips = (TextView) rootView.findViewById(R.id.tv_subscription_first_order_tips);
            if (tvSubscriptionFirstOrderTips == null) {
                break missingId;
            }

            missingId = "tvSubscriptionTipsDesc";
            TextView tvSubscriptionTipsDesc = (TextView) rootView.findViewById(R.id.tv_subscription_tips_desc);
            if (tvSubscriptionTipsDesc == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Arguments must line up with the constructor's parameter order. Most of them are
            // TextView, so swapping two would still compile but would bind the wrong views.
            return new FragmentSubscriptionBinding((ConstraintLayout) rootView, banner, btnAction,
                    etGiftCode, ivBack, nsvContainer, textView11, textView12, textView15,
                    textView16, textView4, textView5, textView6, textView7, textView8,
                    tvGoogleGiftCode, tvNetError, tvOriginPrice, tvPriceDesc,
                    tvSubscriptionFirstOrder, tvSubscriptionFirstOrderTips, tvSubscriptionTipsDesc,
                    tvTitle);
        }
        // The block is only left by a break that follows an assignment, so missingId always names
        // the failed lookup. The message carries the camelCase field name, such as tvTitle, not
        // the resource name tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
