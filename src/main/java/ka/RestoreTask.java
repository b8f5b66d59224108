/*
 * Downloads a zip to a local path and, when the download finishes, unpacks it into the shared
 * preferences directory, then reports the outcome to a BackupListener as RESTORE.
 */
package ka;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import app.region.ZipUtils;

public class RestoreTask extends DownloadTask {
    public static final long serialVersionUID = -714279364128202946L;
    public BackupListener listener;
    public String filePath;

    @Override
    public void init(String url, String savePath, int retry, boolean isOpen) {
        String start = "";
        start += URL.formatUrl(url);
        // Stored because onDownloadFinish needs the zip's location; the same savePath is also
        // passed to DownloadTask.
        filePath = savePath;
        super.init(start, savePath, retry, isOpen);
    }

    @Override
    public void onDownloadFinish() {
        super.onDownloadFinish();

        // 解压缩
        ZipUtils zip = new ZipUtils();
        String savePath = PATH.getSharedPrefsDir();
        // On success the zip is deleted and the listener is told before APP receives empty message
        // 621; on failure the zip is kept and only onError is called.
        boolean success = zip.unzip(filePath, savePath, true);
        if (success) {
            FILE.delete(filePath);
            if (listener != null) {
                listener.onSuccess(BackupAction.RESTORE);
            }
            APP.sendEmptyMessage(621);
        } else {
            if (listener != null) {
                listener.onError(BackupAction.RESTORE);
            }
        }
    }

    @Override
    public void onDownloadError() {
        super.onDownloadError();
        if (listener != null) {
            listener.onError(BackupAction.RESTORE);
        }
    }

    public void setListener(BackupListener listener) {
        this.listener = listener;
    }
}
