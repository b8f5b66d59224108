/*
 * Adds or removes the current page's bookmark after a downward pull is released, then redraws the
 * page and hides mark2View 100 ms later.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.task.TaskMgr;

class ToggleBookMarkRunnable implements Runnable {

	final BookMarkAnimListener owner;

	ToggleBookMarkRunnable(BookMarkAnimListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// A toggle needs a release offset past BOOKMARK_THRESHOLD. With a 30 px threshold, 45
		// toggles, while 20 only clears the animating flag and redraws. The hide step is posted
		// whatever this check decides.
		if (owner.owner.bookManager != null && owner.owner.core != null && owner.owner.highLighter != null && owner.startTranslationY > 0.0F) {
			if (owner.startTranslationY > BookMarkPullController.BOOKMARK_THRESHOLD) {
				ReadState readState = null;
				// If several bookmarks fall on the page, the last one in the list is chosen.
				for (ReadState bookMark : owner.owner.highLighter.getBookMarks()) {
					if (owner.owner.core.isPositionInCurPage(bookMark.summary)) {
						readState = bookMark;
					}
				}
				if (readState == null) {
					// No bookmark on this page: one is stored at the current position, then marks
					// are reloaded from notes.
					TaskMgr.getInstance().addFeatureTask(7);
					owner.owner.bookManager.hitTest(null, 0.0F, 0.0F);
					owner.owner.highLighter.setBookMarks(owner.owner.bookManager.getNotes());
				} else if (owner.owner.bookManager.saveReadState(readState)) {
					owner.owner.highLighter.getBookMarks().remove(readState);
					owner.owner.saveBookMark(readState);
				} else {
					owner.owner.highLighter.setBookMarks(owner.owner.bookManager.getNotes());
				}
			}
			if (owner.owner.highLighter.getBookMarkAniming()) {
				owner.owner.highLighter.setBookMarkAniming(false);
			}
			owner.owner.core.onRefreshPage(false);
		}
		owner.owner.activity.mHandler.postDelayed(new HideMarkViewRunnable(this), 100L);
	}
}
