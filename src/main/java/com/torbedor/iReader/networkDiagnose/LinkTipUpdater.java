/*
 * Posted by LinkResultListener.onSuccess. While the link host is not yet marked shown, it passes
 * the activity's linkHost and the item's detail to showLinkHost. It then writes the tip and detail
 * into the link IP view in grey.
 */
package com.torbedor.iReader.networkDiagnose;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.networkDiagnose.item.DiagnoseDetailItem;

class LinkTipUpdater implements Runnable {
    final LinkResultListener listener;
    final DiagnoseDetailItem ipItem;

    LinkTipUpdater(LinkResultListener resultListener, DiagnoseDetailItem detailItem) {
        this.listener = resultListener;
        this.ipItem = detailItem;
    }

    @Override
    public void run() {
        // This class only reads linkHostShown and never sets it itself.
        if (!this.listener.activity.linkHostShown) {
            ActivityNetworkDiagnose.showLinkHost(this.listener.activity, this.listener.activity.linkHost, this.ipItem.getDetail());
        }

        this.listener.activity.linkIpView.setText(APP.getString(app.resources.ResourceIds.stringIds.diagnose_ip_tip) + "(" + this.ipItem.getDetail() + ")");
        this.listener.activity.linkIpView.setTextColor(this.listener.activity.getResources().getColor(app.resources.ResourceIds.colorIds.diagnose_text_99999));
    }
}
