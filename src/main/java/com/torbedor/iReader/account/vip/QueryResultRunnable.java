/*
 * Posted task that turns a polling result code into user feedback on the VIP home page. Nothing
 * happens once the page is destroyed. Otherwise the progress dialog is hidden first for every
 * code, and a code outside the three handled cases only hides it.
 */
package com.torbedor.iReader.account.vip;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.bookstore.category.StoreChannelFragment;

/**
 * 查询结果处理任务
 *
 * - resultCode=-2: 查询超时提示
 * - resultCode=-1: 查询失败提示
 * - resultCode=0: 购买成功，刷新会员信息并通知商城更新
 */
class QueryResultRunnable implements Runnable {

    final VipHomeFragment page;

    final int resultCode;

    QueryResultRunnable(VipHomeFragment page, int code) {
        this.page = page;
        this.resultCode = code;
    }

    @Override
    public void run() {
        if (page.isPageDestroyed()) {
            return;
        }
        APP.hideProgressDialog();
        switch (resultCode) {
            case -2:
                APP.showToast(R.string.vip_query_time_out);
                break;
            case -1:
                APP.showToast(R.string.vip_query_fail);
                break;
            case 0:
                APP.showToast(R.string.vip_buy_succ);
                // Reloads the VIP data with force false before all store channels are refreshed.
                page.presenter.loadVipPage(false);
                StoreChannelFragment.refreshAll();
                break;
        }
    }
}
