/*
 * Keeps one status-bar notification summarizing downloads that are in progress. The service
 * registers a local-broadcast receiver when created: ACTION_ADD looks up the task for the filePath
 * extra in DownloadManager, and ACTION_CANCEL drops that path. NotificationHelper keeps the
 * tracked tasks keyed by file path in insertion order and rebuilds the title and text after each
 * change, at most once per 500 ms. An empty map cancels the notification. onCreate and onDestroy
 * also cancel it under the fixed tag and id.
 */
package com.torbedor.iReader.fileDownload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import util.StringUtils;

/**
 * 下载悬浮通知
 */
public class ServiceDownloadNC extends Service {
    /**
     * Both actions arrive through LocalBroadcastManager, so only senders in the same process reach
     * the receiver.
     */
    public static final String ACTION_ADD = "com.torbedor.iReader.download.add";
    public static final String ACTION_CANCEL = "com.torbedor.iReader.download.cancel";

    /**
     * notify and cancel must use this tag together with NotificationHelper.NOTIFICATION_ID to
     * address the same notification.
     */
    public static final String NOTIFICATION_TAG = "downloadNFC";

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder returns this same service instance.
        return new LocalBinder();
    }

    public class LocalBinder extends Binder {
        public ServiceDownloadNC getService() {
            return ServiceDownloadNC.this;
        }
    }

    public DownloadReceiver downloadReceiver;

    public NotificationHelper notificationHelper;
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationHelper = new NotificationHelper();
        registerDownloadReceiver();
        // Clears a notification left under the same tag and id before any download is tracked.
        cancelNotification();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered first so no broadcast can update the notification after it
        // is cancelled.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver);
        cancelNotification();
    }

    private void registerDownloadReceiver() {
        downloadReceiver = new DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_ADD);
        intentFilter.addAction(ACTION_CANCEL);
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadReceiver, intentFilter);
    }

    private void cancelNotification() {
        if (null != notificationManager) {
            try {
                // Any exception from cancel is printed and ignored, so teardown continues.
                notificationManager.cancel(NOTIFICATION_TAG, NotificationHelper.NOTIFICATION_ID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ACTION_ADD)) {
                String downloadFilePath = intent.getStringExtra("filePath");
                // getTaskInfo may return null for an unknown path; updateDownload then ignores the
                // broadcast.
                updateDownload(DownloadManager.getInstance().getTaskInfo(downloadFilePath));
            } else if (action.equals(ACTION_CANCEL)) {
                String downloadFilePath = intent.getStringExtra("filePath");
                cancelDownload(downloadFilePath);
            }
        }
    }


    private void updateDownload(DownloadInfo downloadTask) {
        if (null == downloadTask) return;
        notificationHelper.updateDownload(downloadTask);
    }

    private void cancelDownload(String downloadFilePath) {
        // An empty or missing path leaves the map and notification unchanged.
        if (StringUtils.isEmpty(downloadFilePath)) return;
        notificationHelper.removeDownload(downloadFilePath);
    }

    public class NotificationHelper {

        public static final int NOTIFICATION_ID = 7500003;
        /**
         * Insertion order lets the single-entry branch read the only task, and the file path key
         * lets cancel remove it.
         */
        public LinkedHashMap<String, DownloadInfo> pendingDownloads;
        public NotificationCompat.Builder builder;
        /**
         * Milliseconds from elapsedRealtime; starting at zero lets the first update through.
         */
        public long lastUpdateTime;

        public NotificationHelper() {
            pendingDownloads = new LinkedHashMap<>();
        }

        private void updateDownload(DownloadInfo downloadTask) {
            if (null == downloadTask || null == downloadTask.downloadTask) {
                return;
            }
            int status = downloadTask.downloadTask.status;
            String path = downloadTask.downloadTask.filePath;
            // Removing first means only status 1 keeps the path in the map; any other status drops
            // it, and re-adding moves it to the end of the order.
            pendingDownloads.remove(path);
            if (status == 1) {
                pendingDownloads.put(path, downloadTask);
            }
            updateNotification();
        }

        private void removeDownload(String downloadFilePath) {
            pendingDownloads.remove(downloadFilePath);
            updateNotification();
        }

        private void updateNotification() {
            if (null == pendingDownloads || pendingDownloads.isEmpty()) {
                cancelNotification();
                return;
            }
            //当前时间离上次更新小于500ms忽略本次更新
            if (SystemClock.elapsedRealtime() - lastUpdateTime < 500) return;
            String title = "";
            String content = APP.getString(R.string.download_nc_notification_content);
            boolean autoCancel = false;
            // With three tasks the title is the formatted string filled with 3; with one task its
            // own status picks the text.
            if (pendingDownloads.size() > 1) {
                title = String.format(APP.getString(R.string.download_nc_notification_title), pendingDownloads.size());
            } else if (pendingDownloads.size() == 1) {
                for (Map.Entry<String, DownloadInfo> entry : pendingDownloads.entrySet()) {
                    DownloadInfo downloadTask = entry.getValue();
                    // Status 4 gives the download_complete title and lets the user dismiss the
                    // notification; any other status shows the name and progress percentage.
                    if (downloadTask.downloadTask.status == 4) {
                        title = APP.getString(R.string.download_complete);
                        autoCancel = true;
                    } else {
                        title = downloadTask.name + " " + APP.getString(R.string.book_download_complete_tip);
                        content = APP.getString(R.string.download_progress) + downloadTask.downloadTask.progressValue + "%";
                    }
                    break;
                }
            }
            // Recorded only when a notification is actually posted, so throttled calls do not push
            // the window forward.
            lastUpdateTime = SystemClock.elapsedRealtime();
            Notification notification;
            // The builder is made once; later calls change only the title and text, keeping the
            // first intent and icons.
            if (null == builder) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(Uri.parse("local://download/notification"));
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        getApplicationContext(), 0, intent, 0);
                String id = "com.torbedor.read.DownloadNC";
                builder = new NotificationCompat.Builder(APP.getAppContext(), id)
                        .setSmallIcon(R.drawable.ic_dlg)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_dlg))
                        .setContentTitle(title)
                        .setContentText(content)
                        .setContentIntent(pendingIntent);
                notification = builder.build();
                // On Android O and later the channel id must match the builder's id, or the
                // notification is not shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelName = APP.getString(com.torbedor.read.R.string.app_name);
                    NotificationChannel channel =
                            new NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_LOW);
                    channel.setShowBadge(true);
                    notificationManager.createNotificationChannel(channel);
                }
            } else {
                notification = builder.setContentTitle(title).setContentText(content).build();
            }
            // The flags are set on each newly built Notification: dismissible once done, otherwise
            // FLAG_NO_CLEAR keeps it through a clear-all.
            if (autoCancel) {
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.flags &= ~Notification.FLAG_NO_CLEAR;
            } else {
                notification.flags |= Notification.FLAG_NO_CLEAR;
            }
            notificationManager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification);
        }

    }
}
