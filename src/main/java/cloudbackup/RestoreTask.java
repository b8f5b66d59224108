/*
 * Downloads a restore archive to filePath and unpacks it into the shared preferences directory.
 * start adds user parameters to the url and remembers the file path. On a successful extract
 * onFinish deletes the file, reports RESTORE success and sends message 621; otherwise it reports a
 * RESTORE error.
 */
package cloudbackup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.FILE;

public class RestoreTask extends AbstractDownloadTask {
    private BackupCallback callback;
    private String filePath;

    @Override
    public void start(String url, String filePath, int connectTimeout, boolean isResume) {
        url = "" + URL.appendUserParams(url);
        this.filePath = filePath;
        super.start(url, filePath, connectTimeout, isResume);
    }

    // The base task calls onPause when the download fails.
    @Override
    protected void onPause() {
        super.onPause();
        // The callback is optional, and with none set a failure reports nothing.
        if (callback != null) callback.onError(DownloadInfo.RESTORE);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // The archive is deleted here only after a successful extract; on failure the error
        // handler deletes the manager's localPath.
        boolean status = new ByteCodec().extract(filePath, PATH.getSharedPrefsDir(), true);
        if (status) {
            FILE.delete(filePath);
            if (callback != null) callback.onSuccess(DownloadInfo.RESTORE);
            APP.sendEmptyMessage(621);
        } else if (callback != null) {
            callback.onError(DownloadInfo.RESTORE);
        }
    }

    public void setCallback(BackupCallback callback) {
        this.callback = callback;
    }

}
