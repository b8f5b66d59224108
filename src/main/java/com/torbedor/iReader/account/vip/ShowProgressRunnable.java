/*
 * Posted task that puts the VIP home page back into its loading state. Unless the page is
 * destroyed, it hides any error view left in contentView and shows the loading view and the
 * progress bar. The error view is made INVISIBLE, so it keeps its layout space.
 */
package com.torbedor.iReader.account.vip;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

/**
 * 显示加载进度任务
 *
 * - 隐藏错误视图，显示加载视图和MaterialProgressBar
 */
class ShowProgressRunnable implements Runnable {

    final VipHomeFragment page;

    ShowProgressRunnable(VipHomeFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (this.page.isPageDestroyed()) {
            return;
        }
        if (this.page.contentView != null) {
            this.page.contentView.setVisibility(View.INVISIBLE);
        }
        this.page.loadingView.setVisibility(View.VISIBLE);
        ((MaterialProgressBar) this.page.findViewSafe(R.id.md_progress)).setVisibility(View.VISIBLE);
    }
}
