/*
 * Tracks a chapter download started to repair a shelf book. Start shows a progress dialog tied to
 * the dialog listener and the download task. Success or failure hides the dialog and shows a
 * matching toast.
 */
package shelf;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import app.reader.download.ChapDownloadCallback;
import download.DownloadTask;

import p9.DialogListener;

import local.LocalBookInfo;

public class ShelfFixListener implements ChapDownloadCallback {
    public final DialogListener item;
    public final DownloadTask task;
    public final LocalBookInfo reader;
    public final HomeBookShelfFragment fragment;


    /**
     * The task and listener are used only for the progress dialog; reader supplies the book name
     * for cache cleanup.
     */
    public ShelfFixListener(HomeBookShelfFragment fragment, DialogListener item, DownloadTask task, LocalBookInfo reader) {
        this.fragment = fragment;
        this.item = item;
        this.task = task;
        this.reader = reader;
    }

    @Override
    public void onStart() {
        APP.showProgressDialog("", item, task);
    }

    @Override
    public void onSuccess() {
        APP.hideProgressDialog();
        // delete book.
        FILE.delete(PATH.getBookCachePath(reader.bookName));
        APP.showToast(R.string.tips_fix_success);
    }

    @Override
    public void onFail() {
        APP.hideProgressDialog();
        // Failure leaves the cache file in place.
        APP.showToast(R.string.tips_fix_fail);
    }
}
