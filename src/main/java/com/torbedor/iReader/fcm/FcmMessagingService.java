/*
 * Receives Firebase Cloud Messaging traffic and turns data payloads into system notifications.
 * onMessageReceived sends payloads flagged isLongJob to handleLongJob and all others to
 * handleDataMessage. handleDataMessage parses a PushMessage, tracks a "receive" event and, for
 * type "2", checks notification permission and per-category user switches before showing anything.
 * Messages without an image use the bundled icon; those with an image go through loadIconAndShow,
 * which tries the Volley bitmap cache and otherwise starts a download handled by
 * NotificationImageListener. New or fetched tokens are saved to the session store and registered
 * with the push backend once a user name exists.
 */
package com.torbedor.iReader.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import push.PushMessage;

import fcm.NotificationImageListener;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.receiver.PushActionActivity;
import com.torbedor.read.kt.receiver.PushActionReceiver;

import app.reader.session.AttributionStore;

import java.util.HashMap;
import java.util.Map;

import push.PushBookManager;

import org.json.JSONArray;
import org.json.JSONObject;

import util.StringUtil;

public class FcmMessagingService extends FirebaseMessagingService {

    public static final String APP_NAME = "iReader";

    public static final String TAG = "FcmMessagingService";

    /**
     * Exclusive upper bound for random notification ids; each id is also used as the PendingIntent
     * request code.
     */
    public static final int NOTIFICATION_ID_BOUND = 1000000;

    public static final String TOPIC_GLOBAL = "global";

    /**
     * Static bridge that lets other code show a notification on a given service instance with the
     * default app icon.
     */
    public static void showNotification(FcmMessagingService service, PushMessage message, HashMap dataMap) {
        service.showNotification(message, dataMap);
    }

