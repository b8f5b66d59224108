/*
 * Binds the view pager, tab layout and container of WeekUpdateFragment from a given root view.
 * Missing views cause an exception. unbind nulls all three fields and throws if it has already
 * been called once.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbedor.read.R;

public class WeekUpdateFragment_ViewBinding implements Unbinder {
    private WeekUpdateFragment target;

    @UiThread
    public WeekUpdateFragment_ViewBinding(WeekUpdateFragment target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        // The container uses findRequiredView without a class check, so any View type with this id
        // is accepted.
        target.mContainer = Utils.findRequiredView(source, R.id.ll_container, "field 'mContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekUpdateFragment target = this.target;
        // A null target marks bindings already cleared, so a repeated unbind fails instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mContainer = null;
    }
}
