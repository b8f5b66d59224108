/*
 * Applies a granted sign-in gift on the UI thread. It logs whether the gift came from the
 * OPEN_GIFT url or from a supplementary sign, and shows the gift dialog. It then updates the
 * cached signBean, rebinds it and reloads the sign info from the server.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.List;

class GiftSignRunnable implements Runnable {
    final GiftInfoHttpListener listener;
    final List gifts;
    final int currentGift;

    GiftSignRunnable(GiftInfoHttpListener listener, List gifts, int currentGift) {
        this.listener = listener;
        this.gifts = gifts;
        this.currentGift = currentGift;
    }

    @Override
    public void run() {
        if (listener.owner.url.equals(ActivitySign.OPEN_GIFT)) {
            BEvent.gaEvent("signpage", "sign", null, null);
        } else {
            BEvent.gaEvent("signpage", "supply", null, null);
        }
        listener.owner.sign.showGiftDialog(gifts, currentGift, listener.owner.param);
        listener.owner.sign.signBean.setIsSigned(true);
        // The signed count and the draw count each rise by one. The resign count falls by one only
        // when the url is not OPEN_GIFT, so a supplementary sign uses up one resign.
        listener.owner.sign.signBean.setSignedCount(listener.owner.sign.signBean.getSignedCount() + 1);
        listener.owner.sign.signBean.setDrawTimes(listener.owner.sign.signBean.getDrawTimes() + 1);
        if (!listener.owner.url.equals(ActivitySign.OPEN_GIFT)) {
            listener.owner.sign.signBean.setResignTimes(listener.owner.sign.signBean.getResignTimes() - 1);
        }
        listener.owner.sign.bindSignInfo(listener.owner.sign.signBean);
        listener.owner.sign.loadSignInfo();
    }
}
