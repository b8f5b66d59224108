/*
 * Binds five views of RechargeListFragment into its fields, with the caller supplying the root
 * view to search. Each lookup throws if its id is missing or the view has a different type. The
 * quoted field name in each call is used in that error message. unbind nulls all five fields and
 * clears the target, and a second call throws IllegalStateException.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public class RechargeListFragment_ViewBinding implements Unbinder {
    private RechargeListFragment target;

    @UiThread
    public RechargeListFragment_ViewBinding(RechargeListFragment target, View source) {
        this.target = target;

        // The source is the fragment's own view, so the ids are looked up inside it rather than in
        // the activity window.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mChargeListContent = Utils.findRequiredViewAsType(source, R.id.charge_list, "field 'mChargeListContent'", LinearLayout.class);
        target.mZYTitleBar = Utils.findRequiredViewAsType(source, R.id.public_top, "field 'mZYTitleBar'", ZYTitleBar.class);
        target.mTvRechargeTips = Utils.findRequiredViewAsType(source, R.id.tv_recharge_tips, "field 'mTvRechargeTips'", TextView.class);
        target.mFLReminderRoot = Utils.findRequiredViewAsType(source, R.id.fl_reminder_root, "field 'mFLReminderRoot'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeListFragment target = this.target;
        // Clearing the target right after this check makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mChargeListContent = null;
        target.mZYTitleBar = null;
        target.mTvRechargeTips = null;
        target.mFLReminderRoot = null;
    }
}
