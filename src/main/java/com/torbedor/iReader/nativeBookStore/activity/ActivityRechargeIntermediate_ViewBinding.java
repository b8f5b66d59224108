/*
 * Binds four views of ActivityRechargeIntermediate into its fields by id, using
 * findRequiredViewAsType, which throws if a view is missing or has the wrong type. The
 * one-argument constructor searches the window's decor view. unbind nulls those fields and drops
 * the target. A second unbind call throws IllegalStateException because the target is already
 * null.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public class ActivityRechargeIntermediate_ViewBinding implements Unbinder {
    private ActivityRechargeIntermediate target;

    @UiThread
    public ActivityRechargeIntermediate_ViewBinding(ActivityRechargeIntermediate target) {
        // The decor view is the search root, so every id must exist somewhere in the window's
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityRechargeIntermediate_ViewBinding(ActivityRechargeIntermediate target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.public_top, "field 'mTitleView'", ZYTitleBar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.md_progress, "field 'mProgressBar'", MaterialProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityRechargeIntermediate target = this.target;
        // A null target means unbind already ran, so the stored reference doubles as the "bound"
        // flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;
        target.mTitleView = null;
        target.mProgressBar = null;
    }
}
