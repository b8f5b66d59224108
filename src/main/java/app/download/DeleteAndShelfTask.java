/*
 * Runs the confirmed branch of a redownload prompt. It removes the book's database record by id,
 * then calls getOrCreateBook with the listener's chapter index and 1, and shows and logs the
 * shelf-added toast.
 */
package app.download;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.UiKeyConstants;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.read.R;

class DeleteAndShelfTask implements Runnable {
    final RedownloadListener parent;

    /**
     * Holds the listener only to read its bookId, chapterIndex and bookName when run.
     */
    DeleteAndShelfTask(RedownloadListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        DBAdapter.getInstance().deleteBookByBookId(this.parent.bookId);
        CartoonUtil.getOrCreateBook("" + this.parent.bookId, this.parent.chapterIndex, 1);
        APP.showToast(this.parent.bookName + APP.getString(R.string.add_bookshelf_succ));
        UiKeyConstants.logInfo("toast2Log", this.parent.bookName + APP.getString(R.string.add_bookshelf_succ));
    }
}
