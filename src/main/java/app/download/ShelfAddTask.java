/*
 * Runnable posted to the application handler when a cartoon book is not yet in the database. It
 * calls getOrCreateBook with the id as a string, the chapter index and 1, then shows and logs the
 * shelf-added toast.
 */
package app.download;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.UiKeyConstants;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.read.R;

class ShelfAddTask implements Runnable {
    final DownloadManagerHelper owner;
    final int bookId;
    final int chapterIndex;   // chapter index, -1 if not given
    final String bookName;

    ShelfAddTask(DownloadManagerHelper owner, int bookId, int chapterIndex, String bookName) {
        this.owner = owner;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.bookName = bookName;
    }

    @Override
    public void run() {
        CartoonUtil.getOrCreateBook("" + this.bookId, this.chapterIndex, 1);
        APP.showToast(this.bookName + APP.getString(R.string.add_bookshelf_succ));
        UiKeyConstants.logInfo("toast2Log", this.bookName + APP.getString(R.string.add_bookshelf_succ));
    }
}
