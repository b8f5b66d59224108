/*
 * Shares the open book from the reading menu. A ShareStatusBook with mIsContainInvite set receives
 * the book item, the current foreground activity and the reading-menu share position, and then the
 * navigation bar is closed.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;

class ShareBookTask implements Runnable {
    final BrowserHolder owner;

    ShareBookTask(BrowserHolder browserHolder) {
        this.owner = browserHolder;
    }

		@Override
		public void run() {
			Activity_BookBrowser_TXT a = this.owner.host.reader;
			ShareStatusBook share_booK = new ShareStatusBook();
			share_booK.mIsContainInvite = true;
			share_booK.onShareBook(a.book.getBookItem(), APP.getCurrActivity(), ShareUtil.getPosReadingMenu());
			SystemBarUtil.closeNavigationBar(a);
		}
}
