/*
 * Drives banner auto-play. Each matching message moves the BannerLayout pager forward one page
 * with animation and sends the same message again after autoPlayInterval, so the loop keeps going
 * while autoPlay stays on and the pager is set.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.os.Handler;
import android.os.Message;

class BannerHandlerCallback implements Handler.Callback {
    final BannerLayout bannerLayout;

    BannerHandlerCallback(BannerLayout layout) {
        this.bannerLayout = layout;
    }

    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        // A message with another what, or one that arrives after autoPlay is cleared, does nothing
        // and is not re-sent, which ends the chain.
        if (msg.what == this.bannerLayout.autoPlayWhat && this.bannerLayout.pager != null && this.bannerLayout.autoPlay) {
            this.bannerLayout.pager.setCurrentItem(this.bannerLayout.pager.getCurrentItem() + 1, true);
            this.bannerLayout.handler.sendEmptyMessageDelayed(this.bannerLayout.autoPlayWhat, this.bannerLayout.autoPlayInterval);
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
