/*
 * Binds the act_subscribe layout to typed fields so callers reach its views without their own
 * lookups. inflate builds the view tree from the layout resource, optionally adds it to a parent,
 * and passes the root to bind. bind fetches 25 views by resource id in a fixed order. It stops at
 * the first absent one with a NullPointerException that names it; otherwise it passes all of them,
 * with the FrameLayout root, to the constructor. The resulting object only holds these references
 * and keeps no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class ActSubscribeBinding implements ViewBinding {
    /**
     * The outermost FrameLayout of the layout, returned by getRoot; contentRoot is a separate
     * ConstraintLayout found inside it by id.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final View cardDivider;

    @NonNull
    public final ConstraintLayout contentRoot;

    @NonNull
    public final MaterialProgressBar mdProgress;

    @NonNull
    public final AppCompatTextView moreId;

    @NonNull
    public final NoDataView noDataView;

    @NonNull
    public final ZYTitleBar publicTop;

    @NonNull
    public final Space recommendBookBottom;

    @NonNull
    public final View recommendBookDivider;

    /**
     * A ConstraintLayout Flow helper, which positions the views it references rather than holding
     * them as children.
     */
    @NonNull
    public final Flow recommendBookFlow;

    /**
     * A ConstraintLayout Layer helper, whose rotation, scale and translation are applied to the
     * views it references.
     */
    @NonNull
    public final Layer recommendBookLayer;

    @NonNull
    public final AppCompatTextView recommendBookTitle;

    @NonNull
    public final Space recommendBookTitleBottom;

    @NonNull
    public final Space recommendBookTitleTop;

    /**
     * Bound from R.id.scroll_id rather than an id matching the field name.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Bound from R.id.space_title_id; a missing view is reported as spaceTitleId.
     */
    @NonNull
    public final Space spaceTitle;

    @NonNull
    public final View statusBarBack;

    /**
     * This class sets no adapter or layout manager on the RecyclerView; callers must supply them.
     */
    @NonNull
    public final RecyclerView subscribeCardContainer;

    @NonNull
    public final View subscribeDivider;

    @NonNull
    public final Flow subscribedFlow;

    @NonNull
    public final AppCompatTextView tipContent;

    @NonNull
    public final View tipDivider;

    @NonNull
    public final Layer tipLayer;

    @NonNull
    public final AppCompatTextView tipTitle;

    @NonNull
    public final AppCompatImageView unSubscribeBgIcon;

    @NonNull
    public final AppCompatTextView voucherBundle;

    /**
     * Stores each argument as given without checking it. Several parameters share a type, such as
     * View, Space, Flow, Layer and AppCompatTextView. A swapped argument in the call at the end of
     * bind would therefore still compile and leave fields pointing at the wrong views.
     */
    public ActSubscribeBinding(@NonNull FrameLayout rootView, @NonNull View cardDivider,
                                @NonNull ConstraintLayout contentRoot, @NonNull MaterialProgressBar mdProgress,
                                @NonNull AppCompatTextView moreId, @NonNull NoDataView noDataView,
                                @NonNull ZYTitleBar publicTop, @NonNull Space recommendBookBottom,
                                @NonNull View recommendBookDivider, @NonNull Flow recommendBookFlow,
                                @NonNull Layer recommendBookLayer, @NonNull AppCompatTextView recommendBookTitle,
                                @NonNull Space recommendBookTitleBottom, @NonNull Space recommendBookTitleTop,
                                @NonNull NestedScrollView scrollView, @NonNull Space spaceTitle,
                                @NonNull View statusBarBack, @NonNull RecyclerView subscribeCardContainer,
                                @NonNull View subscribeDivider, @NonNull Flow subscribedFlow,
                                @NonNull AppCompatTextView tipContent, @NonNull View tipDivider,
                                @NonNull Layer tipLayer, @NonNull AppCompatTextView tipTitle,
                                @NonNull AppCompatImageView unSubscribeBgIcon,
                                @NonNull AppCompatTextView voucherBundle) {
        this.rootView = rootView;
        this.cardDivider = cardDivider;
        this.contentRoot = contentRoot;
        this.mdProgress = mdProgress;
        this.moreId = moreId;
        this.noDataView = noDataView;
        this.publicTop = publicTop;
        this.recommendBookBottom = recommendBookBottom;
        this.recommendBookDivider = recommendBookDivider;
        this.recommendBookFlow = recommendBookFlow;
        this.recommendBookLayer = recommendBookLayer;
        this.recommendBookTitle = recommendBookTitle;
        this.recommendBookTitleBottom = recommendBookTitleBottom;
        this.recommendBookTitleTop = recommendBookTitleTop;
        this.scrollView = scrollView;
        this.spaceTitle = spaceTitle;
        this.statusBarBack = statusBarBack;
        this.subscribeCardContainer = subscribeCardContainer;
        this.subscribeDivider = subscribeDivider;
        this.subscribedFlow = subscribedFlow;
        this.tipContent = tipContent;
        this.tipDivider = tipDivider;
        this.tipLayer = tipLayer;
        this.tipTitle = tipTitle;
        this.unSubscribeBgIcon = unSubscribeBgIcon;
        this.voucherBundle = voucherBundle;
    }

    /**
     * Fulfils ViewBinding by exposing the FrameLayout passed to the constructor, the view to
     * display or attach.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSubscribeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent only as the source of layout params: LayoutInflater would
        // otherwise return the parent instead of the layout root, and bind needs the root.
        View root = inflater.inflate(R.layout.act_subscribe, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it and
        // a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups happen in bind, so inflating here and calling bind on an existing tree yield
        // the same kind of binding.
        return bind(root);
    }

    @NonNull
    public static ActSubscribeBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the missing view before leaving the block.
        int id;
        // Assigned only on a failed lookup, just before the break; the throw after the block is
        // reachable only through a break, so the name is always set when the message is built.
        String missingId;
        // Lookups run top to bottom and leave at the first absent view, so only that one is
        // reported; e.g. a tree lacking both more_id and tip_title fails with moreId, and
        // tip_title is never searched.
        missingId: {
            id = R.id.card_divider;
            // findViewById searches rootView and its descendants, so the id may sit at any depth
            // of the inflated tree.
            View cardDivider = rootView.findViewById(id);
            if (cardDivider == null) {
                missingId = "cardDivider";
                break missingId;
            }

            id = R.id.content_root;
            // The generic findViewById casts to the declared type, so an id bound to a different
            // widget class throws ClassCastException here instead of producing the missing-view
            // message.
            ConstraintLayout contentRoot = rootView.findViewById(id);
            if (contentRoot == null) {
                missingId = "contentRoot";
                break missingId;
            }

            id = R.id.md_progress;
            MaterialProgressBar mdProgress = rootView.findViewById(id);
            if (mdProgress == null) {
                missingId = "mdProgress";
                break missingId;
            }

            id = R.id.more_id;
            AppCompatTextView moreId = rootView.findViewById(id);
            if (moreId == null) {
                missingId = "moreId";
                break missingId;
            }

            id = R.id.no_data_view;
            NoDataView noDataView = rootView.findViewById(id);
            if (noDataView == null) {
                missingId = "noDataView";
                break missingId;
            }

            id = R.id.public_top;
            ZYTitleBar publicTop = rootView.findViewById(id);
            if (publicTop == null) {
                missingId = "publicTop";
                break missingId;
            }

            id = R.id.recommend_book_bottom;
            Space recommendBookBottom = rootView.findViewById(id);
            if (recommendBookBottom == null) {
                missingId = "recommendBookBottom";
                break missingId;
            }

            id = R.id.recommend_book_divider;
            View recommendBookDivider = rootView.findViewById(id);
            if (recommendBookDivider == null) {
                missingId = "recommendBookDivider";
                break missingId;
            }

            id = R.id.recommend_book_flow;
            Flow recommendBookFlow = rootView.findViewById(id);
            if (recommendBookFlow == null) {
                missingId = "recommendBookFlow";
                break missingId;
            }

            id = R.id.recommend_book_layer;
            Layer recommendBookLayer = rootView.findViewById(id);
            if (recommendBookLayer == null) {
                missingId = "recommendBookLayer";
                break missingId;
            }

            id = R.id.recommend_book_title;
            AppCompatTextView recommendBookTitle = rootView.findViewById(id);
            if (recommendBookTitle == null) {
                missingId = "recommendBookTitle";
                break missingId;
            }

            id = R.id.recommend_book_title_bottom;
            Space recommendBookTitleBottom = rootView.findViewById(id);
            if (recommendBookTitleBottom == null) {
                missingId = "recommendBookTitleBottom";
                break missingId;
            }

            id = R.id.recommend_book_title_top;
            Space recommendBookTitleTop = rootView.findViewById(id);
            if (recommendBookTitleTop == null) {
                missingId = "recommendBookTitleTop";
                break missingId;
            }

            id = R.id.scroll_id;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                // The label follows the resource id, not the field, so a missing scrollView field
                // is reported as scrollId.
                missingId = "scrollId";
                break missingId;
            }

            id = R.id.space_title_id;
            Space spaceTitle = rootView.findViewById(id);
            if (spaceTitle == null) {
                missingId = "spaceTitleId";
                break missingId;
            }

            id = R.id.status_bar_back;
            View statusBarBack = rootView.findViewById(id);
            if (statusBarBack == null) {
                missingId = "statusBarBack";
                break missingId;
            }

            id = R.id.subscribe_card_container;
            RecyclerView subscribeCardContainer = rootView.findViewById(id);
            if (subscribeCardContainer == null) {
                missingId = "subscribeCardContainer";
                break missingId;
            }

            id = R.id.subscribe_divider;
            View subscribeDivider = rootView.findViewById(id);
            if (subscribeDivider == null) {
                missingId = "subscribeDivider";
                break missingId;
            }

            id = R.id.subscribed_flow;
            Flow subscribedFlow = rootView.findViewById(id);
            if (subscribedFlow == null) {
                missingId = "subscribedFlow";
                break missingId;
            }

            id = R.id.tip_content;
            AppCompatTextView tipContent = rootView.findViewById(id);
            if (tipContent == null) {
                missingId = "tipContent";
                break missingId;
            }

            id = R.id.tip_divider;
            View tipDivider = rootView.findViewById(id);
            if (tipDivider == null) {
                missingId = "tipDivider";
                break missingId;
            }

            id = R.id.tip_layer;
            Layer tipLayer = rootView.findViewById(id);
            if (tipLayer == null) {
                missingId = "tipLayer";
                break missingId;
            }

            id = R.id.tip_title;
            AppCompatTextView tipTitle = rootView.findViewById(id);
            if (tipTitle == null) {
                missingId = "tipTitle";
                break missingId;
            }

            id = R.id.un_subscribe_bg_icon;
            AppCompatImageView unSubscribeBgIcon = rootView.findViewById(id);
            if (unSubscribeBgIcon == null) {
                missingId = "unSubscribeBgIcon";
                break missingId;
            }

            id = R.id.voucher_bundle;
            AppCompatTextView voucherBundle = rootView.findViewById(id);
            if (voucherBundle == null) {
                missingId = "voucherBundle";
                break missingId;
            }

            // Reached only when all 25 lookups succeeded. The cast requires the bound root to be a
            // FrameLayout, so a tree with another root type throws ClassCastException. The
            // argument order must match the constructor's parameters.
            return new ActSubscribeBinding((FrameLayout) rootView, cardDivider, contentRoot, mdProgress, moreId,
                    noDataView, publicTop, recommendBookBottom, recommendBookDivider,
                    recommendBookFlow, recommendBookLayer, recommendBookTitle,
                    recommendBookTitleBottom, recommendBookTitleTop, scrollView, spaceTitle,
                    statusBarBack, subscribeCardContainer, subscribeDivider, subscribedFlow,
                    tipContent, tipDivider, tipLayer, tipTitle, unSubscribeBgIcon, voucherBundle);
        }
        // Only reached through a break; e.g. a missing tip_layer yields "Missing required view
        // with ID: tipLayer".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
