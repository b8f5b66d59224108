/*
 * Inflates the item_fee_batch layout, whose root is a FrameLayout, and exposes two TextViews
 * inside it, tvBatchDesc and tvDiscount. The inflate overloads build the tree and hand its root to
 * bind, which resolves the two IDs in that order and throws a NullPointerException naming the
 * first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 批量购买item
 */
public final class ItemFeeBatchBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvBatchDesc;

    @NonNull
    public final TextView tvDiscount;

    /**
     * Stores the views without null checks; instances returned by bind hold both.
     */
    public ItemFeeBatchBinding(@NonNull FrameLayout rootView, @NonNull TextView tvBatchDesc,
                                @NonNull TextView tvDiscount) {
        this.rootView = rootView;
        this.tvBatchDesc = tvBatchDesc;
        this.tvDiscount = tvDiscount;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeeBatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeeBatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps root as the FrameLayout itself while
        // still giving it LayoutParams from parent.
        View root = inflater.inflate(R.layout.item_fee_batch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeeBatchBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.tv_batch_desc;
            missingId = "tvBatchDesc";
            TextView tvBatchDesc = rootView.findViewById(id);
            if (tvBatchDesc == null) {
                break missingId;
            }

            // tvDiscount is checked only after tvBatchDesc is found, so when both are missing the
            // message names tvBatchDesc.
            id = R.id.tvDiscount;
            missingId = "tvDiscount";
            TextView tvDiscount = rootView.findViewById(id);
            if (tvDiscount == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; getRoot returns this same
            // instance.
            return new ItemFeeBatchBinding((FrameLayout) rootView, tvBatchDesc, tvDiscount);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
