/*
 * Click handler tied to one voucher page index. It asks the activity to load that page with
 * refresh set to true, which reloads the page instead of loading more.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.view.View;

class VoucherClickListener implements View.OnClickListener {
    final ActivityVoucherRecoder recoder;
    final int page;

    VoucherClickListener(ActivityVoucherRecoder recoder, int page) {
        this.recoder = recoder;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        recoder.loadPage(true, page);
    }
}
