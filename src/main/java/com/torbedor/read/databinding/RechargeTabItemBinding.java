/*
 * Wraps the recharge_tab_item layout, a CardView root holding an ImageView, a TextView and a
 * nested CardView, in final typed fields. The inflate overloads build the tree and pass it to
 * bind, which checks the three child ids in order and throws on the first that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeTabItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView topUpIcon;

    @NonNull
    public final TextView topUpName;

    /**
     * Found by R.id.top_up_root; findViewById also matches the view it is called on, so this is
     * the same object as rootView when the root itself carries that id.
     */
    @NonNull
    public final CardView topUpRoot;

    public RechargeTabItemBinding(@NonNull CardView rootView, @NonNull ImageView topUpIcon,
                                  @NonNull TextView topUpName, @NonNull CardView topUpRoot) {
        this.rootView = rootView;
        this.topUpIcon = topUpIcon;
        this.topUpName = topUpName;
        this.topUpRoot = topUpRoot;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static RechargeTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RechargeTabItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is done by addView below, which needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.recharge_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RechargeTabItemBinding bind(@NonNull View rootView) {

        String missingId;
        // Checks run in the order icon, name, root card, and that order decides which name the
        // exception reports when several views are absent.
        ImageView topUpIcon = rootView.findViewById(R.id.top_up_icon);
        if (topUpIcon == null) {
            missingId = "topUpIcon";
        } else {
            TextView topUpName = rootView.findViewById(R.id.top_up_name);
            if (topUpName == null) {
                missingId = "topUpName";
            } else {
                CardView topUpRoot1 = rootView.findViewById(R.id.top_up_root);
                if (topUpRoot1 == null) {
                    missingId = "topUpRoot";
                } else {
                    // The root cast requires a CardView; any other root type throws
                    // ClassCastException.
                    return new RechargeTabItemBinding((CardView) rootView, topUpIcon, topUpName,
                            topUpRoot1);
                }
            }
        }

        // For example, a layout lacking both top_up_name and top_up_root yields "Missing required
        // view with ID: topUpName".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
