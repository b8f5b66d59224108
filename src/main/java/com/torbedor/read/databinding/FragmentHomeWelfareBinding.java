/*
 * Collects the views of the fragment_home_welfare layout, which has a ConstraintLayout root, into
 * one holder whose fields never change. The inflate methods create the tree and pass it to bind.
 * bind resolves five children by id, checking each one before moving to the next, and builds the
 * holder only once all are found. One child is a ViewStub, so the binding holds the stub itself,
 * not the layout the stub may later inflate.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * 描述: 适用于 fragment_home_welfare.xml
 */
public final class FragmentHomeWelfareBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final SlowSwipeRefresh homePullLoading;
    @NonNull public final RecyclerView rvContainer;
    /**
     * Once the stub is inflated, Android removes it from the hierarchy and puts the inflated view
     * in its place, so this field then refers to a detached view. Reach the inflated content
     * through the view that the stub's inflate returns.
     */
    @NonNull public final ViewStub storeLoadingError;
    @NonNull public final AppCompatTextView tvSearch;
    @NonNull public final ZYTitleBar zyTitle;

    public FragmentHomeWelfareBinding(@NonNull ConstraintLayout rootView,
            @NonNull SlowSwipeRefresh homePullLoading, @NonNull RecyclerView rvContainer,
            @NonNull ViewStub storeLoadingError, @NonNull AppCompatTextView tvSearch,
            @NonNull ZYTitleBar zyTitle) {
        this.rootView = rootView;
        this.homePullLoading = homePullLoading;
        this.rvContainer = rvContainer;
        this.storeLoadingError = storeLoadingError;
        this.tvSearch = tvSearch;
        this.zyTitle = zyTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent. The root then carries no layout params
        // from its XML until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the returned view is the layout root that bind needs.
        // With a non-null parent, the root's layout params are still created.
        View root = inflater.inflate(R.layout.fragment_home_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeWelfareBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.home_pull_loading;
        SlowSwipeRefresh homePullLoading = rootView.findViewById(id);
        if (homePullLoading == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "homePullLoading"));
        }

        id = R.id.rvContainer;
        RecyclerView rvContainer = rootView.findViewById(id);
        if (rvContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "rvContainer"));
        }

        // Calling bind on a root whose stub was already inflated can throw here, because the stub
        // is no longer in the tree unless the inflated view reuses this id.
        id = R.id.store_loading_error;
        ViewStub storeLoadingError = rootView.findViewById(id);
        if (storeLoadingError == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "storeLoadingError"));
        }

        id = R.id.tv_search;
        AppCompatTextView tvSearch = rootView.findViewById(id);
        if (tvSearch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "tvSearch"));
        }

        id = R.id.zy_title;
        ZYTitleBar zyTitle = rootView.findViewById(id);
        if (zyTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "zyTitle"));
        }

        // The root is cast to ConstraintLayout. A different root type makes bind throw a
        // ClassCastException even though every child was found.
        return new FragmentHomeWelfareBinding((ConstraintLayout) rootView, homePullLoading,
            rvContainer, storeLoadingError, tvSearch, zyTitle);
    }
}
