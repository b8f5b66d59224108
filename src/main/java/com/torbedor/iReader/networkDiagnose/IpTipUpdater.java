/*
 * Posted by IpResultListener.onSuccess. It writes the tip text into the CDN IP view, followed by
 * the item's detail in parentheses, in the grey text color.
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseDetailItem;

class IpTipUpdater implements Runnable {
    final IpResultListener listener;
    final DiagnoseDetailItem ipItem;

    IpTipUpdater(IpResultListener resultListener, DiagnoseDetailItem detailItem) {
        this.listener = resultListener;
        this.ipItem = detailItem;
    }

    @Override
    public void run() {
        this.listener.activity.cdnIpView.setText(APP.getString(app.resources.ResourceIds.stringIds.diagnose_ip_tip) + "(" + this.ipItem.getDetail() + ")");
        this.listener.activity.cdnIpView.setTextColor(this.listener.activity.getResources().getColor(app.resources.ResourceIds.colorIds.diagnose_text_99999));
    }
}
