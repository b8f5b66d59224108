/*
 * Gives typed access to the sign_layout tree: a FrameLayout root and twelve views inside it, among
 * them a ZYSwipeRefreshLayout, a NestedScrollView and two ImageWithDelete views. inflate builds
 * the view tree from the layout and passes the root to bind. bind looks up each view by ID in
 * declaration order and stops at the first one that is absent. All fields are final and set once
 * in the constructor. A binding therefore keeps pointing at the views it was built with and is not
 * refreshed if the tree later changes.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;

public final class SignLayoutBinding implements ViewBinding {
    /**
     * Exposed under its concrete FrameLayout type; getRoot returns this same reference.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageWithDelete bannerViewId;

    @NonNull
    public final ImageWithDelete floatImageViewId;

    @NonNull
    public final ConstraintLayout layoutContainer;

    @NonNull
    public final LinearLayout llTasks;

    @NonNull
    public final NestedScrollView nsvContainer;

    @NonNull
    public final ZYSwipeRefreshLayout refresh;

    @NonNull
    public final LinearLayout signItemContent;

    @NonNull
    public final TextView signItemNumCount;

    @NonNull
    public final AppCompatTextView signView;

    @NonNull
    public final LinearLayout topContent;

    @NonNull
    public final AppCompatTextView tvNetError;

    /**
     * Typed as a plain View, so callers get only the base View API without a cast.
     */
    @NonNull
    public final View vBg;

    public SignLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageWithDelete bannerViewId,
            @NonNull ImageWithDelete floatImageViewId, @NonNull ConstraintLayout layoutContainer,
            @NonNull LinearLayout llTasks, @NonNull NestedScrollView nsvContainer,
            @NonNull ZYSwipeRefreshLayout refresh, @NonNull LinearLayout signItemContent,
            @NonNull TextView signItemNumCount, @NonNull AppCompatTextView signView,
            @NonNull LinearLayout topContent, @NonNull AppCompatTextView tvNetError,
            @NonNull View vBg) {
        this.rootView = rootView;
        this.bannerViewId = bannerViewId;
        this.floatImageViewId = floatImageViewId;
        this.layoutContainer = layoutContainer;
        this.llTasks = llTasks;
        this.nsvContainer = nsvContainer;
        this.refresh = refresh;
        this.signItemContent = signItemContent;
        this.signItemNumCount = signItemNumCount;
        this.signView = signView;
        this.topContent = topContent;
        this.tvNetError = tvNetError;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no parent LayoutParams to be read
        // into.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root for bind.
        // Attaching is done by hand below, and it requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.sign_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the root and its descendants, so each ID must resolve somewhere in
     * this subtree. Example: if every view up to refresh is found but sign_item_content is absent,
     * the block exits with missingId set to signItemContent. The message then reads "Missing
     * required view with ID: signItemContent", and the later lookups never run.
     */
    @NonNull
    public static SignLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view is reported by that name.
        String missingId;
        missingId: {
            missingId = "bannerViewId";
            ImageWithDelete bannerViewId = rootView.findViewById(R.id.banner_view_id);
            if (bannerViewId == null) {
                break missingId;
            }

            missingId = "floatImageViewId";
            ImageWithDelete floatImageViewId = rootView.findViewById(R.id.float_image_view_id);
            if (floatImageViewId == null) {
                break missingId;
            }

            missingId = "layoutContainer";
            ConstraintLayout layoutContainer = rootView.findViewById(R.id.layout_container);
            if (layoutContainer == null) {
                break missingId;
            }

            missingId = "llTasks";
            LinearLayout llTasks = rootView.findViewById(R.id.ll_tasks);
            if (llTasks == null) {
                break missingId;
            }

            missingId = "nsvContainer";
            NestedScrollView nsvContainer = rootView.findViewById(R.id.nsv_container);
            if (nsvContainer == null) {
                break missingId;
            }

            missingId = "refresh";
            ZYSwipeRefreshLayout refresh = rootView.findViewById(R.id.refresh);
            if (refresh == null) {
                break missingId;
            }

            missingId = "signItemContent";
            LinearLayout signItemContent = rootView.findViewById(R.id.sign_item_content);
            if (signItemContent == null) {
                break missingId;
            }

            missingId = "signItemNumCount";
            TextView signItemNumCount = rootView.findViewById(R.id.sign_item_num_count);
            if (signItemNumCount == null) {
                break missingId;
            }

            missingId = "signView";
            AppCompatTextView signView = rootView.findViewById(R.id.sign_view);
            if (signView == null) {
                break missingId;
            }

            missingId = "topContent";
            LinearLayout topContent = rootView.findViewById(R.id.top_content);
            if (topContent == null) {
                break missingId;
            }

            missingId = "tvNetError";
            AppCompatTextView tvNetError = rootView.findViewById(R.id.tv_net_error);
            if (tvNetError == null) {
                break missingId;
            }

            missingId = "vBg";
            View vBg = rootView.findViewById(R.id.v_bg);
            if (vBg == null) {
                break missingId;
            }

            // The FrameLayout cast comes only after all twelve lookups pass, so a missing view is
            // reported before a wrong root type would throw ClassCastException.
            return new SignLayoutBinding((FrameLayout) rootView, bannerViewId, floatImageViewId,
                    layoutContainer, llTasks, nsvContainer, refresh, signItemContent, signItemNumCount,
                    signView, topContent, tvNetError, vBg);
        }
        // Reached only through a break. missingId then holds the field name of the first absent
        // view, not the underscore spelling of the resource ID.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
