/*
 * Binds the views of the recharge_list_item_in_read layout to typed, non-null fields. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind looks up each
 * child by id and either returns a filled binding or throws, naming the first view it could not
 * find. bind can also be called directly on a view tree that was inflated elsewhere. All fields
 * are final, so a binding never changes after construction.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeListItemInReadBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it is given to ConstraintLayout, so a
     * layout whose root is another type fails at that cast.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View layerPrice;

    @NonNull
    public final TextView tvCoinNum;

    @NonNull
    public final TextView tvCoins;

    @NonNull
    public final TextView tvIvouchersNum;

    @NonNull
    public final TextView tvLimitTag;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceBase;

    @NonNull
    public final TextView tvTag;

    public RechargeListItemInReadBinding(@NonNull ConstraintLayout rootView, @NonNull View layerPrice,
            @NonNull TextView tvCoinNum, @NonNull TextView tvCoins, @NonNull TextView tvIvouchersNum,
            @NonNull TextView tvLimitTag, @NonNull TextView tvPrice, @NonNull TextView tvPriceBase,
            @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.layerPrice = layerPrice;
        this.tvCoinNum = tvCoinNum;
        this.tvCoins = tvCoins;
        this.tvIvouchersNum = tvIvouchersNum;
        this.tvLimitTag = tvLimitTag;
        this.tvPrice = tvPrice;
        this.tvPriceBase = tvPriceBase;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater has no parent from which to build layout params for
     * the root; the caller must supply them when adding the root to a container.
     */
    @NonNull
    public static RechargeListItemInReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeListItemInReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from the parent without adding it. The add is done by hand below, and it needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.recharge_list_item_in_read, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeListItemInReadBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup so a failed lookup can be reported.
        String missingId;
        // Each failed lookup breaks out of this labeled block to the throw below, so only the
        // first missing view in this order is reported. For example, if tvCoins and tvTag are both
        // absent, the message names tvCoins.
        missingId: {
            missingId = "layerPrice";
            View layerPrice = rootView.findViewById(R.id.layer_price);
            if (layerPrice == null) {
                break missingId;
            }

            missingId = "tvCoinNum";
            TextView tvCoinNum = rootView.findViewById(R.id.tv_coin_num);
            if (tvCoinNum == null) {
                break missingId;
            }

            missingId = "tvCoins";
            TextView tvCoins = rootView.findViewById(R.id.tv_coins);
            if (tvCoins == null) {
                break missingId;
            }

            missingId = "tvIvouchersNum";
            TextView tvIvouchersNum = rootView.findViewById(R.id.tv_ivouchers_num);
            if (tvIvouchersNum == null) {
                break missingId;
            }

            missingId = "tvLimitTag";
            TextView tvLimitTag = rootView.findViewById(R.id.tv_limit_tag);
            if (tvLimitTag == null) {
                break missingId;
            }

            missingId = "tvPrice";
            TextView tvPrice = rootView.findViewById(R.id.tv_price);
            if (tvPrice == null) {
                break missingId;
            }

            missingId = "tvPriceBase";
            TextView tvPriceBase = rootView.findViewById(R.id.tv_price_base);
            if (tvPriceBase == null) {
                break missingId;
            }

            missingId = "tvTag";
            TextView tvTag = rootView.findViewById(R.id.tv_tag);
            if (tvTag == null) {
                break missingId;
            }

            return new RechargeListItemInReadBinding((ConstraintLayout) rootView, layerPrice, tvCoinNum, tvCoins,
                    tvIvouchersNum, tvLimitTag, tvPrice, tvPriceBase, tvTag);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
