/*
 * Binds the views of the recharge_discount_banner_view layout to typed final fields. inflate adds
 * the layout's views straight into the given parent and then binds against that parent, so the
 * binding's root is the parent itself. bind looks up each child ID in order and returns a binding
 * only when all are found, throwing on the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeDiscountBannerViewBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, which after inflate is the caller's parent rather than a view
     * produced from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatImageView bgView;

    @NonNull
    public final AppCompatTextView discountBookName;

    @NonNull
    public final AppCompatTextView discountDiscountOff;

    @NonNull
    public final AppCompatTextView discountTitle;

    /**
     * A ConstraintLayout Guideline, a helper view that other views in the layout can constrain
     * against.
     */
    @NonNull
    public final Guideline guideLineCenter;

    public RechargeDiscountBannerViewBinding(@NonNull View rootView,
            @NonNull AppCompatImageView bgView, @NonNull AppCompatTextView discountBookName,
            @NonNull AppCompatTextView discountDiscountOff, @NonNull AppCompatTextView discountTitle,
            @NonNull Guideline guideLineCenter) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.discountBookName = discountBookName;
        this.discountDiscountOff = discountDiscountOff;
        this.discountTitle = discountTitle;
        this.guideLineCenter = guideLineCenter;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * This overload always attaches the inflated views to parent, and the explicit null check
     * makes a null parent fail immediately with the message "parent".
     */
    @NonNull
    public static RechargeDiscountBannerViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.recharge_discount_banner_view, parent);
        // Binding against parent means the lookups search its whole subtree, including any
        // children it already had.
        return bind(parent);
    }

    /**
     * The root is kept as given whatever its type; only the child lookups can fail, each with
     * ClassCastException on a wrong class or NullPointerException on an absent ID.
     */
    @NonNull
    public static RechargeDiscountBannerViewBinding bind(@NonNull View rootView) {
        // Every view is required; the first missing one is reported by its binding name.
        int id;
        String missingView;
        missingId: {
            id = R.id.bg_view;
            missingView = "bgView";
            AppCompatImageView bgView = rootView.findViewById(id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.discount_book_name;
            missingView = "discountBookName";
            AppCompatTextView discountBookName = rootView.findViewById(id);
            if (discountBookName == null) {
                break missingId;
            }

            id = R.id.discount_discount_off;
            missingView = "discountDiscountOff";
            AppCompatTextView discountDiscountOff = rootView.findViewById(id);
            if (discountDiscountOff == null) {
                break missingId;
            }

            id = R.id.discount_title;
            missingView = "discountTitle";
            AppCompatTextView discountTitle = rootView.findViewById(id);
            if (discountTitle == null) {
                break missingId;
            }

            id = R.id.guide_line_center;
            missingView = "guideLineCenter";
            Guideline guideLineCenter = rootView.findViewById(id);
            if (guideLineCenter == null) {
                break missingId;
            }

            return new RechargeDiscountBannerViewBinding(rootView, bgView, discountBookName,
                    discountDiscountOff, discountTitle, guideLineCenter);
        }
        // The message uses missingView from the last lookup attempted, for example "discountTitle"
        // when discount_title is the first ID not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingView));
    }
}
