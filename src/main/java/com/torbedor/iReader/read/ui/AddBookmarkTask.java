/*
 * Adds a bookmark at the reader's current page and reports the outcome. A bookmark counts as added
 * only when book.onLongPress returns false and book.hitTest returns true. In that case the
 * highlighter's bookmark list is reloaded from book.getNotes(), the page is usually redrawn, and
 * the success toast replaces the default failure text.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.read.R;

/**
 * Runs on the reader held two levels up (owner.host.reader); the toast and navigation-bar close
 * always happen, whether or not a bookmark is added.
 */
class AddBookmarkTask implements Runnable {
    final BrowserHolder owner;

    AddBookmarkTask(BrowserHolder browserHolder) {
        this.owner = browserHolder;
    }

		@Override
		public void run() {
			Activity_BookBrowser_TXT a = this.owner.host.reader;
			a.layoutCore.getPosition();
			TaskMgr.getInstance().addFeatureTask(7);
			// Defaults to the failure message, so any path that skips the branch below shows it.
			int strId = R.string.toast_read_add_mark_fail;
			if (!a.book.onLongPress(null, 0.0F, 0.0F) && a.book.hitTest(null, 0.0F, 0.0F)) {
				if (a.highLighter != null) {
					// Reloads the highlighter's list so the new mark is drawn; this is skipped
					// when no highlighter exists.
					a.highLighter.setBookMarks(a.book.getNotes());
				}
				// The redraw is skipped only when the effect mode is 3 and isTwoPage(),
				// isFineBook() and mIsVLayout are all false. For example, mode 3 with two pages
				// still redraws.
				if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3 || a.layoutCore.isTwoPage() || a.layoutCore.isFineBook() || ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
					a.layoutCore.onRefreshPage(false);
				}
				strId = R.string.toast_read_add_mark_success;
				BEvent.gaEvent("Activity_BookBrowser_TXT", "button_press", "bookmark_more", null);
			}
			APP.showToast(a.getResources().getString(strId));
			SystemBarUtil.closeNavigationBar(a);
		}
}
