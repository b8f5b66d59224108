/*
 * Retry handler on the load-error view: it reaches the page through its ShowLoadErrorRunnable and
 * reloads VIP data with force true.
 */
package com.torbedor.iReader.account.vip;

import android.view.View;

/**
 * 重试按钮点击监听器
 *
 * - 重试按钮点击重新加载VIP页面数据
 */
class RetryClickListener implements View.OnClickListener {

    final ShowLoadErrorRunnable parent;

    RetryClickListener(ShowLoadErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.page.presenter.loadVipPage(true);
    }
}
