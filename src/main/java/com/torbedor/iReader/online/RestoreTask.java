/*
 * Downloads a backup and restores it into the shared preferences directory. download appends user
 * parameters to the URL and remembers the save path. After the download, onPostExecute decodes
 * that file into the preferences directory. On success it deletes the file, reports success and
 * sends app message 621; if decoding fails, it reports an error.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.FILE;

import cloudbackup.AbstractDownloadTask;

public class RestoreTask extends AbstractDownloadTask {
    private String savePath;
    private BackupListener listener;

    @Override
    public void download(final String url, final String path, final int timeout, final boolean b) {
        String url2 = "";
        url2 += URL.appendUserParams(url);
        this.savePath = path;
        super.download(url2, path, timeout, b);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute() {
        super.onPostExecute();
        // The file is deleted only when decoding succeeds; after a failed decode it stays in
        // place.
        if (new ByteCodec().decodeFile(this.savePath, PATH.getSharedPrefsDir(), true)) {
            FILE.delete(this.savePath);
            if (this.listener != null) {
                this.listener.onSuccess(BackupAction.RESTORE);
            }
            APP.sendEmptyMessage(621);
        }
        else if (this.listener != null) {
            this.listener.onError(BackupAction.RESTORE);
        }
    }

    public void setListener(final BackupListener listener) {
        this.listener = listener;
    }
}
