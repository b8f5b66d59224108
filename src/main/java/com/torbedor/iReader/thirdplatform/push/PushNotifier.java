/*
 * Turns push messages into Android notifications and puts pushed books on the shelf, through one
 * lazily created shared instance. showPush filters by the push switch and network target, then
 * builds a launch intent from the action type, or schedules a delayed task for action 6.
 * showByStyle parses the style, records book-update batches in pendingStyle and bookListsByPushId,
 * checks the daily limit, and picks a renderer, sometimes after an image download whose callback
 * is handed this instance. The picture renderers fall back from big picture to small picture to
 * the default layout. downloadBookBatch and insertBookToShelf put pushed books into the database,
 * either directly or through silent downloads.
 */
package com.torbedor.iReader.thirdplatform.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.bookshelf.ui.PushRouter;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

import app.book.drm.DownloadManager;
import app.http.HttpRequest;
import util.BitmapUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotifier {

    /**
     * Shared singleton, filled in by getInstance on first use.
     */
    public static PushNotifier instance;
    /**
     * Starts at a random value and is post-incremented for every PendingIntent, so each one gets
     * its own request code. With FLAG_UPDATE_CURRENT, reusing a code for an equal intent would
     * overwrite the extras of an earlier notification's intent. Past Integer.MAX_VALUE it wraps to
     * negative values, which are still distinct codes.
     */
    private static int requestCodeCounter = new Random().nextInt(Integer.MAX_VALUE);
    /**
     * Taken once from the application context in the constructor and used by every notify and
     * cancel call.
     */
    public NotificationManager notificationManager;

    /**
     * Maps a pushId to the books of an update batch that are already in the database. showByStyle
     * writes an entry, and showDefaultNotification or showUpdateNotification removes it when
     * building the aggregated notification.
     */
    private Map<String, ArrayList<PushBookItem>> bookListsByPushId;

    /**
     * Batch type of the latest action-3 push, or -1. showByStyle resets it on every call. A value
     * of 3 switches showDefaultNotification and showUpdateNotification into the aggregated "books
     * updated" mode.
     */
    private int pendingStyle = -1;

    /**
     * Private so that instances come only from getInstance. The application context is used so the
     * manager does not hold on to any caller's context.
     */
    private PushNotifier() {
        notificationManager = (NotificationManager) APP.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock keeps two threads from both constructing one.
     */
    public static PushNotifier getInstance() {
        if (instance == null) {
            synchronized (PushNotifier.class) {
                if (instance == null) {
                    instance = new PushNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false without sending when the network code is -1. Otherwise it fires an
     * asynchronous GET with user parameters appended, and PushCidReporter handles the response. So
     * true means only that the request was sent.
     */
    public boolean requestPushData(String cid, String appId, int op, String pttId) {
        if (Device.getNetworkCode(APP.getAppContext()) == -1) {
            return false;
        }
        String url = PushHelper.buildGidInfoUrl(cid, appId, op);
        HttpRequest request = new HttpRequest();
        request.setListener(new PushCidReporter(this, op, appId, pttId));
        request.getString(URL.appendUserParams(url));

        return true;
    }

    /**
     * item.data is parsed into a URL; if that yields an empty string nothing is requested. The
     * response goes to PushSafeDataCallback with the given context.
     */
    final void fetchRemoteContent(Context context, PushItem item) {
        String safeDataUrl = PushHelper.parseUrlSafely(item.data);
        if (TextUtils.isEmpty(safeDataUrl)) {
            return;
        }
        HttpRequest request = new HttpRequest();
        request.setListener(new PushSafeDataCallback(this, context));
        request.getString(URL.appendUserParams(safeDataUrl));
    }

    /**
     * Entry point for a received push. It returns early without showing anything when pushes are
     * disabled, when the network does not match the target, or when actionType is not an integer.
     */
    public void showPush(Context context, PushItem pushItem) {
        if (!PushHelper.isPushEnabled()) {
            return;
        }

        int target = pushItem.target;
        // Target 2 is dropped while the network code is 3, and target 1 is shown only while it is
        // 3. Any other target ignores the network.
        if (target == 2 && Device.getNetworkCode(context) == 3) {
            return;
        }

        if (target == 1 && Device.getNetworkCode(context) != 3) {
            return;
        }

        int action;
        try {
            // A null or non-numeric actionType throws here, and the push is silently dropped.
            action = Integer.valueOf(pushItem.actionType);
        } catch (Exception e) {
            return;
        }

        Intent intent = null;
        switch (action) {
            case 1:
                // Action 1 opens the URL extracted from data with a plain ACTION_VIEW intent, so
                // whichever app handles that URI receives it.
                String url1 = PushHelper.parseUrl(pushItem.data);
                Uri uri = Uri.parse(url1);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                // Actions 2 to 5 relaunch WelcomeActivity with CLEAR_TOP. The bundle carries the
                // raw action, data and pushId plus the fromPush flag for the receiving side to
                // route on. The same extras layout is used by createButtonIntent.
                intent = new Intent(context, WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putString("action", pushItem.actionType);
                bundle.putString("data", pushItem.data);
                bundle.putString("pushId", pushItem.pushId);
                bundle.putString("pushType", "anis");
                bundle.putBoolean("fromPush", true);
                intent.putExtras(bundle);
                intent.setData(Uri.parse("three://push/getui"));
                break;
            case 6:
                // Action 6 shows nothing. It posts RemoveNotificationTask after a random delay of
                // 0 to 299999 ms, under five minutes. new Handler() binds to the calling thread's
                // Looper, so this case needs a thread that has one.
                int delay = new Random().nextInt(300000);
                Handler handler = new Handler();
                handler.postDelayed(new RemoveNotificationTask(this, context, pushItem, handler), delay);
                break;
            default:
                break;
        }
        // Action 6 and any unlisted action end here; only actions 1 to 5 reach rendering.
        if (action == 6) {
            return;
        }
        if (intent == null) {
            return;
        }

        // Rendering errors are caught and printed so that a malformed push cannot crash the
        // caller.
        try {
            LOG.E("pushTest", "to showNotificationByStyle");
            showByStyle(context, pushItem, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showByStyle(Context context, PushItem pushItem, Intent intent) {
        // Reset first so that a book batch from an earlier push cannot switch this push into
        // aggregated mode.
        pendingStyle = -1;
        int style;
        int id;
        try {
            // style.type, pushId and actionType must all parse as integers. Any failure, including
            // a null style, returns before anything is shown.
            style = Integer.valueOf(pushItem.style.type);
            id = Integer.valueOf(pushItem.pushId);

            int action = Integer.valueOf(pushItem.actionType);
            if (action == 3) {
                // For action 3, data is parsed as a book batch and its type is recorded in
                // pendingStyle for the renderers that follow.
                PushBookBatch pushBookBatch = PushRouter.parsePushConfig(pushItem.data);
                if (pushBookBatch != null) {
                    int type = Integer.valueOf(pushBookBatch.type);
                    pendingStyle = type;
                    // Batch type 3 keeps only books already known to the database. For example, a
                    // batch of three books with one on the shelf stores a one-book list under the
                    // pushId. If none match, nothing is shown. If the batch has no books, nothing
                    // is stored, and the renderer later finds no entry and shows nothing.
                    if (type == 3) {
                        ArrayList<PushBookItem> books = pushBookBatch.books;
                        if (bookListsByPushId == null) {
                            bookListsByPushId = new HashMap<String, ArrayList<PushBookItem>>();
                        }
                        if (books != null && books.size() > 0) {
                            ArrayList<PushBookItem> tempBooks = new ArrayList<PushBookItem>();
                            for (PushBookItem pushBookItem : books) {
                                if (DBAdapter.getInstance().queryBookID(pushBookItem.id) != null) {
                                    tempBooks.add(pushBookItem);
                                }
                            }
                            if (tempBooks.size() == 0) {
                                return;
                            }
                            bookListsByPushId.put(pushItem.pushId, tempBooks);
                        }
                    }
                }
            }

        } catch (Exception e) {
            return;
        }

        // Only pushes that parsed fully reach the daily limit check; when it fails, nothing is
        // shown.
        if (!PushHelper.checkDailyLimit()) {
            LOG.E("pushTest", "isShowPushNumMax");
            return;
        }

        // Style 4 and every unknown style go to showUpdateNotification with the numeric pushId as
        // the notification id. Style 5 goes to the picture path.
        switch (style) {
            case 4:
                LOG.E("pushTest", "PushItem.STYLE_ONE");
                showUpdateNotification(context, pushItem, intent, id);
                break;
            case 5:
                LOG.E("pushTest", "PushItem.STYLE_TWO");
                // Without an image URL, the multi-style path runs at once with a null bitmap,
                // which later becomes the app icon. Otherwise the image is downloaded first and
                // BitmapNotifyCallback continues with the result.
                if (TextUtils.isEmpty(pushItem.imageUrl)) {
                    Bitmap bitmap = null;
                    showMultiStyle(context, pushItem, intent, bitmap);
                } else {
                    HashSet<String> imageUrls = new HashSet<String>();
                    imageUrls.add(pushItem.imageUrl);
                    PushImageLoader.downloadImages(context, new BitmapNotifyCallback(this, context, pushItem, intent), imageUrls);
                }
                break;
            default:
                LOG.E("pushTest", "default");
                showUpdateNotification(context, pushItem, intent, id);
                break;
        }
    }

    /**
     * Without style items it falls back to the default layout. Otherwise the first item's type
     * decides. 0 gives the default layout. 1 or 3 download that item's image. 2 or 4 download the
     * first and the second item's images. Any other type leaves the switch without showing
     * anything.
     */
    private void showMultiStyle(Context context, final PushItem pushItem, Intent intent, Bitmap bitmap) {
        if (pushItem.style == null || pushItem.style.items == null || pushItem.style.items.size() <= 0) {
            showDefaultNotification(context, pushItem, intent, bitmap);
            return;
        }

        String imageUrl1 = null;
        String imageUrl2 = null;
        PushStyle.StyleInfo firstItem = pushItem.style.items.get(0);
        PushStyle.StyleInfo secondItem = null;

        switch (firstItem.type) {
            case 0:
                showDefaultNotification(context, pushItem, intent, bitmap);
                break;
            case 1:
            case 3:
                imageUrl1 = firstItem.imageUrl;
                HashSet<String> imageUrls = new HashSet<String>();
                imageUrls.add(imageUrl1);
                PushImageLoader.downloadImages(context, new StyledNotifyCallback(this, context, pushItem, firstItem, imageUrl1, intent, bitmap), imageUrls);
                break;
            case 2:
            case 4:
                if (pushItem.style.items.size() > 1) {
                    secondItem = pushItem.style.items.get(1);
                }
                imageUrl1 = firstItem.imageUrl;
                imageUrl2 = secondItem == null ? null : secondItem.imageUrl;
                // If there is no second item, null is added to the set as well. If both URLs are
                // equal, the set holds a single entry.
                HashSet<String> imageUrls2 = new HashSet<String>();
                imageUrls2.add(imageUrl1);
                imageUrls2.add(imageUrl2);
                PushImageLoader.downloadImages(context, new NotificationCallback(this, context, pushItem, imageUrl1, imageUrl2, intent, bitmap), imageUrls2);
                break;
        }
    }

    /**
     * Builds a legacy Notification with the push_style_one custom layout. The numeric pushId is
     * the notification id, so a later push with the same id replaces this one. A non-numeric
     * pushId shows nothing.
     */
    void showDefaultNotification(Context context, PushItem pushItem, Intent intent, Bitmap bitmap) {
        int id;
        try {
            id = Integer.valueOf(pushItem.pushId);
        } catch (Exception e) {
            return;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                requestCodeCounter++, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification ntf = new Notification();
        ntf.icon = R.drawable.icon;
        ntf.when = System.currentTimeMillis();
        ntf.flags |= Notification.FLAG_AUTO_CANCEL;

        String title = pushItem.title;
        String content = pushItem.content;

        // Aggregated mode removes and uses the stored book list, and shows nothing if none is
        // stored. The id is fixed to -1000, so each update replaces one shared notification.
        // Dismissing it sends the com.torbedor.iReader.push.remove broadcast.
        if (pendingStyle == 3) {
            ArrayList<PushBookItem> pushBooks = bookListsByPushId.remove(pushItem.pushId);
            if (pushBooks == null || pushBooks.size() == 0) {
                return;
            }

            Intent pendingIntent2 = new Intent();
            pendingIntent2.setAction("com.torbedor.iReader.push.remove");
            ntf.deleteIntent = PendingIntent.getBroadcast(context, 0, pendingIntent2, 0);

            id = -1000;
            // The text and count of earlier update notifications are persisted under
            // PUSH_BU_REMOVE_PF and PUSH_BU_NUM_PF, and new books are prepended to them. For
            // example, stored "A已更新至10" with count 1, plus new book B at 5, gives content
            // "B已更新至5,A已更新至10", title "2本书有更新", and both values stored back.
            String remove_cachesPF = SPHelperTemp.getInstance().getString("PUSH_BU_REMOVE_PF", "");
            int num_cachePF = SPHelperTemp.getInstance().getInt("PUSH_BU_NUM_PF", 0);
            StringBuilder sb = new StringBuilder();
            for (PushBookItem item : pushBooks) {
                sb.append(item.name + "已更新至");
                sb.append(item.updateInfo);
                sb.append(",");
            }
            // Drops the trailing comma left by the loop; the list is non-empty here, so there is
            // always one.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            if (!TextUtils.isEmpty(remove_cachesPF)) {
                content = sb.toString() + "," + remove_cachesPF;
                int oldNum = num_cachePF + pushBooks.size();
                LOG.E("pushTest", "content:" + content);
                LOG.E("pushTest", "oldNum:" + oldNum);
                title = oldNum + "本书有更新";
                SPHelperTemp.getInstance().setString("PUSH_BU_REMOVE_PF", content);
                SPHelperTemp.getInstance().setInt("PUSH_BU_NUM_PF", oldNum);
            } else {
                content = sb.toString();
                int oldNum = pushBooks.size();
                title = oldNum + "本书有更新";
                SPHelperTemp.getInstance().setString("PUSH_BU_REMOVE_PF", content);
                SPHelperTemp.getInstance().setInt("PUSH_BU_NUM_PF", oldNum);
            }
        }

        ntf.tickerText = title;

        // Sound is added only within the active hours reported by PushHelper; otherwise the
        // notification is silent.
        if (PushHelper.isWithinActiveHours()) {
            ntf.defaults |= Notification.DEFAULT_SOUND;
        }

        String packageName = context.getPackageName();
        RemoteViews remoteViews = new RemoteViews(packageName,
                R.layout.push_style_one);
        remoteViews.setTextViewText(R.id.tvTitlePush, title);
        remoteViews.setTextViewText(R.id.tvContentPush, content);
        remoteViews.setTextViewText(R.id.tvTimePush,
                PushHelper.formatTime(System.currentTimeMillis()));

        // The bitmap is whatever the image download produced; without one, the app icon fills the
        // same view.
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.ivIcon, bitmap);
        } else {
            remoteViews
                    .setImageViewResource(R.id.ivIcon, R.drawable.icon);
        }
        ntf.contentView = remoteViews;
        ntf.contentIntent = pendingIntent;

        notificationManager.notify(id, ntf);
    }

    /**
     * 大图通知栏
     *
     * @param context
     * @param pushItem
     * @param bigPicPath
     * @param smallPicPath
     * @param intent
     * @param icon
     */
    void showBigPicNotification(Context context, PushItem pushItem,
                                        String bigPicPath, String smallPicPath, Intent intent, Bitmap icon) {
        // Shows an expandable notification: the first style item drives the expanded big-picture
        // view and its buttons, and the second drives the collapsed view. It hands over to
        // showSmallPicNotification in several cases: no first item, API below 16, a big picture
        // that BitmapUtil.isBitmapRecycled rejects, or a failed reflective assignment of
        // bigContentView.
        if (context == null || pushItem == null || intent == null) {
            return;
        }

        int id;
        try {
            id = Integer.valueOf(pushItem.pushId);
        } catch (NumberFormatException e) {
            return;
        }

        String title = pushItem.title;
        String content = pushItem.content;
        PushStyle.StyleInfo firstItem = null;
        PushStyle.StyleInfo secondItem = null;

        // items is read twice with separate size checks, so a style with one item yields a first
        // item and a null secondItem.
        if (pushItem.style != null
                && pushItem.style.items != null
                && pushItem.style.items.size() > 0) {
            firstItem = pushItem.style.items.get(0);
        }

        if (pushItem.style != null
                && pushItem.style.items != null
                && pushItem.style.items.size() > 1) {
            secondItem = pushItem.style.items.get(1);
        }

        if (firstItem == null) {
            showSmallPicNotification(context, pushItem, secondItem,
                    smallPicPath, intent, icon);
            return;
        }

        // 版本小于 4.1
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            showSmallPicNotification(context, pushItem, secondItem,
                    smallPicPath, intent, icon);
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();

        // Both images are decoded from file paths given by the caller, normally local files
        // written by the image download.
        Bitmap bigPicBitmap = BitmapUtil.decodeFile(bigPicPath, options);
        Bitmap smallPicBitmap = BitmapUtil.decodeFile(smallPicPath, options);

        if (BitmapUtil.isBitmapRecycled(bigPicBitmap)) {
            showSmallPicNotification(context, pushItem, secondItem,
                    smallPicPath, intent, icon);
            return;
        }

        RemoteViews bigContentView = null;
        String packageName = context.getPackageName();
        bigContentView = new RemoteViews(packageName, R.layout.push_style_bigpic);
        bigContentView.setImageViewBitmap(R.id.iv_bigpic_bg, bigPicBitmap);

        // Each button is shown only when its text is non-empty, and either one makes the shared
        // button row visible. Every button gets its own PendingIntent from createButtonIntent,
        // tagged push_button_02 for left, push_button_03 for right and push_button_01 for the
        // collapsed-view button.
        if (!TextUtils.isEmpty(firstItem.leftButtonText)) {
            bigContentView.setInt(R.id.ll_bippic_btn, "setVisibility", View.VISIBLE);
            bigContentView.setInt(R.id.tv_action_left, "setVisibility", View.VISIBLE);

            PendingIntent pi = createButtonIntent(context, pushItem,
                    firstItem.leftButtonLink, "push_button_02");
            bigContentView.setTextViewText(R.id.tv_action_left, firstItem.leftButtonText);
            bigContentView.setOnClickPendingIntent(R.id.tv_action_left, pi);
        }

        if (!TextUtils.isEmpty(firstItem.rightButtonText)) {
            bigContentView.setInt(R.id.ll_bippic_btn, "setVisibility", View.VISIBLE);
            bigContentView.setInt(R.id.tv_action_right, "setVisibility", View.VISIBLE);
            bigContentView.setTextViewText(R.id.tv_action_right, firstItem.rightButtonText);

            PendingIntent pi = createButtonIntent(context, pushItem,
                    firstItem.rightButtonLink, "push_button_03");
            bigContentView.setOnClickPendingIntent(R.id.tv_action_right, pi);
        }

        RemoteViews contentView = null;
        if (secondItem != null) {
            // Only a second item of type 3 with a usable small picture gets the layout with an
            // action button. Every other case uses the plain small-picture layout with a
            // timestamp.
            switch (secondItem.type) {
                case 1:
                    contentView = new RemoteViews(packageName,
                            R.layout.push_style_smallpic);
                    contentView.setTextViewText(R.id.tv_time,
                            PushHelper.formatTime(System.currentTimeMillis()));
                    break;
                case 3:
                    if (BitmapUtil.isBitmapRecycled(smallPicBitmap)) {
                        contentView = new RemoteViews(packageName,
                                R.layout.push_style_smallpic);
                        contentView.setTextViewText(R.id.tv_time,
                                PushHelper.formatTime(System.currentTimeMillis()));
                    } else {
                        contentView = new RemoteViews(packageName,
                                R.layout.push_style_smallpic_with_btn);
                        contentView.setTextViewText(R.id.btn_action, secondItem.rightButtonText);
                        PendingIntent pi = createButtonIntent(context, pushItem,
                                secondItem.rightButtonLink, "push_button_01");
                        contentView.setOnClickPendingIntent(R.id.btn_action, pi);
                    }
                    break;
                default:
                    contentView = new RemoteViews(packageName,
                            R.layout.push_style_smallpic);
                    contentView.setTextViewText(R.id.tv_time,
                            PushHelper.formatTime(System.currentTimeMillis()));
                    break;
            }
        } else {
            contentView = new RemoteViews(packageName,
                    R.layout.push_style_smallpic);
            contentView.setTextViewText(R.id.tv_time, PushHelper.formatTime(System.currentTimeMillis()));
        }

        // Colors from the style are applied only when the style reports itself complete. The
        // background color is used only when there is no small picture to cover it. Any error
        // there is printed and the default colors stay.
        if (pushItem.style.isComplete()) {
            try {
                contentView.setTextColor(R.id.tv_title,
                        pushItem.style.getTitleColor());
                contentView.setTextColor(R.id.tv_content,
                        pushItem.style.getContentColor());
                if (BitmapUtil.isBitmapRecycled(smallPicBitmap)) {
                    contentView.setInt(R.id.iv_smallpic_bg, "setBackgroundColor",
                            pushItem.style.getBackgroundColor());
                }
                contentView.setTextColor(R.id.tv_time,
                        pushItem.style.getContentColor());
                contentView.setTextViewText(R.id.tv_time,
                        PushHelper.formatTime(System.currentTimeMillis()));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        if (!BitmapUtil.isBitmapRecycled(smallPicBitmap)) {
            contentView.setImageViewBitmap(R.id.iv_smallpic_bg, smallPicBitmap);
        }

        contentView.setTextViewText(R.id.tv_title, title);
        contentView.setTextViewText(R.id.tv_content, content);

        // A usable downloaded icon replaces the app icon in the collapsed view.
        if (!BitmapUtil.isBitmapRecycled(icon)) {
            contentView.setImageViewBitmap(R.id.iv_icon, icon);
        } else {
            contentView.setImageViewResource(R.id.iv_icon, R.drawable.icon);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // PRIORITY_MAX makes the notification more likely to be shown expanded. The builder's own
        // view is then replaced by the custom collapsed layout.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                requestCodeCounter++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(title).setContentText(content)
                .setSmallIcon(R.drawable.icon).setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.contentView = contentView;

        try {
            // bigContentView is set through reflection on the declared field. If that fails, the
            // notification falls back to the small-picture version instead of posting without an
            // expanded view.
            Field field = Notification.class.getDeclaredField("bigContentView");
            field.setAccessible(true);
            field.set(notification, bigContentView);
        } catch (Exception e) {
            showSmallPicNotification(context, pushItem, secondItem,
                    smallPicPath, intent, icon);
            return;
        }

        if (PushHelper.isWithinActiveHours()) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }

        // The big picture is checked again just before posting; if it is rejected now, the
        // small-picture version is shown instead.
        if (BitmapUtil.isBitmapRecycled(bigPicBitmap)) {
            showSmallPicNotification(context, pushItem, secondItem,
                    smallPicPath, intent, icon);
            return;
        }

        notificationManager.notify(id, notification);
    }

    /**
     * Collapsed-only picture notification. It falls back to showDefaultNotification when there is
     * no second item, when the small picture is rejected by BitmapUtil.isBitmapRecycled, or when
     * the item type is neither 1 nor 3.
     */
    void showSmallPicNotification(Context context, PushItem pushItem,
                                          PushStyle.StyleInfo secondItem, String smallPicPath, Intent intent, Bitmap icon) {
        if (context == null || pushItem == null || intent == null) {
            return;
        }

        int id;
        try {
            id = Integer.valueOf(pushItem.pushId);
        } catch (NumberFormatException e) {
            return;
        }

        String title = pushItem.title;
        String content = pushItem.content;

        RemoteViews contentView = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap smallPicBitmap = BitmapUtil.decodeFile(smallPicPath, options);

        if (secondItem == null || BitmapUtil.isBitmapRecycled(smallPicBitmap)) {
            showDefaultNotification(context, pushItem, intent, icon);
            return;
        }

        String packageName = context.getPackageName();
        switch (secondItem.type) {
            case 1:
                contentView = new RemoteViews(packageName,
                        R.layout.push_style_smallpic);
                contentView.setTextViewText(R.id.tv_time,
                        PushHelper.formatTime(System.currentTimeMillis()));
                break;
            case 3:
                // Type 3 adds an action button whose PendingIntent carries bid push_button_01.
                contentView = new RemoteViews(packageName,
                        R.layout.push_style_smallpic_with_btn);
                contentView.setTextViewText(R.id.btn_action, secondItem.rightButtonText);
                PendingIntent pi = createButtonIntent(context, pushItem,
                        secondItem.rightButtonLink, "push_button_01");
                contentView.setOnClickPendingIntent(R.id.btn_action, pi);
                break;
            default:
                showDefaultNotification(context, pushItem, intent, icon);
                return;
        }

        if (pushItem.style.isComplete()) {
            try {
                contentView.setTextColor(R.id.tv_title, pushItem.style.getTitleColor());
                contentView.setTextColor(R.id.tv_content, pushItem.style.getContentColor());
                if (BitmapUtil.isBitmapRecycled(smallPicBitmap)) {
                    contentView.setInt(R.id.iv_smallpic_bg, "setBackgroundColor", pushItem.style.getBackgroundColor());
                }
                contentView.setTextColor(R.id.tv_time, pushItem.style.getContentColor());
                contentView.setTextViewText(R.id.tv_time, PushHelper.formatTime(System.currentTimeMillis()));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // The small picture fills the background, and the title and content are written after the
        // colors so that they always show the push text.
        contentView.setImageViewBitmap(R.id.iv_smallpic_bg, smallPicBitmap);
        contentView.setTextViewText(R.id.tv_title, title);
        contentView.setTextViewText(R.id.tv_content, content);

        if (!BitmapUtil.isBitmapRecycled(icon)) {
            contentView.setImageViewBitmap(R.id.iv_icon, icon);
        } else {
            contentView.setImageViewResource(R.id.iv_icon, R.drawable.icon);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                requestCodeCounter++, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContent(contentView).setContentTitle(title).setContentText(content)
                .setSmallIcon(R.drawable.icon).setAutoCancel(true)
                .setContentIntent(pendingIntent);
        Notification notification = builder.build();
        if (PushHelper.isWithinActiveHours()) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        notificationManager.notify(id, notification);
    }


    /**
     * Builds a button intent in the same extras format as showPush's actions 2 to 5, with action
     * always "2" and data a JSON object holding the button's url. bid tells which button was
     * pressed. With a null url, org.json drops the key and data becomes "{}".
     */
    private PendingIntent createButtonIntent(Context context,
                                             PushItem pushItem, String url, String bid) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("action", String.valueOf(2));
        JSONObject jo = new JSONObject();
        try {
            jo.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle.putString("data", jo.toString());
        bundle.putString("pushId", pushItem.pushId);
        bundle.putString("pushType", "anis");
        bundle.putBoolean("fromPush", true);
        bundle.putString("bid", bid);

        intent.putExtras(bundle);
        intent.setData(Uri.parse("three://push/getui"));
        // Each button takes its own request code, so buttons of the same notification do not
        // overwrite each other's extras.
        return PendingIntent.getActivity(context, requestCodeCounter++,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Skips a book when the database already has its local path. A book whose file already exists
     * is inserted straight into the shelf; any other book is queued as a silent download. A null
     * batch or a null book list does nothing.
     */
    public void downloadBookBatch(PushBookBatch books) {
        if (books == null || books.books == null) {
            return;
        }

        // Downloads are postponed when the batch target is 1, or when it is 0 and the device type
        // is 3.
        boolean isPostPoned = (books.target == 1) || (books.target == 0 && Device.getDeviceType() == 3);

        Iterator<PushBookItem> iterator = books.books.iterator();
        while (iterator.hasNext()) {
            PushBookItem item = iterator.next();
            if (DBAdapter.getInstance().queryBook(item.getLocalPath()) != null) {
                continue;
            }

            if (FILE.isExist(item.getLocalPath())) {
                insertBookToShelf(item);
            } else {
                // Property map passed to the download manager: no DRM auth, book version 0, and
                // the genre name, id, type and orderId as the resource fields.
                HashMap<String, Object> bookProperty = new HashMap<String, Object>();
                bookProperty.put("getDRMAuth", false);
                bookProperty.put("bookVersion", 0);
                bookProperty.put("resourceName", item.genreName);
                bookProperty.put("resourceId", item.genreId);
                bookProperty.put("resourceType", item.type);
                bookProperty.put("resourceVersion", item.orderId);

                DownloadManager.getInstance().addBookWithSilent(item.id, item.getLocalPath(), 0, item.url, isPostPoned, bookProperty);
            }
        }

        // Message 3004 is sent after the loop even when every book was skipped.
        Message msg = new Message();
        msg.what = 3004;
        APP.sendMessage(msg);
    }

    /**
     * Creates a shelf entry from the local path: the file name without its extension becomes the
     * title, the cover path is derived from the file path, and the book goes into the shelf's
     * current class with type 9. Any exception is swallowed, so a failed insert leaves no trace.
     */
    public void insertBookToShelf(PushBookItem item) {
        if (item == null) {
            return;
        }

        try {
            BookItem book = new BookItem();
            String pathFile = item.getLocalPath();
            book.mFile = pathFile;
            book.mName = FILE.getNameNoPostfix(pathFile);
            book.mCoverPath = PATH.getCoverJpgPath(pathFile);
            book.mBookID = item.id;
            book.mDownStatus = 0;
            book.mDownTotalSize = 0;
            book.mReadTime = System.currentTimeMillis();
            book.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
            book.mType = 9;

            DBAdapter.getInstance().insertBook(book);
        } catch (Exception e) {

        }
    }
    /**
     * Two modes. When pendingStyle is 3, it builds the same aggregated update notification as
     * showDefaultNotification, always with the app icon and id -1000 in place of the given id.
     * Otherwise it builds a plain system notification under the given id.
     */
    public void showUpdateNotification(Context context, PushItem pushItem, Intent intent, int id) {
        if (pendingStyle == 3) {
            // Removing the entry means a second call for the same pushId finds nothing and shows
            // nothing.
            ArrayList<PushBookItem> pushBooks = bookListsByPushId.remove(pushItem.pushId);
            if (pushBooks == null || pushBooks.size() == 0) {
                return;
            }

            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    requestCodeCounter++, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification ntf = new Notification();
            ntf.icon = R.drawable.icon;
            ntf.when = System.currentTimeMillis();
            ntf.flags |= Notification.FLAG_AUTO_CANCEL;

            String title = pushItem.title;
            String content = pushItem.content;
            Intent pendingIntent2 = new Intent();
            pendingIntent2.setAction("com.torbedor.iReader.push.remove");
            ntf.deleteIntent = PendingIntent.getBroadcast(context, 0, pendingIntent2, 0);

            String remove_cachesPF = SPHelperTemp.getInstance().getString("PUSH_BU_REMOVE_PF", "");
            int num_cachePF = SPHelperTemp.getInstance().getInt("PUSH_BU_NUM_PF", 0);
            StringBuilder sb = new StringBuilder();
            for (PushBookItem item : pushBooks) {
                sb.append(item.name + "已更新至");
                sb.append(item.updateInfo);
                sb.append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            // Same accumulation as in showDefaultNotification: new book lines are prepended to the
            // persisted text, and the persisted count grows by the number of new books.
            if (!TextUtils.isEmpty(remove_cachesPF)) {
                content = sb.toString() + "," + remove_cachesPF;
                int oldNum = num_cachePF + pushBooks.size();
                title = oldNum + "本书有更新";
                LOG.E("pushTest", "content:" + content);
                LOG.E("pushTest", "oldNum:" + oldNum);
                SPHelperTemp.getInstance().setString("PUSH_BU_REMOVE_PF", content);
                SPHelperTemp.getInstance().setInt("PUSH_BU_NUM_PF", oldNum);
            } else {
                content = sb.toString();
                int oldNum = pushBooks.size();
                title = oldNum + "本书有更新";
                SPHelperTemp.getInstance().setString("PUSH_BU_REMOVE_PF", content);
                SPHelperTemp.getInstance().setInt("PUSH_BU_NUM_PF", oldNum);
            }


            ntf.tickerText = title;

            if (PushHelper.isWithinActiveHours()) {
                ntf.defaults |= Notification.DEFAULT_SOUND;
            }

            String packageName = context.getPackageName();
            RemoteViews remoteViews = new RemoteViews(packageName,
                    R.layout.push_style_one);
            remoteViews.setTextViewText(R.id.tvTitlePush, title);
            remoteViews.setTextViewText(R.id.tvContentPush, content);
            remoteViews.setTextViewText(R.id.tvTimePush,
                    PushHelper.formatTime(System.currentTimeMillis()));

            remoteViews.setImageViewResource(R.id.ivIcon, R.drawable.icon);

            ntf.contentView = remoteViews;
            ntf.contentIntent = pendingIntent;
            id = -1000;
            notificationManager.notify(id, ntf);
        } else {
            // Plain mode: the first Notification object only collects the icon, flags, sound and
            // ticker, and Notification.Builder produces the one that is posted.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCodeCounter++, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification();
            notification.icon = R.drawable.icon;
            notification.when = System.currentTimeMillis();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            String title = pushItem.title;
            String content = pushItem.content;

            if (PushHelper.isWithinActiveHours()) {
                notification.defaults |= Notification.DEFAULT_SOUND;
            }

            notification.tickerText = title;
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setContentIntent(pendingIntent);
            builder.setSmallIcon(notification.icon);
            Notification notification2 = builder.build();
            // Copying the flags carries FLAG_AUTO_CANCEL over to the built notification, so
            // tapping it dismisses it.
            notification2.flags = notification.flags;
            notificationManager.notify(id, notification2);
        }

    }

    /**
     * Cancels the notification with the given id, for example -1000 for the aggregated update
     * notification. Errors are printed and not rethrown.
     */
    public void cancelNotification(int id) {
        try {
            if (notificationManager != null) {
                notificationManager.cancel(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has an empty body, so calling it leaves the instance, the book map and pendingStyle
     * unchanged.
     */
    public void release() {
    }
}
