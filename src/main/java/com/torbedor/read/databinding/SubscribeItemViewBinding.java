/*
 * Wraps the subscribe_item_view layout: a ConstraintLayout root with four text views and a divider
 * view. inflate builds the tree and hands it to bind, which resolves the five children by id in
 * field order. bind throws NullPointerException naming the first child it cannot find; a
 * successful bind returns a binding whose final fields hold every child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SubscribeItemViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView subscribedAvailableVoucher;

    /**
     * Kept as a plain View since bind applies no cast, so any view class with the
     * subscribed_divider id is accepted.
     */
    @NonNull
    public final View subscribedDivider;

    @NonNull
    public final AppCompatTextView subscribedExpire;

    @NonNull
    public final AppCompatTextView subscribedHasGetVoucher;

    /**
     * Uses the same subscribed_id_title id as SubscribeItemViewInMineBinding, but each binding
     * looks it up only within the root it is given.
     */
    @NonNull
    public final AppCompatTextView subscribedIdTitle;

    /**
     * Stores the references without checks. Only bind guarantees they are non-null, so direct
     * callers must ensure that themselves.
     */
    public SubscribeItemViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView subscribedAvailableVoucher, @NonNull View subscribedDivider,
            @NonNull AppCompatTextView subscribedExpire, @NonNull AppCompatTextView subscribedHasGetVoucher,
            @NonNull AppCompatTextView subscribedIdTitle) {
        this.rootView = rootView;
        this.subscribedAvailableVoucher = subscribedAvailableVoucher;
        this.subscribedDivider = subscribedDivider;
        this.subscribedExpire = subscribedExpire;
        this.subscribedHasGetVoucher = subscribedHasGetVoucher;
        this.subscribedIdTitle = subscribedIdTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscribeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscribeItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, so bind always receives this layout's root. The optional
        // addView below then needs a non-null parent.
        View root = inflater.inflate(R.layout.subscribe_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscribeItemViewBinding bind(@NonNull View rootView) {
        // Name of the required view reported when its lookup fails.
        String missingId;
        // missingId is updated before each lookup, and a null result breaks past the return to the
        // throw. For example, a tree lacking subscribed_expire yields Missing required view with
        // ID: subscribedExpire, leaving the last two ids unsearched.
        missingId: {
            missingId = "subscribedAvailableVoucher";
            AppCompatTextView subscribedAvailableVoucher =
                    (AppCompatTextView) rootView.findViewById(R.id.subscribed_available_voucher);
            if (subscribedAvailableVoucher == null) {
                break missingId;
            }

            missingId = "subscribedDivider";
            View subscribedDivider = rootView.findViewById(R.id.subscribed_divider);
            if (subscribedDivider == null) {
                break missingId;
            }

            missingId = "subscribedExpire";
            AppCompatTextView subscribedExpire = (AppCompatTextView) rootView.findViewById(R.id.subscribed_expire);
            if (subscribedExpire == null) {
                break missingId;
            }

            missingId = "subscribedHasGetVoucher";
            AppCompatTextView subscribedHasGetVoucher =
                    (AppCompatTextView) rootView.findViewById(R.id.subscribed_has_get_voucher);
            if (subscribedHasGetVoucher == null) {
                break missingId;
            }

            missingId = "subscribedIdTitle";
            AppCompatTextView subscribedIdTitle =
                    (AppCompatTextView) rootView.findViewById(R.id.subscribed_id_title);
            if (subscribedIdTitle == null) {
                break missingId;
            }

            // The root is cast, not searched for, so a root view that is not a ConstraintLayout
            // throws ClassCastException here.
            return new SubscribeItemViewBinding((ConstraintLayout) rootView, subscribedAvailableVoucher,
                    subscribedDivider, subscribedExpire, subscribedHasGetVoucher, subscribedIdTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
