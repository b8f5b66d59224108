/*
 * Turns the HTTP events of one DownloadTask transfer into that task's result. Event 10 stores the
 * downloader's content length in the task's expectedSize. Event 7 compares that value with the
 * temporary file's size; on a mismatch it deletes the file and reports failure, otherwise it moves
 * the file to the task's save path and reports success. Event 0 reports failure.
 */
package download;

import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import com.torbedor.net.HttpChannel;

class DownloadListener2 implements HttpEventListener {
    final HttpChannel downloader;
    final String tmpPath;
    final DownloadTask task;

    DownloadListener2(DownloadTask task, String tmpPath, HttpChannel downloader) {
        super();
        this.task = task;
        this.tmpPath = tmpPath;
        this.downloader = downloader;
    }

    @Override
    public void onHttpEvent(HttpRequest req, int eventType, Object eventData) {
        switch(eventType) {
            case 0: {
                this.task.notifyResult(false);
                break;
            }
            case 7: {
                // expectedSize is still 0 here unless event 10 arrived first.
                if(this.task.expectedSize != FILE.getSize(this.tmpPath)) {
                    FILE.delete(this.tmpPath);
                    this.task.notifyResult(false);
                    break;
                }

                if(FILE.isExist(this.tmpPath)) {
                    FILE.rename(this.tmpPath, this.task.getSavePath());
                }

                this.task.notifyResult(true);
                break;
            }
            case 10: {
                this.task.expectedSize = this.downloader.getContentLength();
                break;
            }
        }
    }
}
