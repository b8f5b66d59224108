/*
 * Binds the store_online_error layout, whose root is a LinearLayoutCompat holding two spacer
 * views, an image, a retry button and a tip text. inflate hands the inflated root to bind, which
 * checks five IDs in order and throws on the first one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * View Binding 类
 */
public final class StoreOnlineErrorBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final View bottomMargin;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final AppCompatTextView textTip;

    @NonNull
    public final View topMargin;

    /**
     * Keeps the views unchecked; only bind's lookups ensure that every argument is non-null.
     */
    public StoreOnlineErrorBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull View bottomMargin, @NonNull AppCompatImageView image,
            @NonNull Button retryButton, @NonNull AppCompatTextView textTip,
            @NonNull View topMargin) {
        this.rootView = rootView;
        this.bottomMargin = bottomMargin;
        this.image = image;
        this.retryButton = retryButton;
        this.textTip = textTip;
        this.topMargin = topMargin;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreOnlineErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreOnlineErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.store_online_error, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreOnlineErrorBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the view it expects, reported if it is missing.
        String missingId;
        missingId: {
            missingId = "bottomMargin";
            // The margin views need no cast, because only their presence is required, not any
            // particular View subclass.
            View bottomMargin = rootView.findViewById(R.id.bottom_margin);
            if (bottomMargin == null) {
                break missingId;
            }

            missingId = "image";
            AppCompatImageView image = (AppCompatImageView) rootView.findViewById(R.id.image);
            if (image == null) {
                break missingId;
            }

            missingId = "onlineErrorBtnRetry";
            Button retryButton = (Button) rootView.findViewById(R.id.online_error_btn_retry);
            if (retryButton == null) {
                break missingId;
            }

            // The error name comes from the ID text_tip_id, so a missing tip reports "textTipId"
            // while the field is called textTip.
            missingId = "textTipId";
            AppCompatTextView textTip = (AppCompatTextView) rootView.findViewById(R.id.text_tip_id);
            if (textTip == null) {
                break missingId;
            }

            missingId = "topMargin";
            View topMargin = rootView.findViewById(R.id.top_margin);
            if (topMargin == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a LinearLayoutCompat throws
            // ClassCastException only after all five children were found.
            return new StoreOnlineErrorBinding((LinearLayoutCompat) rootView, bottomMargin, image,
                    retryButton, textTip, topMargin);
        }
        // missingId holds the first absent name; for example, a layout lacking
        // online_error_btn_retry reports "onlineErrorBtnRetry", and text_tip_id and top_margin are
        // then never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
