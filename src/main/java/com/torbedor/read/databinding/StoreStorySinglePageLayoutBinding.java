/*
 * Binds the store_story_single_page_layout layout, which holds the same recycler, refresh, title,
 * homepage container and loading-error stub as the story page binding, plus a CoordinatorLayout
 * and a floating action button. The inflate overloads hand the inflated root to bind, which checks
 * seven IDs in a fixed order. The first ID not found stops the lookup and becomes the name in the
 * thrown NullPointerException. The root and every child are cast to their declared classes, so a
 * view of another type fails with ClassCastException, not a missing-view message.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * View Binding 类
 */
public final class StoreStorySinglePageLayoutBinding implements ViewBinding {

    @NonNull
    public final ZYShadowBottomLinearLayout rootView;

    @NonNull
    public final StoreVerRecycleView recycleView;

    @NonNull
    public final SlowSwipeRefresh swipeRefresh;

    @NonNull
    public final ZYTitleBar titleBar;

    /**
     * Looked up through page_root_view; bind requires it as a CoordinatorLayout, separate from the
     * ZYShadowBottomLinearLayout returned by getRoot.
     */
    @NonNull
    public final CoordinatorLayout pageRootView;

    /**
     * Required to be a Material FloatingActionButton found through store_chat_write_fab; the
     * binding only holds it and sets no listener.
     */
    @NonNull
    public final FloatingActionButton chatWriteFab;

    @NonNull
    public final ZYShadowBottomLinearLayout homepageRoot;

    /**
     * The binding holds the ViewStub itself; after the stub is inflated it is removed from its
     * parent, so this field does not point at the inflated error view.
     */
    @NonNull
    public final ViewStub loadingError;

    /**
     * Assigns all eight references without checks; only bind ensures that none is null.
     */
    public StoreStorySinglePageLayoutBinding(@NonNull ZYShadowBottomLinearLayout rootView,
            @NonNull StoreVerRecycleView recycleView, @NonNull SlowSwipeRefresh swipeRefresh,
            @NonNull ZYTitleBar titleBar, @NonNull CoordinatorLayout pageRootView,
            @NonNull FloatingActionButton chatWriteFab,
            @NonNull ZYShadowBottomLinearLayout homepageRoot, @NonNull ViewStub loadingError) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
        this.pageRootView = pageRootView;
        this.chatWriteFab = chatWriteFab;
        this.homepageRoot = homepageRoot;
        this.loadingError = loadingError;
    }

    @Override
    @NonNull
    public ZYShadowBottomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreStorySinglePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreStorySinglePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; it receives the view below only when
        // attachToParent is true, and must be non-null in that case.
        View root = inflater.inflate(R.layout.store_story_single_page_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreStorySinglePageLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the view it expects, reported if it is missing.
        String missingId;
        // Lookups run in field order: recycler, refresh, title, page root, fab, homepage root,
        // error stub; a break anywhere skips the rest and jumps to the throw.
        missingId: {
            missingId = "homePageRecycleview";
            StoreVerRecycleView recycleView = (StoreVerRecycleView) rootView.findViewById(R.id.home_page_recycleview);
            if (recycleView == null) {
                break missingId;
            }

            missingId = "homePullLoading";
            SlowSwipeRefresh swipeRefresh = (SlowSwipeRefresh) rootView.findViewById(2131363063);
            if (swipeRefresh == null) {
                break missingId;
            }

            missingId = "homeTitle";
            ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(R.id.home_title);
            if (titleBar == null) {
                break missingId;
            }

            // This ID and its recorded name coincide in camelCase, so a missing page_root_view
            // reports "pageRootView".
            missingId = "pageRootView";
            CoordinatorLayout pageRootView = (CoordinatorLayout) rootView.findViewById(R.id.page_root_view);
            if (pageRootView == null) {
                break missingId;
            }

            // The recorded name follows the ID, not the field, so a missing store_chat_write_fab
            // reports "storeChatWriteFab", not chatWriteFab.
            missingId = "storeChatWriteFab";
            FloatingActionButton chatWriteFab = (FloatingActionButton) rootView.findViewById(R.id.store_chat_write_fab);
            if (chatWriteFab == null) {
                break missingId;
            }

            missingId = "storeHomepageRoot";
            ZYShadowBottomLinearLayout homepageRoot = (ZYShadowBottomLinearLayout) rootView.findViewById(R.id.store_homepage_root);
            if (homepageRoot == null) {
                break missingId;
            }

            missingId = "storeLoadingError";
            ViewStub loadingError = (ViewStub) rootView.findViewById(R.id.store_loading_error);
            if (loadingError == null) {
                break missingId;
            }

            // The root cast comes last, after all seven children were found, so a wrong root type
            // surfaces as ClassCastException.
            return new StoreStorySinglePageLayoutBinding((ZYShadowBottomLinearLayout) rootView,
                    recycleView, swipeRefresh, titleBar, pageRootView, chatWriteFab, homepageRoot,
                    loadingError);
        }
        // Reached only through a break; if just store_loading_error is absent, the message ends in
        // "storeLoadingError" after six successful lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