    private void subscribeToGlobalTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic(TOPIC_GLOBAL);
    }

    private void handleLongJob(Map<String, String> data) {
        final String msg = data.get("data");
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(msg)) {
            bundle.putString("data", msg);
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LOG.I(TAG, "FCM From: " + remoteMessage.getFrom());
        Map<String, String> data = remoteMessage.getData();
        if (data.size() > 0) {
            LOG.I(TAG, "Message data payload: " + remoteMessage.getData());
            // Only the exact string "1" selects the long-job path; a missing or different value
            // goes to handleDataMessage.
            if ("1".equals(data.get("isLongJob"))) {
                handleLongJob(data);
            } else {
                handleDataMessage(data);
            }
        }
        // The notification part of the payload is only logged; no notification is built from it
        // here.
        if (remoteMessage.getNotification() != null) {
            LOG.I(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Token registration, topic subscription and the uninstall-token update run in that order;
        // an exception in any step is printed and skips the steps after it.
        try {
            LOG.I(TAG, "FCM Registration Token: " + token);
            uploadToken(token);
            subscribeToGlobalTopic();
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point that shows a notification with an already loaded large-icon bitmap.
     */
    public static void showNotificationWithImage(FcmMessagingService service, PushMessage message, HashMap dataMap, Bitmap bitmap) {
        service.showNotification(message, dataMap, bitmap);
    }

    private void handleDataMessage(@NonNull Map<String, String> data) {
        if (data.isEmpty()) {
            return;
        }
        // The "data" key carries the message body, "action" the message type and "notification"
        // the image URL, and all three go to PushMessage.parse; a null result drops the message.
        String message = data.get("data");
        String messageType = data.get("action");
        String imageUrl = data.get("notification");
        PushMessage pushMessage = PushMessage.parse(message, imageUrl, messageType);
        if (pushMessage == null) {
            return;
        }
        // The receive event is tracked for every parsed message before any filtering, so it also
        // counts messages that are never shown.
        PushActionReceiver.Companion.trackEvent("receive", data, pushMessage);
        // Only type "2" messages can become notifications; other types stop after tracking.
        if ("2".equals(pushMessage.getType())) {
            if (!Util.isNotificationEnabled(this)) // 如果通知管理中把禁用了，就直接退出
            {
                return;
            }
            // Each msgType is gated by its own general-config switch, and "activity" reuses the
            // noticeUpdate flag of "update"; a msgType with no matching check passes through.
            if ("update".equals(pushMessage.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().noticeUpdate) {
                return;
            }
            if ("recommend".equals(pushMessage.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().noticeRecommend) {
                return;
            }
            if ("activity".equals(pushMessage.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().noticeUpdate) {
                return;
            }
            if ("ticket".equals(pushMessage.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().noticeTicket) {
                return;
            }
            if ("sign".equals(pushMessage.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().noticeSign) {
                return;
            }
            // The MMKV switches default to -1, so a switch that was never saved does not block;
            // only a stored 0 suppresses "icoin_bundle" or "guessYouLike", and both are matched
            // case-insensitively.
            MMKV mmkv = MMKV.mmkvWithID("push");
            if (mmkv != null) {
                if ("icoin_bundle".equalsIgnoreCase(pushMessage.getMsgType()) && mmkv.decodeInt("KEY_PUSH_SWITCH_BIG_BUNDLE", -1) == 0) {
                    return;
                }
                if ("guessYouLike".equalsIgnoreCase(pushMessage.getMsgType()) && mmkv.decodeInt("KEY_PUSH_SWITCH_AI_RECOMMEND", -1) == 0) {
                    return;
                }
            }
            // A HashMap copy of the payload is passed on because it is later put into intents as a
            // Serializable extra.
            if (StringUtil.isNullString(pushMessage.getImage())) {
                showNotification(pushMessage, new HashMap<>(data));
            } else {
                loadIconAndShow(pushMessage.getImage(), pushMessage, new HashMap<>(data));
            }
        }
    }

    /**
     * Runs on a background thread; locking on VolleyLoader.class keeps cache setup and lookup from
     * overlapping with other code that locks the same class.
     */
    private void loadIconAndShow(@NonNull final String imageUrl, final PushMessage message, final HashMap<String, String> dataMap) {
        APP.runInBackground(
                () -> {
                    synchronized (VolleyLoader.class) {
                        VolleyLoader.getInstance().initCache(PATH.getCacheDir(), "lru");
                        // The cache key is derived from the image URL, so a repeat of the same URL
                        // reuses the icon already downloaded.
                        String key = FileDownloadConfig.getDownloadFullIconPathHashCode(imageUrl);
                        Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(key);
                        if (bitmap != null) {
                            showNotification(message, dataMap, bitmap);
                        } else {
                            // On a cache miss, the download is sized to the platform's
                            // notification large-icon dimensions and started on the UI thread.
                            // NotificationImageListener receives this service, the message and the
                            // data map.
                            int height = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
                            int width = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                            APP.runOnUiThread(
                                    () -> VolleyLoader.getInstance().get(imageUrl,
                                            key,
                                            new NotificationImageListener(FcmMessagingService.this, message, dataMap),
                                            width,
                                            height
                                    )
                            );
                        }
                    }
                }
        );
    }

    /**
     * Asks Firebase for the current token asynchronously; a failure is only logged and a null
     * token is ignored.
     */
    public static void fetchTokenAndUpload() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        LOG.E(TAG, "getInstanceId failed: " + task.getException());
                        return;
                    }
                    String token = task.getResult();
                    if (token != null) {
                        uploadToken(token);
                    }
                });
    }

    private int generateNotificationId() {
        // Math.random() lies in [0, 1), so for example 0.4271 × 1000000 gives 427100; the cast
        // truncates, keeping every id between 0 and NOTIFICATION_ID_BOUND − 1.
        return (int) (Math.random() * NOTIFICATION_ID_BOUND);
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param msg FCM message body received.
     */
    private void showNotification(PushMessage msg, HashMap<String, String> dataMap) {
        // Default large icon used when the message has no image.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        showNotification(msg, dataMap, bitmap);
    }

    private void showNotification(PushMessage msg, HashMap<String, String> dataMap, Bitmap bitmap) {
        // A missing message id becomes an empty string so the push_msg_id extra is never null.
        final String msgId = msg.getId() == null ? "" : msg.getId();
        int id = generateNotificationId();
        LOG.I(TAG, "int " + id);
        // 点击消息
        Intent intent = createPushIntent("com.torbedor.read.push.click", dataMap, msgId, id);
        intent.putExtra("message", msg);
        PendingIntent contentIntent;
        // From Android 12 (S) the tap goes through an activity, using FLAG_MUTABLE; older versions
        // use a broadcast. FLAG_ONE_SHOT lets each PendingIntent fire only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        } else {
            contentIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        // 推送消息删除
        intent = createPushIntent("com.torbedor.read.push.remove", dataMap, msgId, id);
        PendingIntent deleteIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            deleteIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        } else {
            deleteIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_ONE_SHOT);
        }
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(msg.getTitle());
        bigTextStyle.bigText(msg.getBody());
        //notification channel
        String CHANNEL_ID = APP.getString(R.string.default_notification_channel_id);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                                            .setSmallIcon(R.drawable.notification_icon)
                                            .setColor(APP.getColor(R.color.app_theme_color))
                                            .setLargeIcon(bitmap)
                                            .setContentTitle(msg.getTitle())
                                            .setContentText(msg.getBody())
                                            .setAutoCancel(true)
                                            .setContentIntent(contentIntent)
                                            .setDeleteIntent(deleteIntent)
                                            .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                                            .setStyle(bigTextStyle)
                                            .build();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // On Android 8 (O) and later the channel is created before each notify with low
        // importance; creating an existing channel id again does not reset settings the user has
        // changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, APP_NAME, importance);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        //通知可用时才上报展示
        if (Util.isNotificationEnabled(APP.getAppContext())) {
            PushActionReceiver.Companion.trackEvent("show", dataMap, msg);
        }
        notificationManager.notify(id, notification);
        try {
            // Any exception from setLaunchState is ignored; the notification has already been
            // posted by then.
            APP.setLaunchState(null, false);
        } catch (Exception ignore) {
        }
    }

    /**
     * Builds the tap or delete intent, targeting PushActionActivity in a new task on Android 12
     * and later and PushActionReceiver before that. The extras carry the payload map, the
     * notification id as a string and the message id, and the action tells a click from a removal.
     */
    private Intent createPushIntent(String action, HashMap<String, String> dataMap, String msgId, int id) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //android12以上通过Activity中转
            intent = new Intent(this, PushActionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(this, PushActionReceiver.class);
        }
        intent.putExtra("data_map", dataMap);
        intent.putExtra("push_id", String.valueOf(id));
        intent.putExtra("push_msg_id", msgId);
        intent.setAction(action);
        return intent;
    }

    @SuppressWarnings("unused")
    private String toPushJson(PushMessage msg) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("type", msg.getSubAction());
            jsonObject.put("url", msg.getUrl());
            if (!TextUtils.isEmpty(msg.getNativeUrl())) {
                try {
                    jsonObject.put("nativeUrl", new JSONObject(msg.getNativeUrl()));
                } catch (Exception e) {
                    jsonObject.put("nativeUrl", msg.getNativeUrl());
                }
            }
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("id", msg.getBookId());
            object.put("name", msg.getBookName());
            object.put("fileName", msg.getFileName());
            object.put("url", msg.getUrl());
            jsonArray.put(0, object);
            jsonObject.put("books", jsonArray);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Saves the token to the session store first, even with no signed-in user. It then registers
     * the token with PushBookManager only when both the token and the user name are non-empty, and
     * logs only if registration returns true.
     */
    public static void uploadToken(String token) {
        AttributionStore.sessionStore.save("FCM_TOKEN", token);
        String userName = Account.getInstance().getUserName();
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userName)) {
            return;
        }
        boolean result = PushBookManager.getInstance().registerPushToken(token);
        if (result) {
            LOG.I("FCM Token send", "userName=" + userName + " token=" + token);
        }
    }
}
