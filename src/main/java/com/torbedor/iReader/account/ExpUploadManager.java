/*
 * Process-wide singleton that syncs reading statistics with the server. syncExperience first
 * publishes the local backup through the callback, then uploads if the last upload is older than
 * the saved interval, and downloads otherwise. An upload runs ExpUploadRunnable on a new thread,
 * and its reply reaches parseUploadResult. That method saves the next interval, retries at most
 * once on status 0 or 3, and otherwise clears the local stat file and downloads. httpTask holds
 * the single in-flight request, and each new request cancels the previous one.
 */
package com.torbedor.iReader.account;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.HttpEventListener;

import org.json.JSONObject;

public final class ExpUploadManager extends ExpSyncBase {
    private static ExpUploadManager uploadManager = null;

    private Thread thread;

    /**
     * 阅读统计信息变更回调
     */
    AccountQueryListener callback;

    /**
     * 当前的网络请求
     */
    app.http.HttpRequest httpTask;

    /**
     * Set by cancel() and cleared only by syncExperience; while it is set, startUpload and
     * downloadExp issue no request.
     */
    private boolean cancelled = false;
    /**
     * Counts consecutive upload replies with status 0 or 3; it is reset by syncExperience and by
     * any other status.
     */
    private int retryCount = 0;

    HttpEventListener uploadListener = new ExpUploadListener(this);

    private ExpUploadManager() {
    }

    public static ExpUploadManager getInstance() {
        if (uploadManager == null) {
            synchronized (ExpUploadManager.class) {
                uploadManager = new ExpUploadManager();
            }
        }
        return uploadManager;
    }

    public synchronized void setCallback(AccountQueryListener callback) {
        this.callback = callback;
    }

    public synchronized AccountQueryListener getCallback() {
        return callback;

    }

    public synchronized void syncExperience(String account) {
        retryCount = 0;
        cancelled = false;
        setAccount(account);
        loadReadData();

        // A device type of -1 stops here, after local data has been published but before any
        // network request.
        if (Device.getDeviceType() == -1)
            return;

        // preDate defaults to 0, so the first sync always uploads. With the default 10000 ms
        // interval, a sync 12 s after the last upload starts a new upload, while one 5 s after
        // only downloads.
        long preDate = SPHelperTemp.getInstance().getLong("Exp_Syn_Date", 0);
        if (System.currentTimeMillis()
                - preDate > SPHelperTemp.getInstance().getLong("Exp_Syn_Date_Length", 10000)) {
            startUpload();
        } else {
            downloadExp();
        }
    }

    public synchronized void cancel() {
        if (httpTask != null) {
            httpTask.cancel();
            httpTask = null;
        }
        cancelled = true;
    }



    public synchronized void setAutoUpload(int date) {
        SPHelperTemp.getInstance().setInt("AutoUpload", date);
    }

    public synchronized void resume(String account) {
        setAccount(account);
        // Once startUpload gets past its checks it stores 0 in AutoUpload, so later resume calls
        // skip until setAutoUpload stores today's date again.
        if (shouldUploadToday()) {
            if (thread == null || !thread.isAlive())
                startUpload();
        }
    }

    public synchronized void startUpload() {
        if (TextUtils.isEmpty(account))
            return;

        if (httpTask != null) {
            httpTask.cancel();
            httpTask = null;
        }

        if (Device.getDeviceType() == -1)
            return;
        if (cancelled)
            return;

        // The time is saved before the thread runs, so syncExperience measures its interval from
        // the start of the upload.
        SPHelperTemp.getInstance().setLong("Exp_Syn_Date", System.currentTimeMillis());
        setAutoUpload(0);
        this.thread = new Thread(new ExpUploadRunnable(this), "Upload Exp");
        this.thread.start();
    }

    final void loadReadData() {
        ExpReadData data = new ExpReadData();
        data.load();
        notifyReadData(data);

    }

    private void notifyReadData(ExpReadData data) {
        if (callback != null)
            callback.onVipLoaded(data);
    }

    private boolean shouldUploadToday() {
        // An unset AutoUpload defaults to today's date, so the check passes; a stored 0 or any
        // other date fails it.
        int date = SPHelperTemp.getInstance().getInt("AutoUpload", Util.getCurrDate());
        if (date == 0 || date != Util.getCurrDate()) {
            return false;
        }
        return true;
    }

    final void downloadExp() {
        if (TextUtils.isEmpty(account)) {
            // With no account the callback gets status 1 and nothing is requested.
            if (callback != null)
                callback.onStatus(1);
            return;
        }

        if (httpTask != null) {
            httpTask.cancel();
            httpTask = null;
        }
        if (cancelled){ return;}
        httpTask = new app.http.HttpRequest();
        httpTask.setListener(new ExpDownloadListener(this));
        // The download targets the backup path plus ".cache"; ExpDownloadListener swaps it in only
        // on event 7, so a failed download leaves the old backup in place.
        httpTask.downloadToFile(URL.addCommonParamsIfNeeded("http://exp.bookapp.example/behavior/readExp/getUserReadExp"),
                ReadStatConstants.statBackupPath + ".cache");
    }

    void parseUploadResult(byte[] result) {
        try {
            // Reverses ExpUploadRunnable's encoding: DES-decrypt with the same key, then
            // ByteCodec.decode.
            result = Util.desDecrypt(result, "<DES_KEY>");
            result = ByteCodec.decode(result);

            String strDate = new String(result, "UTF-8");
            // Order id and interval are reset before parsing, so a reply that fails to parse
            // leaves these defaults instead of the previous values.
            SPHelperTemp.getInstance().setString("Exp_Syn_Date_OrderId", "");
            SPHelperTemp.getInstance().setLong("Exp_Syn_Date_Length", 10000);

            JSONObject json = new JSONObject(strDate);
            String orderId = json.optString("nextOrderId", "");

            // 保存下次同步标识
            ExperienceOpenBookManager.getInstance().saveOrderId(orderId);

            // The server's interval is in seconds and is stored in milliseconds; for example, 30
            // becomes 30000.
            int intervalSecond = json.optInt("intervalSecond", 10000);
            SPHelperTemp.getInstance().setLong("Exp_Syn_Date_Length",
                    intervalSecond * 1000);

            int status = json.optInt("status", 1);
            if (status == 0 || status == 3) {
                // The first 0 or 3 reply triggers one more upload. A second one stops with no
                // download.
                retryCount++;
                if (retryCount <= 1)
                    startUpload();
            } else {
                retryCount = 0;
                ReadStatConstants.clearStatFile();
                ExperienceOpenBookManager.getInstance().setAccount(account);
                // Blocks whichever thread delivered the reply for 3 s before downloading.
                Thread.sleep(3000);
                downloadExp();
            }
        } catch (Exception e) {
            LOG.I("LOG", "ERROR..paserUploadForResult");
            // Any decryption, decoding, parsing or interrupted-sleep failure reports status 2.
            if (callback != null) {
                callback.onStatus(2);
            }
        }
    }

}
