/*
 * Wraps the store_tab_sort_layout tree, whose ZYShadowLinearLayout root holds a ZYTitleBar, a
 * StoreVerRecycleView list, and a RelativeLayout tip area containing an ImageView. inflate creates
 * the tree, optionally adds it to a parent, and passes it to bind. bind resolves the four children
 * by id in a fixed order. It either returns a binding holding all of them or throws naming the
 * first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class StoreTabSortLayoutBinding implements ViewBinding {
    @NonNull
    public final ZYShadowLinearLayout rootView;

    @NonNull
    public final ZYTitleBar publicTitle;

    @NonNull
    public final StoreVerRecycleView storeTabListRecycleview;

    @NonNull
    public final RelativeLayout storeTabTip;

    @NonNull
    public final ImageView storeTipClose;

    /**
     * Stores the given views without checking them. Only bind verifies that each one exists, so
     * direct callers must supply non-null views themselves.
     */
    public StoreTabSortLayoutBinding(@NonNull ZYShadowLinearLayout rootView, @NonNull ZYTitleBar publicTitle,
            @NonNull StoreVerRecycleView storeTabListRecycleview, @NonNull RelativeLayout storeTabTip,
            @NonNull ImageView storeTipClose) {
        this.rootView = rootView;
        this.publicTitle = publicTitle;
        this.storeTabListRecycleview = storeTabListRecycleview;
        this.storeTabTip = storeTabTip;
        this.storeTipClose = storeTipClose;
    }

    @Override
    @NonNull
    public ZYShadowLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreTabSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached tree, with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreTabSortLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, and parent only lends layout parameters. The addView call
        // below attaches on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.store_tab_sort_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreTabSortLayoutBinding bind(@NonNull View rootView) {
        // Name of the required view reported when its lookup fails.
        String missingId;
        // The label lets any failed lookup jump past the return straight to the throw, carrying
        // the name assigned just before it. With four lookups, a missing store_tip_close is
        // reported only after the other three succeed.
        missingId: {
            missingId = "publicTitle";
            ZYTitleBar publicTitle = (ZYTitleBar) rootView.findViewById(R.id.public_title);
            if (publicTitle == null) {
                break missingId;
            }

            missingId = "storeTabListRecycleview";
            StoreVerRecycleView storeTabListRecycleview =
                    (StoreVerRecycleView) rootView.findViewById(R.id.store_tab_list_recycleview);
            if (storeTabListRecycleview == null) {
                break missingId;
            }

            missingId = "storeTabTip";
            RelativeLayout storeTabTip = (RelativeLayout) rootView.findViewById(R.id.store_tab_tip);
            if (storeTabTip == null) {
                break missingId;
            }

            missingId = "storeTipClose";
            ImageView storeTipClose = (ImageView) rootView.findViewById(R.id.store_tip_close);
            if (storeTipClose == null) {
                break missingId;
            }

            // bind expects the root of this layout: a view of another type fails this cast with
            // ClassCastException.
            return new StoreTabSortLayoutBinding((ZYShadowLinearLayout) rootView, publicTitle,
                    storeTabListRecycleview, storeTabTip, storeTipClose);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
