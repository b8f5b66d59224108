/*
 * Handles the answer to the fix-book dialog for one shelf entry. A confirming answer tries to
 * repair the book by deleting its cache file and local file, then downloading chapter 1 again. A
 * declining answer opens the book anyway through startOpenBook with the stored view and mode.
 * ShelfDownloadCancelListener and ShelfDownloadCallback share the download task and report its
 * result.
 */
package app.bookshelf;

import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import app.reader.download.ChapHttpDownload;
import app.reader.download.ChapDownloadCallback;
import dialog.BookHolder;

class ShelfFixBookListener implements ListenerDialogEvent {
    final BookShelfFragment fragment;
    final BookHolder bookItem;
    final View view;
    final BookShelfFragment.OpenMode sortMode;

    ShelfFixBookListener(BookShelfFragment fragment, BookHolder bookItem, View view, BookShelfFragment.OpenMode sortMode) {
        this.fragment = fragment;
        this.bookItem = bookItem;
        this.view = view;
        this.sortMode = sortMode;
    }

    @Override
    public void onEvent(int what, Object arg1, Object arg2, int arg3) {
        switch (what) {
            case 1:
                if ((Boolean) arg1) {
                    // Device type -1 stops the repair with the no-network toast before any file is
                    // touched.
                    if (Device.getDeviceType() == -1) {
                        APP.showToast(com.torbedor.read.R.string.tips_cannot_fix_net_invalid);
                        return;
                    }
                    BookItem item = DBAdapter.getInstance().queryBook(bookItem.path);
                    // Repair needs a database row with a positive book id, because the chapter URL
                    // and save path are built from that id. Anything else only shows the
                    // cannot-fix toast.
                    if (item != null && item.mBookID > 0) {
                        // 删除与文本章节导致修复整本失败的文件,然后尝试修复
                        FILE.delete(PATH.getBookCacheFilePath(bookItem.path));
                        // Both the cache file and the book file are gone before the download
                        // starts; neither failure nor cancel restores them here.
                        FILE.delete(bookItem.path);
                        String saveFilePath = PATH.getChap2Path(item.mBookID, 1);
                        String bookURL = Util.getBookChapTmpDownloadURL(item.mBookID, 1);
                        bookURL = URL.appendUserParams(bookURL);
                        ChapHttpDownload mDownloadTask1 = new ChapHttpDownload(bookURL, bookItem.path, saveFilePath, item.mBookID, 1);
                        // The cancel listener and the callback hold the same task, so cancelling
                        // from the callback dialog stops this download.
                        APP.CancelCallback downloadCancelListener = new ShelfDownloadCancelListener(this, mDownloadTask1);
                        ChapDownloadCallback downloadListener = new ShelfDownloadCallback(this, downloadCancelListener, mDownloadTask1);
                        mDownloadTask1.setListener(downloadListener);
                        mDownloadTask1.start();
                    } else {
                        APP.showToast(com.torbedor.read.R.string.tips_cannot_fix);
                    }
                } else {
                    // 尝试打开图书
                    fragment.startOpenBook(bookItem, view, sortMode);
                }
                break;
            default:
                break;
        }
    }
}
