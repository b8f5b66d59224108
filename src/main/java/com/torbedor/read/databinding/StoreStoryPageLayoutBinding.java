/*
 * Binds the store_story_page_layout layout: a shadowed root holding a vertical recycler view, a
 * swipe refresh view, a title bar, a homepage container and a ViewStub for the loading error. Both
 * inflate overloads route through bind, which resolves five IDs in order and throws, naming the
 * first one absent. Each field is typed to the custom view class the layout must supply, so a
 * differently typed view makes bind fail with ClassCastException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * View Binding 类
 */
public final class StoreStoryPageLayoutBinding implements ViewBinding {

    @NonNull
    public final ZYShadowBottomLinearLayout rootView;

    @NonNull
    public final StoreVerRecycleView recycleView;

    @NonNull
    public final SlowSwipeRefresh swipeRefresh;

    @NonNull
    public final ZYTitleBar titleBar;

    @NonNull
    public final ZYShadowBottomLinearLayout homepageRoot;

    /**
     * The binding holds the ViewStub itself; once the stub is inflated it leaves its parent, so
     * this field does not point at the inflated error view.
     */
    @NonNull
    public final ViewStub loadingError;

    /**
     * Assigns the references without validation; the non-null guarantee comes only from bind.
     */
    public StoreStoryPageLayoutBinding(@NonNull ZYShadowBottomLinearLayout rootView,
            @NonNull StoreVerRecycleView recycleView, @NonNull SlowSwipeRefresh swipeRefresh,
            @NonNull ZYTitleBar titleBar, @NonNull ZYShadowBottomLinearLayout homepageRoot,
            @NonNull ViewStub loadingError) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.swipeRefresh = swipeRefresh;
        this.titleBar = titleBar;
        this.homepageRoot = homepageRoot;
        this.loadingError = loadingError;
    }

    @Override
    @NonNull
    public ZYShadowBottomLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreStoryPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreStoryPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.store_story_page_layout, parent, false);
        // A true attachToParent with a null parent throws from addView, since nothing checks
        // parent first.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreStoryPageLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the name of the view it expects, reported if it is missing.
        String missingId;
        // The first failed lookup breaks to the throw below, so the five views are checked in the
        // order recycler, refresh, title, homepage root, error stub.
        missingId: {
            // Names recorded here are camelCase forms of the IDs: home_page_recycleview becomes
            // "homePageRecycleview", not the field name recycleView.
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

            missingId = "storeHomepageRoot";
            ZYShadowBottomLinearLayout homepageRoot = (ZYShadowBottomLinearLayout) rootView.findViewById(R.id.store_homepage_root);
            if (homepageRoot == null) {
                break missingId;
            }

            // The stub is required as an unused ViewStub; the lookup finds it only while it is
            // still in the hierarchy.
            missingId = "storeLoadingError";
            ViewStub loadingError = (ViewStub) rootView.findViewById(R.id.store_loading_error);
            if (loadingError == null) {
                break missingId;
            }

            // The root must be a ZYShadowBottomLinearLayout; this cast runs only after all five
            // children were found.
            return new StoreStoryPageLayoutBinding((ZYShadowBottomLinearLayout) rootView,
                    recycleView, swipeRefresh, titleBar, homepageRoot, loadingError);
        }
        // missingId is the first absent name; if home_title is missing, the message ends in
        // "homeTitle" and the two later views are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
