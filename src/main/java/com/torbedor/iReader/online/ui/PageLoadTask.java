/*
 * Reloads after a navigation change. The web view at the pager's current index loads the resolved
 * URL of the item at that same index, and every other item is then enabled.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.iReader.app.URL;

class PageLoadTask implements Runnable {

    final OnlineTaskCallback callback;

    PageLoadTask(OnlineTaskCallback onlineTaskCallback) {
        this.callback = onlineTaskCallback;
    }

    @Override
    public void run() {
        try {
            callback.coverView.webViews.get(this.callback.coverView.viewPager.getCurrentItem())
                    .getWebView()
                    .loadUrl(URL.resolveUrl(this.callback.coverView.items.get(callback.coverView.viewPager.getCurrentItem())
                        .getUrl()));
            for (int j = 0; j < callback.coverView.items.size(); j++) {
                if (j != callback.coverView.viewPager.getCurrentItem()) {
                    callback.coverView.items.get(j).setEnabled(true);
                }
            }
        } catch (Exception e) {
            // Any failure, such as an index that webViews or items lack, is only printed, and the
            // pager is left as it was.
            e.printStackTrace();
        }
    }
}
