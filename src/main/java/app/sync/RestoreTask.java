/*
 * Downloads a backup archive to bookPath through DownloadTask, then unzips its entries into the
 * shared preferences directory and reports a RESTORE success or error to an optional SyncCallback.
 */
package app.sync;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import app.region.ZipUtils;
import downloader.DownloadTask;

public class RestoreTask extends DownloadTask
{
    public static final long serialVersionUID = -8360074230737378589L;
    public SyncCallback callback;
    public String bookPath;

    @Override
    public void initTask(String restoreFilePath, String bookPath, int type, boolean vip)
    {
        String url = "";

        // The first argument is resolved as a URL key by URL.buildUrl.
        url = url +
                URL.buildUrl(restoreFilePath);

        this.bookPath = bookPath;
        super.initTask(url, bookPath, type, vip);
    }

    @Override
    public void onFinish()
    {
        super.onFinish();

        // After a good unzip, the downloaded archive is deleted, the callback hears success and
        // message 621 is posted. A failed unzip keeps the file and reports an error.
        if (new ZipUtils().unzipEntries(bookPath, PATH.getSharedPrefsDir(),
                true))
        {
            FILE.delete(bookPath);


            if (callback != null)
            {
                callback.onSuccess(BackupAction.RESTORE);
            }

            APP.sendEmptyMessage(621);
        }
        else if (callback != null)
        {
            callback.onError(BackupAction.RESTORE);
        }

    }

    @Override
    public void onFail()
    {
        // A failed download reports a RESTORE error.
        super.onFail();
        if (callback != null)
        {
            callback.onError(BackupAction.RESTORE);
        }
    }


    public void setCallback(SyncCallback callback)
    {
        this.callback = callback;
    }
}
