/*
 * Handles the fetch started by ChapterPackTask.startDownload. On event 7 it appends the fetched
 * file to the task's download path and reports completion. On event 0 it fails the task, which
 * calls listener.onFailed.
 */
package app.book.drm;

import com.torbedor.iReader.JNI.core;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

class PackDownloadListener implements HttpEventListener {

    final ChapterPackTask task;

    PackDownloadListener(ChapterPackTask task) {
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest caller, int event, Object data) {
        switch (event) {
        case 7:
            core.appendChapFile(task.packFile, task.downloadInfo.path, task.bookId, null);
            task.listener.onCompleted();
            break;
        case 0:
            task.onFail();
            break;
        }
    }
}
