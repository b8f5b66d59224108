/*
 * Cancel handler for the pack-download dialog. It fails the task under the dialog's key, then
 * still delivers the current pack if its file already exists.
 */
package app.book.drm;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

class CancelCallback2 implements APP.CancelCallback {
    final PaidDownloadManager manager;

    CancelCallback2(PaidDownloadManager owner) {
        manager = owner;
    }

    @Override
    public void onCancel(Object key) {
        String filePath = (String) key;
        PaidDownloadManager.getInstance().onTaskFail(filePath);
        if (manager.currentTask != null && FILE.isExist(manager.currentTask.getPackPath())) {
            int bookId = manager.currentTask.getBookId();
            // The task's type value serves both as the chapter index for the chapter path and as
            // the chapter index argument.
            manager.onFileReady(manager.currentTask.getPackPath(), PATH.getChapterPath(bookId, manager.currentTask.getType()), bookId, manager.currentTask.getType());
        }
    }
}
