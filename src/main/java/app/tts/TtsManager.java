/*
 * Reads a book aloud through a player class loaded from a plugin. initPlugin starts loading, and
 * TtsPluginCallback passes the class to instantiatePlayer, which builds the player and attaches
 * listeners; until then player is null and most public methods do nothing. loadContent pulls
 * sentences with positions from the reading engine and pushes them to the player, while the
 * receiver registered at construction, audio focus changes and onSleepTick drive pause, resume and
 * stop. stop is the single teardown of player, notification, audio focus and media button
 * registration.
 */
package app.tts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIPositionContent;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.Plug.IPlug;
import com.torbedor.iReader.Plug.Tts.ITtsPlay;
import com.torbedor.iReader.Plug.Tts.LoadDirction;
import com.torbedor.iReader.Plug.Tts.TTSContent;
import com.torbedor.iReader.Plug.Tts.TTSStatus;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.PluginPlatform;
import com.torbedor.iReader.plugin.PluginTTS;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.MediaButtonReceiver;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * TTS 管理器
 */
public class TtsManager implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Single id under which the notification is posted, refreshed and cancelled, so all three
     * calls refer to the same entry.
     */
    private static final int NOTIFICATION_ID = 7001001;

    /** 默认载入文字数量 */
    private static final int DEFAULT_LOAD_COUNT = 100;

    /** 播放中长时间无交互时提醒休息的时间 */
    private static final int IDLE_TIMEOUT_MS = 2 * 60 * 60 * 1000;

    /**
     * Listener for the caller's UI; in this class onStart, onStop, onExit and onCountdown are
     * invoked, each only when a callback has been set.
     */
    public interface TtsCallback {
        public void onReset();
        public void onStop();
        public void onStart();
        public void onExit();
        public void onProgress(int percent);
        public void onCountdown(int countdown);
    }

    /** 是否正在播放 */
    public static boolean active = false;

    /** 播放器支持的设置项（位标志：1音量 2语音 4语速 8语言模式） */
    int featureFlags;
    TtsCallback callback;
    Context context;
    BaseBook book;
    /**
     * Reading engine that supplies sentences and chapter names; it can be swapped with setEngine
     * and is checked for null before loading content or updating the notification.
     */
    core engine;
    /**
     * Null until instantiatePlayer succeeds and set back to null in stop, so it also serves as the
     * readiness flag tested by isReady and by every control and setting method.
     */
    ITtsPlay player;
    boolean autoReplay = true;
    /**
     * Held true only for the duration of each setVolume, setSpeed, setVoice or setTtsMode call.
     */
    boolean applying = false;
    /**
     * Marks a pause caused by a transient loss of audio focus, so that regaining focus resumes
     * only playback paused by this class and not one paused by the user.
     */
    private boolean pausedByFocus = false;

    AudioManager audioManager;
    private Notification notification;
    /**
     * Media button component that stop unregisters from the audio manager; it is null when the
     * manager was built without a context.
     */
    ComponentName mediaButtonComponent;

    /**
     * Created in showNotification and also written by CoverImageListener; updateNotification does
     * nothing while it is null.
     */
    RemoteViews notificationViews;
    private NotificationManager notificationManager;
    /**
     * Created on the first initPlugin call, reused afterwards, and handed to the player as its
     * platform in instantiatePlayer.
     */
    PluginPlatform plugin;

    /** 内容展示标签 */
    String[] volumeLabels, speedLabels, voiceLabels, modeLabels;

    /** 上次跟用户交互时间 */
    long lastActiveTime = System.currentTimeMillis();

    private BroadcastReceiver receiver;

    /** 睡眠倒计时 */
    private int sleepCountdown = -1;

    long startTimestamp;

    /**
     * With a null context no audio manager, media button component or receiver is set up, so stop
     * later skips the audio teardown.
     */
    public TtsManager(Context context, core reader, BaseBook book) {
        engine = reader;
        this.book = book;
        this.context = context;
        if (context != null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mediaButtonComponent = new ComponentName(context.getPackageName(), MediaButtonReceiver.class.getName());
            registerReceiver(context);
        }
    }

    // ================================
    //  对内通信接口
    // ================================

    /**
     * 初始化插件
     */
    public void initPlugin() {
        // Once a player exists the plugin is not loaded again, so repeated calls are harmless.
        if (player == null) {
            PluginTTS pluginTTS = new PluginTTS("plugin_tts");
            if (plugin == null) {
                plugin = new PluginPlatform("plugin_tts");
            }
            BEvent.gaEvent("Activity_BookBrowser_TXT", "button_press", "TTSuse_click", null);
            // Loading reports back through TtsPluginCallback, whose onLoaded ends in
            // instantiatePlayer on this manager.
            pluginTTS.loadMainClass(plugin, new TtsPluginCallback(this));
        }
    }

    /**
     * 显示安装插件对话框
     */
    public void showInstallDialog() {
        APP.showDialog_custom(
                APP.getString(R.string.tts_dlg_restmind_title),
                APP.getString(R.string.tts_dlg_notinstall_message),
                R.array.alert_btn_tip_install_tts,
                new TtsDownloadListener(this), true, null);
    }

    /**
     * 显示更新插件对话框
     */
    public void showUpdateDialog() {
        APP.showDialog_custom(
                APP.getString(R.string.tts_dlg_restmind_title),
                APP.getString(R.string.tts_dlg_has_update_message),
                R.array.alert_btn_tip_update_tts,
                new TtsUpdateListener(this), true, null);
    }

    /**
     * 显示强制更新插件对话框
     */
    public void showForceUpdateDialog() {
        APP.showDialog_custom(
                APP.getString(R.string.tts_dlg_restmind_title),
                APP.getString(R.string.tts_dlg_force_update_message),
                R.array.alert_btn_tip_update_tts,
                new TtsForceUpdateListener(this), true, null);
    }

    /**
     * 获取状态
     */
    public TTSStatus getStatus() {
        // Returns null rather than a status while no player exists.
        return (player == null) ? null : player.getStatus();
    }

    /**
     * 获取睡眠倒计时
     */
    public int getSleepCountdown() {
        return sleepCountdown;
    }

    /**
     * 获取音量选项
     */
    public String[] getVolumeLabels() {
        return volumeLabels;
    }

    /**
     * 获取语速选项
     */
    public String[] getSpeedLabels() {
        return speedLabels;
    }

    /**
     * 获取语音列表
     */
    public String[] getVoiceLabels() {
        return voiceLabels;
    }

    /**
     * 获取语种选项
     */
    public String[] getModeLabels() {
        return modeLabels;
    }

    /**
     * 是否就绪
     */
    public boolean isReady() {
        return player != null;
    }

    /**
     * 是否处于指定状态
     */
    public boolean hasStatus(TTSStatus status) {
        // Always false without a player, whatever status is asked for.
        return (player == null) ? false : status == player.getStatus();
    }

    /**
     * 设置阅读引擎
     */
    public void setEngine(core engine) {
        this.engine = engine;
    }

    /**
     * 设置自动加载
     */
    public void setAutoReplay(boolean replay) {
        // Ignored while no player exists, so a value set before the plugin has loaded is not kept.
        if (player != null) {
            autoReplay = replay;
        }
    }

    /**
     * 设置应用中
     */
    public void setApplying(boolean value) {
        if (player != null) {
            applying = value;
        }
    }

    /**
     * 设置回调
     */
    public void setCallback(TtsCallback callback) {
        this.callback = callback;
    }

    /**
     * 播放
     */
    public void play() {
        if (player != null) {
            player.play();
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * 恢复
     */
    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    /**
     * 上一句
     */
    public void previousSentence() {
        if (player != null) {
            player.preSentence();
        }
    }

    /**
     * 下一句
     */
    public void nextSentence() {
        if (player != null) {
            player.nextSentence();
        }
    }

    /**
     * 取消
     */
    public void cancel(boolean reset) {
        if (player != null) {
            player.cancel(reset);
        }
    }

    /**
     * 停止
     */
    public void stopPlayback(BID.TTSExitType reason, boolean cancel) {
        // Stops and tears down the player when one exists; engine.stopTTS runs only when cancel is
        // true, whether or not a player existed.
        if (player != null) {
            stop(BID.TTSExitType.notRecord);
        }
        if (engine != null && cancel) {
            engine.stopTTS();
        }
    }

    /**
     * 更新活跃时间
     */
    public void refreshActiveTime() {
        if (player != null) {
            lastActiveTime = System.currentTimeMillis();
        }
    }

    /**
     * 加载内容
     *
     * @param pos 当前阅读位置
     * @param direction 加载方向
     * @param pressButton 是否点按钮操作
     */
    public void loadContent(final JNIMessageStrs pos, final int direction, final int pressButton) {
        // Nothing is loaded unless both the player and the engine are present.
        if (player == null || engine == null) {
            return;
        }
        // A pressButton of -1 means the load did not come from a button, so no event is recorded.
        if (pressButton != -1) {
            BEvent.event("bkmu1303");
        }
        // Clears what the player has queued before new sentences are pushed, so it does not
        // continue with stale text.
        player.cancel(true);
        // Loading backwards fetches a single item, any other direction fetches DEFAULT_LOAD_COUNT;
        // for example direction equal to pre.ordinal() gives count 1, otherwise 100.
        final int count = direction == LoadDirction.pre.ordinal() ? 1 : DEFAULT_LOAD_COUNT;
        JNIPositionContent[] contents = engine.getTTSContent(pos.str1, direction, count); // 获取数据
        if (contents == null) {
            return;
        }
        // Text is converted only when the engine's language mode is 1 and the book exists and can
        // be edited; each sentence then goes through convertStrFanJian with argument 2.
        boolean togb = engine.getLanguageMode() == 1 && book != null && book.canEdit();
        List<TTSContent> dataList = new ArrayList<TTSContent>();
        for (int i = 0; i < contents.length; i++) {
            // Null entries and empty texts are skipped, so dataList can hold fewer items than
            // contents.
            if (contents[i] == null || TextUtils.isEmpty(contents[i].content)) {
                continue;
            }
            // Each sentence keeps the start and end position the engine reported for it.
            TtsPosition ttsPos = new TtsPosition(contents[i].posStart, contents[i].posEnd);
            String ttsCont = togb ? core.convertStrFanJian(contents[i].content, 2) : contents[i].content;
            dataList.add(new TTSContent(ttsPos, ttsCont));
        }
        // When every entry was skipped nothing is pushed and play is not called, although the
        // queue was already cancelled above.
        if (dataList.isEmpty()) {
            return;
        }
        player.pushContent(dataList);
        player.play();
    }

    /**
     * 设置语言模式
     */
    public void setTtsMode(int mode) {
        // Each setter checks its own bit of featureFlags; for example featureFlags 5 (1 and 4)
        // allows volume and speed, so setVoice and setTtsMode do nothing.
        if (player != null && (featureFlags & 8) == 8) {
            applying = true;
            // Any nonzero mode is passed as true.
            player.setTTSMode(mode != 0);
            applying = false;
        }
    }

    /**
     * 设置音量
     */
    public void setVolume(int volume) {
        if (player != null && (featureFlags & 1) == 1) {
            applying = true;
            player.setVolume(volume);
            applying = false;
        }
    }

    /**
     * 设置语速
     */
    public void setSpeed(int speed) {
        if (player != null && (featureFlags & 4) == 4) {
            applying = true;
            player.setSpeed(speed);
            applying = false;
        }
    }

    /**
     * 设置语音
     */
    public void setVoice(String voice) {
        if (player != null && (featureFlags & 2) == 2) {
            applying = true;
            player.setVoice(voice);
            applying = false;
        }
    }

    /**
     * 设置睡眠倒计时
     */
    public void setSleepCountdown(int countdown) {
        // Not tied to a player; -1 is the initial value and the value stop restores, and
        // onSleepTick counts it down.
        sleepCountdown = countdown;
    }

    // ================================
    //  通知栏管理
    // ================================

    /**
     * 显示通知栏
     */
    final void showNotification() {
        // Requested cover size, 48 dp in both directions converted to pixels.
        int width = Util.dipToPixel2(context, 48);
        int height = Util.dipToPixel2(context, 48);
        String covUrl = "", title = engine.getChapterNameCur(), subTitle = book.getBookItem().mName;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, Activity_BookBrowser_TXT.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Tapping the notification body reopens the reading activity in a new task.
        PendingIntent pendInt = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // The layout is rebuilt on each call; its play and exit buttons send the same broadcast
        // actions that registerReceiver adds to its filter.
        this.notificationViews = new RemoteViews(context.getPackageName(), R.layout.tts_notification_bar);
        this.notificationViews.setOnClickPendingIntent(R.id.btn_notification_play,
            PendingIntent.getBroadcast(context, 0, new Intent("com.torbedor.iReader.tts.play"), PendingIntent.FLAG_UPDATE_CURRENT));
        this.notificationViews.setOnClickPendingIntent(R.id.btn_notification_exit,
            PendingIntent.getBroadcast(context, 0, new Intent("com.torbedor.iReader.tts.exit"), PendingIntent.FLAG_UPDATE_CURRENT));
        this.notificationViews.setTextColor(R.id.tex_notification_titile, Color.parseColor("#FFFFFF"));

        // The channel id here matches the channel created below for API 26 and later, which must
        // exist before updateNotification posts.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "iReaderTTS");
        this.notification = builder
            .setSmallIcon(R.drawable.ic_dlg)
            .setContentTitle(subTitle)
            .setContentText(title)
            .setContent(this.notificationViews) // 加入自定义界面
            .setOngoing(true).setAutoCancel(false)
            .setContentIntent(pendInt) // 点击通知栏
            .build();

        BookItem item = null;

        if (book != null) {
            item = book.getBookItem();
            // A cover address is built only for a book with a nonzero id.
            if (item != null && item.mBookID != 0) {
                covUrl = URL.appendUserParams("http://covers.example/cps/v1/getCoverPic?bookId=" + item.mBookID);
            }
        }

        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= 26){
            NotificationChannel channel = new NotificationChannel("iReaderTTS", "iReader", NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }

        // The cover arrives later through CoverImageListener, which sets the bitmap and posts the
        // notification again; the first post below shows no cover yet.
        VolleyLoader.getInstance().get(covUrl, book.getBookItem().mCoverPath, new CoverImageListener(this), width, height);
        updateNotification();
    }

    /**
     * 更新提示通知栏
     */
    public void updateNotification() {
        // Returns silently before showNotification has run and after stop has cleared the player.
        if (this.notificationManager == null || this.notificationViews == null || engine == null || player == null) {
            return;
        }
        String chapter, book;
        // A temporary chapter shows a placeholder string instead of a chapter name.
        chapter = engine.isTempChapterCur() ? APP.getString(R.string.chap_name_none) : engine.getChapterNameCur();
        book = this.book.getBookItem().mName;
        TTSStatus status = Build.VERSION.SDK_INT > 11 && player != null ? player.getStatus() : null;
        // Uses the same monitor as stop when it clears the player, so changing the views and
        // posting are serialized with that.
        synchronized (this) {
            try {
                LOG.I("updateTTSNotification", "ThreadName=" + Thread.currentThread().getName());
                this.notificationViews.setTextViewText(R.id.tex_notification_titile, book);
                this.notificationViews.setTextViewText(R.id.tex_notification_msg, chapter);
                // Playing shows the pause icon and paused shows the play icon; any other status
                // leaves the icon as it was.
                if (status != null && status == TTSStatus.Play) {
                    this.notificationViews.setImageViewResource(R.id.btn_notification_play, R.drawable.img_tts_notification_pause);
                } else if (status != null && status == TTSStatus.Pause) {
                    this.notificationViews.setImageViewResource(R.id.btn_notification_play, R.drawable.img_tts_notification_play);
                }
                // Posting the same notification object under the same id again refreshes what is
                // shown with the changed views.
                this.notificationManager.notify(NOTIFICATION_ID, this.notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册监听器
     */
    private void registerReceiver(Context context) {
        // Any earlier receiver is unregistered first, and failures there are ignored.
        unregisterReceiver();
        receiver = new MediaButtonReceiver2(this);
        IntentFilter intent = new IntentFilter();
        // ACTION_TIME_TICK is sent once a minute; the other actions cover network change, the
        // notification buttons and media button events.
        intent.addAction(Intent.ACTION_TIME_TICK);
        intent.addAction("com.torbedor.iReader.net.change");
        intent.addAction("com.torbedor.iReader.tts.play");
        intent.addAction("com.torbedor.iReader.tts.exit");
        intent.addAction("com.torbedor.iReader.mediabutton.unpluged");
        intent.addAction("com.torbedor.iReader.mediabutton.nextmedia");
        intent.addAction("com.torbedor.iReader.mediabutton.prevmedia");
        intent.addAction("com.torbedor.iReader.mediabutton.playmedia");
        context.registerReceiver(receiver, intent);
    }

    /**
     * 取消注册
     */
    public void unregisterReceiver() {
        try {
            // The field is cleared only when unregistering succeeds.
            context.unregisterReceiver(receiver);
            receiver = null;
        } catch (Exception ignored) {}
    }

    @Override
    public void onAudioFocusChange(int change) {
        switch (change) {
            case AudioManager.AUDIOFOCUS_GAIN: {
                // Resumes only a pause that this listener caused; a pause chosen by the user stays
                // paused after focus returns.
                if (hasStatus(TTSStatus.Pause) && pausedByFocus) {
                    pausedByFocus = false;
                    player.resume();
                }
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            // A loss that allows ducking is handled like a transient loss: playback pauses instead
            // of lowering volume.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {
                if (hasStatus(TTSStatus.Play)) {
                    pausedByFocus = true;
                    player.pause();
                }
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS: {
                if (player != null) {
                    // A permanent loss stops the player and also cancels the engine's TTS state.
                    stopPlayback(BID.TTSExitType.audioFoucs, true);
                }
                break;
            }
        }
    }

    /**
     * 取消通知栏
     */
    public void cancelNotification() {
        try {
            // Looks up the notification service itself, so it works even if showNotification never
            // ran; any exception is ignored.
            NotificationManager mngr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mngr != null) {
                mngr.cancel(NOTIFICATION_ID);
            }
        } catch (Exception e) {}
    }

    // ================================
    //  内部实现
    // ================================

    /**
     * 初始化播放器
     */
    boolean instantiatePlayer(PluginPlatform plugin, Class<?> clazz) {
        // A null class yields false with no player created.
        if (clazz == null) {
            return false;
        }
        try {
            // newInstance needs a public no-argument constructor; either reflective failure leaves
            // player as it was and returns false.
            player = (ITtsPlay) clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
        ((IPlug) player).setPlatform(plugin);
        player.setPlayProgressListener(new TtsProgressListener(this));
        player.init(new TtsPlayListener(this));
        return true;
    }

    /**
     * 关闭播放
     * @param reason 关闭原因
     */
    void stop(BID.TTSExitType reason) {
        // Does nothing without a player, so a second call has no effect.
        if (player != null) {
            TtsManager.active = false;
            player.stop();
            synchronized (this) {
                // Cleared under the same lock as updateNotification, which checks player before
                // using it.
                player = null;
            }
            // Resets the sleep countdown to -1 for the next session.
            this.sleepCountdown = -1;
            if (callback != null) {
                // onExit runs before onStop, which notifyStopped sends right after.
                callback.onExit();
            }
            notifyStopped();
            APP.showToast(R.string.tts_tip_exit);
            if (notificationManager != null) {
                notificationManager.cancel(NOTIFICATION_ID);
            }
            if (audioManager != null) {
                audioManager.unregisterMediaButtonEventReceiver(mediaButtonComponent);
                // Gives up audio focus so onAudioFocusChange receives no further changes for this
                // session.
                audioManager.abandonAudioFocus(this);
            }
            // notRecord skips the event; any other reason is recorded with its ordinal under
            // "set".
            if (reason != BID.TTSExitType.notRecord) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("set", String.valueOf(reason.ordinal()));
                BEvent.event("bkmu1306", params);
            }
        }
    }

    /**
     * 休眠倒计时更新
     */
    final void onSleepTick() {
        // Counts down only while playing; the value is decremented first and compared to 0, so a
        // countdown of 1 stops playback on this tick, while a negative value only moves further
        // from 0 and never stops it.
        if (hasStatus(TTSStatus.Play) && --sleepCountdown == 0) {
            // Returning here skips the countdown callback and the idle check for this tick.
            stopPlayback(BID.TTSExitType.timeout, true);
            return;
        }
        // The callback gets the current value even when nothing is playing and it did not change.
        if (callback != null) {
            callback.onCountdown(sleepCountdown);
        }
        // Two hours: 2 × 60 × 60 × 1000 = 7,200,000 ms since lastActiveTime, which
        // refreshActiveTime updates.
        long interval = IDLE_TIMEOUT_MS; // 设置2个小时
        if (hasStatus(TTSStatus.Play) && System.currentTimeMillis() - lastActiveTime > interval) {
            // Pausing here also stops the dialog from being shown again on later ticks until
            // playback resumes.
            player.pause();
            APP.showDialog_custom(
                    APP.getString(R.string.tts_dlg_restmind_title),
                    APP.getString(R.string.tts_dlg_restmind_message),
                    R.array.alert_btn_tip_exit_tts, new TtsDialogListener(this), false, null);
        }
    }

    /**
     * 获取string资源
     * @param id 资源id
     */
    final String getStringRes(int id) {
        return APP.getString(id);
    }

    /**
     * 回调停止
     */
    final void notifyStopped() {
        if (callback != null) {
            callback.onStop();
        }
    }

    /**
     * 回调开始
     */
    final void notifyStarted() {
        if (callback != null) {
            callback.onStart();
        }
    }

    /**
     * 下载TTS插件
     */
    final void downloadPlugin() {
        // The plugin's download file path is the only entry passed to the plugin activity, which
        // is started from the current activity.
        String[] infos = new String[1];
        infos[0] = FileDownloadConfig.getDownloadFilePath("plugin_tts");
        ActivityLauncher.startPluginMainActivity(APP.getCurrActivity(), infos);
    }
}
