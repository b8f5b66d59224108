/*
 * Removes the first bookmark whose summary position lies on the current page. If saveReadState
 * returns true, the mark is dropped from the highlighter's list and synced as removed; otherwise
 * the list is reloaded from the book's notes. In both outcomes the page is redrawn under the same
 * effect-mode rule as AddBookmarkTask. The navigation bar is closed even when no mark was found.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.read.Book.ReadState;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.Iterator;

class RemoveBookmarkTask implements Runnable {
    final BrowserHolder owner;

    RemoveBookmarkTask(BrowserHolder browserHolder) {
        this.owner = browserHolder;
    }

    @Override
    public void run() {
        ReadState bookmarkToRemove = null;
        Iterator it = this.owner.host.reader.highLighter.getBookMarks().iterator();
        while (it.hasNext()) {
            ReadState readState = (ReadState) it.next();
            if (this.owner.host.reader.layoutCore.isPositionInCurPage(readState.summary)) {
                bookmarkToRemove = readState;
                // Only the first match is removed, so a page with two marks keeps the second.
                break;
            }
        }
        if (bookmarkToRemove != null) {
            if (this.owner.host.reader.book.saveReadState(bookmarkToRemove)) {
                this.owner.host.reader.highLighter.getBookMarks().remove(bookmarkToRemove);
                this.owner.host.reader.syncRemoveBookmark(bookmarkToRemove);
            } else {
                // When saving fails, the list is rebuilt from stored notes so what is drawn
                // matches what was saved.
                this.owner.host.reader.highLighter.setBookMarks(this.owner.host.reader.book.getNotes());
            }
            if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3 || this.owner.host.reader.layoutCore.isTwoPage() || this.owner.host.reader.layoutCore.isFineBook()
                    || ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
                this.owner.host.reader.layoutCore.onRefreshPage(true);
            }
        }
        SystemBarUtil.closeNavigationBar(this.owner.host.reader);
    }
}
