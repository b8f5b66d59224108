/*
 * Posted task that hides the VIP home page's loading view and its progress bar. It returns early
 * once the page reports itself destroyed, so no view is touched after that.
 */
package com.torbedor.iReader.account.vip;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

/**
 * 隐藏加载进度任务
 *
 * - 隐藏加载视图和MaterialProgressBar
 */
class HideProgressRunnable implements Runnable {

    final VipHomeFragment page;

    HideProgressRunnable(VipHomeFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (this.page.isPageDestroyed()) {
            return;
        }
        this.page.loadingView.setVisibility(View.GONE);
        ((MaterialProgressBar) this.page.findViewSafe(R.id.md_progress)).setVisibility(View.GONE);
    }
}
