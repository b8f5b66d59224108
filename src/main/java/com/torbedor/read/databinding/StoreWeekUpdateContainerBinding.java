/*
 * Wraps the store_week_update_container layout, which holds a Material TabLayout and a ViewPager
 * alongside a LinearLayout container. inflate produces the tree, and bind collects llContainer,
 * tabLayout and viewPager by id, throwing on the first one absent. The binding only holds the
 * views; nothing here links the tabs to the pager.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;

public final class StoreWeekUpdateContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContainer;

    /**
     * Cast from the found view, so the tab_layout element must be a TabLayout or bind throws
     * ClassCastException.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    public StoreWeekUpdateContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
            @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreWeekUpdateContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreWeekUpdateContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing attach false and calling addView separately means the root returned is always
        // this layout. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.store_week_update_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreWeekUpdateContainerBinding bind(@NonNull View rootView) {
        // Name of the required view reported when its lookup fails.
        String missingId;
        // Lookups follow field order, and each sets missingId first. For example, a tree lacking
        // view_pager fails with Missing required view with ID: viewPager after the other two
        // succeed.
        missingId: {
            missingId = "llContainer";
            LinearLayout llContainer = (LinearLayout) rootView.findViewById(R.id.ll_container);
            if (llContainer == null) {
                break missingId;
            }

            missingId = "tabLayout";
            TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
            if (tabLayout == null) {
                break missingId;
            }

            missingId = "viewPager";
            ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
            if (viewPager == null) {
                break missingId;
            }

            return new StoreWeekUpdateContainerBinding((LinearLayout) rootView, llContainer, tabLayout, viewPager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
