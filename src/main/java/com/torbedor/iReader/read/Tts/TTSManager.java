/*
 * Runs background text-to-speech for an open book and keeps the audio focus, media buttons and an
 * ongoing notification in step with it. startTTSPlayer creates the player by class name. Its init
 * callback then picks a start path, after which the player pulls sentences from the layout core
 * through onNeedMoreContent, and onContentChange highlights each sentence and saves the reading
 * position now and then. A broadcast receiver registered in the constructor turns clock ticks,
 * notification buttons, media buttons, headphone unplugging and network changes into pause,
 * resume, skip or stop calls. A null mTTSPlayer means no session is active: nearly every method
 * checks it, and stop → stopTTSPlayer releases the notification, focus and media button
 * registration before nulling it.
 */
package com.torbedor.iReader.read.Tts;

import android.app.Activity;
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
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIPositionContent;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIMessageStrs;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.Plug.IPlug;
import com.torbedor.iReader.Plug.Tts.ErrorCode;
import com.torbedor.iReader.Plug.Tts.ITtsPlay;
import com.torbedor.iReader.Plug.Tts.ITtsPlayListener;
import com.torbedor.iReader.Plug.Tts.ITtsPlayProgressListener;
import com.torbedor.iReader.Plug.Tts.LoadDirction;
import com.torbedor.iReader.Plug.Tts.TTSContent;
import com.torbedor.iReader.Plug.Tts.TTSStatus;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.PlatformTTS;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.read.ui.MediaButtonReceiver;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickTTSPanelWindowEvent;

import com.torbedor.iReader.plugin.PluginPlatform;

import com.torbedor.iReader.Entrance.ActivityLauncher;

import com.torbedor.iReader.read.Book.BaseBook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import li.StatisticsTracker;

import util.BitmapUtil;

/**
 * TTS 播放器管理器
 * 1. 后台播放 tts
 * 2. 管理 MediaButton receiver, NotificationView, AudioFocus
 */
public class TTSManager implements AudioManager.OnAudioFocusChangeListener
{
    /**
     * The same id is passed to notify in updateTTSNotification and to cancel in stopTTSPlayer and
     * clearTTSNotification, so all three act on the one ongoing playback notification.
     */
    public static final int TTS_NOTIFICATION_ID = 7001001;
    /**
     * Two hours: 2 * 60 * 60 * 1000 = 7,200,000 ms. On each clock tick, notifyTTSPlayTimeTick
     * compares the time elapsed since mTTSStartTime against it and, once exceeded, pauses and
     * shows a rest reminder.
     */
    public static final int TTS_PLAY_MAX_TIME = 2 * 60 * 60 * 1000; // ms
    /**
     * Most sentences requested from the layout core in one fetch, used by onNeedMoreContent and by
     * forward jumps in onGoto.
     */
    public static final int TTS_CACHE_MAX_LEN = 100; // 句

    /**
     * Null whenever no session is active; public methods check it before delegating, and
     * stopTTSPlayer nulls it inside a lock on this.
     */
    public ITtsPlay mTTSPlayer;
    /**
     * Created lazily in startTTSPlayer and reused by later sessions, because stopTTSPlayer clears
     * only the player.
     */
    public PluginPlatform mTTSPlatForm;
    public NotificationManager mNotificationMgr;
    public Notification mNotificationTTS;
    /**
     * Created in showTTSNotification, then changed in place and re-posted by updateTTSNotification
     * and by the cover image callback.
     */
    public RemoteViews mNotificationView;
    public TTSListener mTTSListener;
    public BaseBook mBook;
    public LayoutCore mCore;
    public BroadcastReceiver mTTSReceiver;
    public AudioManager mAudioManager;
    public ComponentName mMediaButtonReciver;
    public Context mContext;

    public boolean mIsShowTTSMenu = true;
    /**
     * Set while a player setter runs and through setPlayByChange, so that onStatusChange does not
     * hide the TTS menu on a Play status caused by that change.
     */
    public boolean mIsPlayByChange = false; // 在切换前景 TTS 的语音或播放引擎的时候

    /**
     * Set only when a transient focus loss paused playback, so that regaining focus resumes only
     * what the focus loss paused and leaves a user's own pause alone.
     */
    public boolean mIsPauseByAudio = false; // tts 播放是否被 AudioFocus 暂停
    /**
     * Capability bit mask stored by onInitComplete; the setters test 1 for volume, 2 for voice, 4
     * for speed and 8 for mode, and a missing bit makes that setter a no-op.
     */
    public int mPlayerFlag; // tts 播放器参数
    public String[] mVoiceIdsL; // 本地
    public String[] mVoiceIdsO; // 在线
    public String[] mVoiceNamesL; // 本地
    public String[] mVoiceNamesO; // 在线

    /**
     * Incremented once per new sentence in onContentChange; every 20th increment triggers a saved
     * reading position.
     */
    public long mTTSSaveTimes; // 记录更新保存书签的次数
    /**
     * Reset when playback starts and when the user chooses to continue after the two-hour
     * reminder; the field initializer only covers the time before the first start.
     */
    public long mTTSStartTime = System.currentTimeMillis(); // unit ms
    /**
     * Minutes left before automatic stop, decremented on each clock tick during Play. Starting
     * from -1 it only goes further negative and never reaches 0, so -1 leaves the timer off.
     */
    public int mTTSRemainMinute = -1;
    /**
     * Timer length last set through setTTSExitTimeout; it is not decremented, and it is reset to 0
     * when the timer fires or playback stops.
     */
    public int mTTSTimeoutLevel = 0;

    /**
     * Static, so it is shared by every instance; startPlay sets it true and stopTTSPlayer sets it
     * false.
     */
    public static boolean mIsPlay;
    /**
     * Static book id for the current playback; stop resets it to 0 to mean nothing is playing.
     */
    public static int playingBookId; // 当前正在播放的 bookid

    /**
     * Only a non-null context gets the audio manager, the media button component and the broadcast
     * receiver. The core can be replaced later through setCore.
     */
    public TTSManager(Context context, LayoutCore core, BaseBook book)
    {
        mCore = core;
        mBook = book;

        mContext = context;
        if (context != null)
        {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            mMediaButtonReciver = new ComponentName(context.getPackageName(), MediaButtonReceiver.class.getName());
            initTTSBroadcastReceiver(context);
        }
    }

    /**
     * Acts only when there is a core and the context is an Activity. The mark update is posted to
     * the UI thread, and clearing first leaves a single marked range.
     */
    private void addTtsMark(final TTSPosition pos, final boolean highlight)
    {
        if (mCore != null && (mContext instanceof Activity))
        {
            ((Activity) mContext).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    mCore.clrTTSMark();
                    mCore.addTTSMark(pos.positionStart, pos.positionEnd, highlight);
                }
            });
        }
    }

    private String getString(int id)
    {
        return APP.getString(id);
    }

    private void hideTTSMenu()
    {
        if (mTTSListener != null)
        {
            mTTSListener.onHideTTSMenu();
        }
    }

    /**
     * Unregisters any previous receiver first so that repeated calls do not stack receivers. The
     * action strings handled here must match both the filter below and the PendingIntents built in
     * showTTSNotification.
     */
    private void initTTSBroadcastReceiver(Context context)
    {
        uninitTTSBroadcastReceiver();
        mTTSReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String action = intent.getAction();
                // Every branch requires a live player, so broadcasts arriving while no session is
                // active are ignored; the time tick drives the sleep timer and the rest reminder.
                if (mTTSPlayer != null && Intent.ACTION_TIME_TICK.equals(action)) // 时钟广播，每分钟发送一次
                {
                    notifyTTSPlayTimeTick();
                } else if (mTTSPlayer != null && ("com.torbedor.iReader.tts.play".equals(action) || "com.torbedor.iReader.mediabutton.playmedia".equals(action))) // 播放/暂停通知广播
                {
                    // Toggles playback: Play becomes pause and Pause becomes resume. Any other
                    // status, such as one reached before playback starts, is left unchanged.
                    TTSStatus status = mTTSPlayer.getStatus();
                    if (status == TTSStatus.Play)
                    {
                        mTTSPlayer.pause();
                    } else if (status == TTSStatus.Pause)
                    {
                        mTTSPlayer.resume();
                    }
                } else if (mTTSPlayer != null && "com.torbedor.iReader.tts.exit".equals(action)) // 关闭通知广播
                {
                    // Closing from the notification passes stopCore true, so the core also leaves
                    // TTS mode and its marks.
                    stop(BID.TTSExitType.statusbar, true);
                } else if (mTTSPlayer != null && "com.torbedor.iReader.mediabutton.unpluged".equals(action))
                {
                    // Unplugging headphones only pauses a playing session and never resumes one,
                    // so audio does not switch to the speaker.
                    if (mTTSPlayer.getStatus() == TTSStatus.Play)
                        mTTSPlayer.pause();
                } else if (mTTSPlayer != null && "com.torbedor.iReader.mediabutton.nextmedia".equals(action))
                {
                    mTTSPlayer.nextSentence();
                } else if (mTTSPlayer != null && "com.torbedor.iReader.mediabutton.prevmedia".equals(action))
                {
                    mTTSPlayer.preSentence();
                } else if (mTTSPlayer != null && "com.torbedor.iReader.net.change".equals(action)) // 网络状态变更广播
                {
                    Config_Read readConfig = ConfigMgr.getInstance().getReadConfig();
                    // -2没用的值
                    intent.getIntExtra("lastType", -2);
                    int newNetType = intent.getIntExtra("newType", -2);
                    // Only online mode (1) reacts. A new type of -1 (no network) stops without
                    // recording an exit reason; any other type except 3 is only logged and
                    // playback continues.
                    if (readConfig.mTTSMode == 1) // 在线处理
                    {
                        if (newNetType == -1) // 非网络状态下，停止朗读
                        {
                            LOG.E("LOG", "NETTYPE TO INVALID");
                            stop(BID.TTSExitType.notRecord, true);
                        } else if (newNetType != 3) // 在线朗读，wifi 2g/3g 切换
                        {
                            LOG.E("LOG", "NETTYPE WIFI TO 2G/3G");
                        }
                    }
                }
            }
        };
        // Each action added here has a matching branch in onReceive above; an action missing from
        // the filter would never reach the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK); // tts 倒计时通知
        filter.addAction("com.torbedor.iReader.net.change"); // 网络监听通知
        filter.addAction("com.torbedor.iReader.tts.play"); // 播放 or 暂停通知
        filter.addAction("com.torbedor.iReader.tts.exit"); // 下拉通知条关闭
        filter.addAction("com.torbedor.iReader.mediabutton.unpluged"); // 耳机插拔响应
        filter.addAction("com.torbedor.iReader.mediabutton.nextmedia"); // media button next
        filter.addAction("com.torbedor.iReader.mediabutton.prevmedia"); // media button prev
        filter.addAction("com.torbedor.iReader.mediabutton.playmedia"); // media button play pause
        context.registerReceiver(mTTSReceiver, filter);
    }

    /**
     * Returns false only when the player class cannot be instantiated. Otherwise it attaches the
     * platform, a progress listener and an init listener and returns true. Playback does not start
     * here: it begins asynchronously in onInitComplete, and the ttsClass argument is not read.
     */
    private boolean initTTSPlugin(PluginPlatform pTTSPlatForm, Class<?> ttsClass)
    {
        LOG.I("tts_oversea", "初始化 tts player");
        // 通过反射创建 tts 播放器
        try
        {
            // The player class is resolved by name. Any reflection failure returns before any
            // listener is wired, and mTTSPlayer keeps its previous value.
            mTTSPlayer = (ITtsPlay) Class.forName("com.torbedor.iReader.read.Tts.TTSPlayerBaidu").newInstance();
        } catch (Exception ex)
        {
            return false;
        }
        ((IPlug) mTTSPlayer).setPlatform(pTTSPlatForm);
        // Moves the mark onto the next page once spoken progress enters the page-crossing interval
        // that onContentChange stored on the sentence position.
        mTTSPlayer.setPlayProgressListener(new ITtsPlayProgressListener()
        {
            @Override
            public void onSpeakProgress(TTSContent content, float progress)
            {
                if (content == null)
                {
                    return;
                }

                TTSPosition pos = (TTSPosition) content.mPos;
                if (pos == null || !pos.acrossPage)
                {
                    return;
                }

                LOG.E("tts_oversea", "SpeakProgress:" + progress + "," + pos.acrossProgressS + "," + pos.acrossProgressE);
                // Worked example: a 20-character sentence with tailIndex 9 stores 0.5 and 0.55, so
                // a progress value from 0.5 up to, but not including, 0.55 re-adds the mark with
                // highlight false.
                if (progress >= pos.acrossProgressS && progress < pos.acrossProgressE)
                {
                    LOG.E("tts_oversea", "goto--------");
                    addTtsMark(pos, false);
                }
            }
        });
        // The player calls back here for initialization, status, errors and content requests.
        // Several callbacks cast mContext to Activity, so the context must be one.
        mTTSPlayer.init(new ITtsPlayListener()
        {
            public boolean mIsRemindChecked = false;

            /** 网络切换提示，改本地读 */
            private void changeLocalPlay(Config_Read cfg)
            {
                if (mTTSListener != null)
                    mTTSListener.onChangeTTSMode(0);

                // The core enters TTS mode before the player is configured and started, in the
                // same order as startPlay.
                mCore.startTTS();
                setTTSMode(0);
                setTTSSpeed(cfg.mTTSSpeed);
                setTTSVoice(cfg.mTTSVoiceL);
                // Volume is always requested at 100; like the other settings it is applied only
                // when the matching capability bit was reported in onInitComplete.
                setTTSVolume(100);
                mTTSPlayer.play();

                HashMap<String, String> s = new HashMap<String, String>();
                s.put("tg", String.valueOf(0));
                s.put("bid", String.valueOf(mBook.getBookItem().mBookID));
                s.put("set", String.valueOf(0));
                BEvent.event("bkmu13", s);

                HashMap<String, String> s2 = new HashMap<String, String>();
                HashMap<String, String> s3 = new HashMap<String, String>();
                s2.put("set", String.valueOf(1));
                s3.put("tg", cfg.mTTSVoiceL);
                BEvent.event("bkmu130201", s2);
                BEvent.event("bkmu13020101", s3);

                mTTSStartTime = System.currentTimeMillis();
                // Registering the media button receiver and requesting focus on every start pairs
                // with the unregister and abandon calls in stopTTSPlayer.
                mAudioManager.registerMediaButtonEventReceiver(mMediaButtonReciver);
                mAudioManager.requestAudioFocus(TTSManager.this,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);

                // 显示通知栏播放器
                showTTSNotification();
            }

            /** 非 wifi 环境下开始播放 */
            private void showStartNetTip(final Config_Read cfg, final int netType)
            {
                // Delegates straight to startPlay; no tip dialog is shown on a non-wifi network.
                startPlay(cfg, netType);
            }

            private void startPlay(Config_Read cfg, int netType)
            {
                LOG.I("tts_oversea", "开始语音播报");
                // Mode 0 uses the local voice id and any other mode uses the online one.
                String voiceId = cfg.mTTSMode == 0 ? cfg.mTTSVoiceL : cfg.mTTSVoiceO;
                mCore.startTTS();
                setTTSMode(cfg.mTTSMode);
                setTTSSpeed(cfg.mTTSSpeed);
                setTTSVoice(voiceId);
                setTTSVolume(100);
                if (mTTSPlayer != null)
                    mTTSPlayer.play();

                HashMap<String, String> s = new HashMap<String, String>();
                s.put("tg", String.valueOf(cfg.mTTSMode));
                // Example: netType 3 records "set" as 1; any other network type, such as a mobile
                // one, records 2.
                s.put("set", String.valueOf(netType == 3 ? 1 : 2)); // netType 3 为 wifi
                s.put("pos", String.valueOf(1));
                s.put("bid", String.valueOf(mBook.getBookItem().mBookID));
                BEvent.event("bkmu13", s);

                mTTSStartTime = System.currentTimeMillis();
                mAudioManager.registerMediaButtonEventReceiver(mMediaButtonReciver);
                mAudioManager.requestAudioFocus(TTSManager.this,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);

                // 显示通知栏播放器
                showTTSNotification();

                mIsPlay = true;
            }

            @Override
            public void onContentChange(TTSContent content)
            {
                if (content == null || mCore == null)
                {
                    return;
                }

                TTSPosition pos = (TTSPosition) content.mPos;
                // 句子跨页时，记录跨页处的进度区间
                int tailIndex = mCore.getPageTailCharIndexInPosition(pos.positionStart, pos.positionEnd);
                String contentStr = content.mContent;
                int contentLen = contentStr == null ? 0 : contentStr.length();
                if (tailIndex >= 0 && contentLen > 0)
                {
                    // acrossPage is only ever set true here, and it lives on the position object
                    // that the progress listener later reads.
                    pos.acrossPage = true;
                    // The interval covers one character's share of the progress just past the
                    // tail. With tailIndex 9 and 20 characters, S = (1+9)/20 = 0.5 and E =
                    // (2+9)/20 = 0.55.
                    pos.acrossProgressS = (1.0f + tailIndex) / contentLen;
                    pos.acrossProgressE = (2.f + tailIndex) / contentLen;
                    LOG.E("LOG", "Content:" + content.mContent);
                    LOG.E("LOG", "PageTail:" + pos.acrossProgressS + "," + pos.acrossProgressE);
                }

                addTtsMark(pos, true);
                mTTSSaveTimes++;
                // Saves on the 20th, 40th, … sentence. The cast requires the context to be an
                // Activity_BookBrowser_TXT.
                if (mTTSSaveTimes % 20 == 0 && mBook != null) // 20 句记录一次位置
                {
                    ((Activity) mContext).runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            ((Activity_BookBrowser_TXT) mContext).saveReadPosition();
                        }
                    });
                }
            }

            @Override
            public void onContentComplete(TTSContent content)
            {

            }

            @Override
            public void onError(ErrorCode eStatus)
            {
                // Every error code shows a toast with its name, but only SDK_TOKEN_ERROR ends the
                // session.
                APP.showToast("error:" + eStatus.name());
                switch (eStatus)
                {
                    case SDK_TOKEN_ERROR:
                        stopTTSPlayer(BID.TTSExitType.error);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onInitComplete(boolean isSuccess, final int playerFlag, String[] localVoiceIds, String[] localVoiceNames,
                                       String[] onlineVoiceIds, String[] onlineVoiceNames)
            {
                // On success it stores the capability flags and voice lists, then chooses a start
                // path on the UI thread. On failure it tears the player down without recording an
                // exit reason.
                if (isSuccess)
                {
                    mPlayerFlag = playerFlag;
                    mVoiceIdsL = localVoiceIds;
                    mVoiceIdsO = onlineVoiceIds;
                    mVoiceNamesL = localVoiceNames;
                    mVoiceNamesO = onlineVoiceNames;

                    ((Activity) mContext).runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            LOG.I("tts_oversea", "tts 初始化完成");
                            // The player may have been stopped and nulled between initialization
                            // and this UI-thread run, so the run aborts with the failure toast.
                            if (mTTSPlayer == null)
                            {
                                LOG.I("tts_oversea", "tts 加载失败");
                                APP.showToast(R.string.tts_tip_init_tts_fail);
                                APP.hideProgressDialog();
                                return;
                            }

                            if (mTTSListener != null)
                                mTTSListener.onEnterTTS();

                            // 增加 tts 使用 Feature 任务
                            TaskMgr.getInstance().addFeatureTask(10);

                            final Config_Read cfg = ConfigMgr.getInstance().getReadConfig();
                            final int netType = Device.getNetworkType();

                            LOG.I("tts_oversea", "tts 初始化完成，ttsMode=" + cfg.mTTSMode);
                            // Three cases: online mode with no network (-1) asks the user in a
                            // dialog; online mode on any network other than 3 starts immediately;
                            // local mode, or wifi, starts normally.
                            if (cfg.mTTSMode == 1 && netType == -1) // 没网
                            {
                                LOG.I("tts_oversea", "tts 初始化完成，网络不可用，提示弹窗");
                                APP.showDialog_custom(getString(R.string.tts_dlg_restmind_title), getString(R.string.tts_tip_cannot_switch_online), R.array.alert_btn_tip_netinvalid_tts, new ListenerDialogEvent()
                                {
                                    @Override
                                    public void onEvent(int which, Object paramObj1, Object paramObj2, int paramInt)
                                    {
                                        // which == 2 stops the session. Otherwise the boolean in
                                        // paramObj1 chooses: true stops, false falls back to local
                                        // playback.
                                        if (which == 2)
                                        {
                                            stopTTSPlayer(BID.TTSExitType.dlg);
                                            return;
                                        }

                                        boolean checked = (Boolean) paramObj1;
                                        if (checked)
                                        {
                                            stopTTSPlayer(BID.TTSExitType.dlg);
                                        } else
                                        {
                                            changeLocalPlay(cfg);
                                        }
                                    }
                                }, true, null);
                            } else if (cfg.mTTSMode == 1 && netType != 3) // 非wifi环境
                            {
                                LOG.I("tts_oversea", "tts 初始化完成，非 wifi 环境，使用在线朗读");
                                showStartNetTip(cfg, netType);
                            } else
                            {
                                LOG.I("tts_oversea", "tts 初始化完成，开始朗读");
                                startPlay(cfg, netType);
                            }
                        }
                    });
                } else
                {
                    // Initialization failed: the player is released without recording an exit
                    // reason, followed by a failure toast after stopTTSPlayer's own exit toast.
                    stopTTSPlayer(BID.TTSExitType.notRecord);
                    APP.showToast(R.string.tts_tip_init_tts_fail);
                }
                APP.hideProgressDialog();
            }

            @Override
            public void onNeedMoreContent(final LoadDirction direction, final TTSContent content)
            {
                ((Activity) mContext).runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (mCore == null || mTTSPlayer == null)
                        {
                            return;
                        }

                        // With no reference sentence, reading starts from the core's current
                        // position in direction next_here. Otherwise pre starts from the
                        // sentence's start, and any other direction continues from its end.
                        LoadDirction dir = content == null ? LoadDirction.next_here : direction;
                        String pos = content == null ? mCore.getPosition()
                                : (dir == LoadDirction.pre ? ((TTSPosition) content.mPos).positionStart : ((TTSPosition) content.mPos).positionEnd);
                        int languageMode = mCore.getLanguageMode();
                        // Text is converted with convertStrFanJian(…, 2) only when the core's
                        // language mode is 1 and the book is editable.
                        boolean isNeedTransfer = languageMode == 1 && mBook != null && mBook.canEdit(); // 需要繁简转换
                        JNIPositionContent[] tmpContent = mCore.getTTSContent(pos, dir.ordinal(), TTS_CACHE_MAX_LEN);
                        // A null or empty fetch, for example past the last sentence, cancels the
                        // player so that it stops waiting for content.
                        if (tmpContent == null || tmpContent.length <= 0)
                        {
                            mTTSPlayer.cancel(true);
                            return;
                        }
                        List<TTSContent> list = new ArrayList<TTSContent>();
                        for (int i = 0; i < tmpContent.length; i++)
                        {
                            // Null or empty entries are skipped, so the list can be shorter than
                            // the array; if every entry is empty the player is cancelled just as
                            // for an empty fetch.
                            if (tmpContent[i] == null || TextUtils.isEmpty(tmpContent[i].content))
                            {
                                continue;
                            }
                            LOG.E("MD_DEBUG", "Position:[" + tmpContent[i].posStart + "," + tmpContent[i].posEnd + "]");
                            TTSPosition ttsPos = new TTSPosition(tmpContent[i].posStart, tmpContent[i].posEnd);
                            String text = tmpContent[i].content;
                            if (isNeedTransfer)
                            {
                                text = core.convertStrFanJian(tmpContent[i].content, 2);
                            }
                            list.add(new TTSContent(ttsPos, text));
                        }
                        if (!list.isEmpty())
                        {
                            mTTSPlayer.pushContent(list);
                        } else
                        {
                            mTTSPlayer.cancel(true);
                        }
                    }
                });

            }

            @Override
            public void onStatusChange(TTSStatus status)
            {
                if (status == TTSStatus.Pause && mIsShowTTSMenu)
                    showTTSMenu();
                else if (status == TTSStatus.Play && !mIsPlayByChange)
                    hideTTSMenu();

                // 更新通知栏
                if (mNotificationView != null)
                    updateTTSNotification();
            }

        });

        return true;
    }

    // 每分钟时钟广播时调用
    private void notifyTTSPlayTimeTick()
    {
        // 播放中，并且已经超过设置的听书时间，则停止tts播放
        if (isTTSStatus(TTSStatus.Play) && --mTTSRemainMinute == 0)
        {
            mTTSTimeoutLevel = 0;
            stop(BID.TTSExitType.timeout, true);
            return;
        }

        // 更新UI界面上显示的剩余时间
        if (mTTSListener != null)
            mTTSListener.onTTSTimeRemain(mTTSRemainMinute);

        // 播放时间超过2小时，则弹出确认对话框
        if (isTTSStatus(TTSStatus.Play) && System.currentTimeMillis() - mTTSStartTime > TTS_PLAY_MAX_TIME)
        {
            mTTSPlayer.pause();
            APP.showDialog_custom(getString(R.string.tts_dlg_restmind_title), getString(R.string.tts_dlg_restmind_message), R.array.alert_btn_tip_exit_tts, new ListenerDialogEvent()
            {
                @Override
                public void onEvent(int which, Object paramObj1, Object paramObj2, int paramInt)
                {
                    // which == 2 leaves playback paused. Otherwise false resets the two-hour
                    // window and resumes, and true stops the session.
                    if (which == 2)
                        return;

                    boolean checked = (Boolean) paramObj1;
                    if (!checked && mTTSPlayer != null)
                    {
                        mTTSStartTime = System.currentTimeMillis();
                        mTTSPlayer.resume();
                    } else
                    {
                        stop(BID.TTSExitType.dlg, true);
                    }
                }

            }, false, null);
        }
    }

    private void showTTSMenu()
    {
        if (mTTSListener != null)
            mTTSListener.onShowTTSMenu();
    }

    /**
     * Builds and posts the ongoing notification whose play and exit buttons broadcast the actions
     * handled by the receiver. mCore and mBook must be non-null here, since they are dereferenced
     * before any check.
     */
    private void showTTSNotification()
    {
        int width = Util.dipToPixel2(mContext, 48);
        int height = Util.dipToPixel2(mContext, 48);
        final String msg = mCore.getChapterNameCur();
        final String bookTitle = mBook.getBookItem().mName;

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(mContext, Activity_BookBrowser_TXT.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // FLAG_IMMUTABLE is combined because recent Android versions require every PendingIntent
        // to declare its mutability.
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // notification view
        mNotificationView = new RemoteViews(mContext.getPackageName(), R.layout.tts_notification_bar);
        // Both broadcasts use request code 0, but their different actions keep them distinct
        // PendingIntents, so FLAG_UPDATE_CURRENT does not merge them.
        mNotificationView.setOnClickPendingIntent(R.id.btn_notification_play, PendingIntent.getBroadcast(mContext, 0, new Intent("com.torbedor.iReader.tts.play"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        mNotificationView.setOnClickPendingIntent(R.id.btn_notification_exit, PendingIntent.getBroadcast(mContext, 0, new Intent("com.torbedor.iReader.tts.exit"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        mNotificationView.setTextColor(R.id.tex_notification_titile, Color.parseColor("#FFFFFF"));

        // build notification
        mNotificationTTS = new NotificationCompat.Builder(mContext, "iReaderTTS").setSmallIcon(R.drawable.ic_dlg).setContentTitle(bookTitle).setContentText(msg).setContent(mNotificationView).setOngoing(true).setAutoCancel(false).setContentIntent(contentIntent).build();

        // 封面图片地址
        String uri = "";
        BookItem item;
        // The cover address is built only for a non-zero book id; otherwise the empty uri is
        // passed, and the loader still gets the local cover path.
        if (mBook != null && (item = mBook.getBookItem()) != null && item.mBookID != 0)
        {
            uri = URL.appendUserParams("https://api.bookshelf.example/store/book/cover_pic?book_id=" + item.mBookID);
        }

        mNotificationMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; creating an existing channel id again does not
        // create a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // 创建通知渠道
            CharSequence name = "iReader";
            NotificationChannel channel = new NotificationChannel("iReaderTTS", name, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            mNotificationMgr.createNotificationChannel(channel);
        }
        ImageListener listener = new ImageListener()
        {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate)
            {
                // The image can arrive after playback stopped. The view check guards here, and
                // updateTTSNotification also returns once the player is null.
                if (!BitmapUtil.isInvalid(response.bitmap) && mNotificationView != null)
                {
                    mNotificationView.setImageViewBitmap(R.id.img_notification_cover, response.bitmap);
                    updateTTSNotification();
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error)
            {
            }
        };
        // The cover loads asynchronously, so the notification is posted first with the default
        // icon and updated when the bitmap arrives.
        VolleyLoader.getInstance().get(uri, mBook.getBookItem().mCoverPath, listener, width, height);

        // default vaule
        updateTTSNotification();
    }

    /**
     * Opens the plugin's main activity, identified by the download file path of "plugin_tts", from
     * the current activity.
     */
    private void startPluginTts()
    {
        String pluginKey = FileDownloadConfig.getDownloadFilePath("plugin_tts");
        ActivityLauncher.startPluginMainActivity(APP.getCurrActivity(), new String[]{pluginKey});
    }

    /**
     * All teardown happens only when a player exists, so a second call is a no-op. ttsExit is used
     * only for the exit analytics event.
     */
    private void stopTTSPlayer(BID.TTSExitType ttsExit)
    {
        if (mTTSPlayer != null)
        {
            mIsPlay = false;
            mTTSPlayer.stop();
            // The player is nulled while holding the same lock on this that updateTTSNotification
            // uses for its view update.
            synchronized (this)
            {
                mTTSPlayer = null;
            }
            mTTSRemainMinute = -1; // reset
            mTTSTimeoutLevel = 0;

            if (mTTSListener != null)
                mTTSListener.onExitTTS();

            hideTTSMenu();

            APP.showToast(R.string.tts_tip_exit);
            if (mNotificationMgr != null)
                mNotificationMgr.cancel(TTS_NOTIFICATION_ID);

            if (mAudioManager != null)
            {
                mAudioManager.unregisterMediaButtonEventReceiver(mMediaButtonReciver);
                mAudioManager.abandonAudioFocus(this);
            }

            // 记录 tts 退出点
            if (ttsExit != BID.TTSExitType.notRecord)
            {
                HashMap<String, String> s = new HashMap<String, String>();
                s.put("set", String.valueOf(ttsExit.ordinal()));
                BEvent.event("bkmu1306", s);
            }

            StatisticsTracker.track(new ClickTTSPanelWindowEvent("停止", "close", "stop"));
        }
    }

    /**
     * Only a confirming choice launches the plugin activity; dismissing or declining leaves TTS
     * unstarted.
     */
    public void alertTTSForceUpdate()
    {
        APP.showDialog_custom(getString(R.string.tts_dlg_restmind_title), getString(R.string.tts_dlg_force_update_message), R.array.alert_btn_tip_update_tts, new ListenerDialogEvent()
        {
            @Override
            public void onEvent(int which, Object paramObj1, Object paramObj2, int paramInt)
            {
                if (which == 2)
                    return;

                boolean checked = (Boolean) paramObj1;
                if (checked) // 立即更新
                {
                    startPluginTts();
                }
            }
        }, true, null);
    }

    /**
     * Confirming logs events and launches the plugin download; declining only logs a cancel event.
     */
    public void alertTTSInstall()
    {
        APP.showDialog_custom(getString(R.string.tts_dlg_restmind_title), getString(R.string.tts_dlg_notinstall_message), R.array.alert_btn_tip_install_tts, new ListenerDialogEvent()
        {
            @Override
            public void onEvent(int which, Object paramObj1, Object paramObj2, int paramInt)
            {
                if (which == 2)
                    return;

                boolean checked = (Boolean) paramObj1;
                if (checked) // 下载插件
                {
                    HashMap<String, String> s = new HashMap<String, String>();
                    s.put("pos", String.valueOf(1));
                    s.put("bid", String.valueOf(mBook.getBookItem().mBookID));
                    BEvent.event("bkmu1301", s);

                    startPluginTts();

                    BEvent.gaEvent("Activity_BookBrowser_TXT", "button_press", "TTSread_click_download", null);
                } else // 取消，直接返回
                {
                    BEvent.gaEvent("Activity_BookBrowser_TXT", "button_press", "TTSread_click_cancel", null);
                }
            }
        }, true, null);
    }

    /**
     * Confirming launches the plugin update; declining starts playback with the installed player
     * through startTTSPlayer.
     */
    public void alertTTSUpdate()
    {
        APP.showDialog_custom(getString(R.string.tts_dlg_restmind_title), getString(R.string.tts_dlg_has_update_message), R.array.alert_btn_tip_update_tts, new ListenerDialogEvent()
        {
            @Override
            public void onEvent(int which, Object paramObj1, Object paramObj2, int paramInt)
            {
                if (which == 2)
                    return;

                boolean checked = (Boolean) paramObj1;
                if (checked) // 立即更新
                {
                    HashMap<String, String> s = new HashMap<String, String>();
                    s.put("pos", String.valueOf(1));
                    s.put("bid", String.valueOf(mBook.getBookItem().mBookID));
                    BEvent.event("bkmu1301", s);

                    startPluginTts();
                } else // 不更新，直接进入 tts 播放
                {
                    startTTSPlayer();
                }
            }
        }, true, null);
    }

    public void cancel(boolean isCancel)
    {
        if (mTTSPlayer != null)
            mTTSPlayer.cancel(isCancel);
    }

    /**
     * Uses a fresh NotificationManager, so it also works when showTTSNotification never ran. Any
     * exception, such as one from a null context, is ignored.
     */
    public void clearTTSNotification()
    {
        try
        {
            NotificationManager mgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mgr != null)
                mgr.cancel(TTS_NOTIFICATION_ID);
        } catch (Exception ex)
        {
        }
    }

    public String[] getLocalVoiceIds()
    {
        return mVoiceIdsL;
    }

    public String[] getLocalVoiceNames()
    {
        return mVoiceNamesL;
    }

    public String[] getOnlineVoiceIds()
    {
        return mVoiceIdsO;
    }

    public String[] getOnlineVoiceNames()
    {
        return mVoiceNamesO;
    }

    public TTSStatus getTTSStatus()
    {
        // Null means there is no session, which differs from any real player status.
        return mTTSPlayer == null ? null : mTTSPlayer.getStatus();
    }

    public int getTTSTimeout()
    {
        return mTTSRemainMinute;
    }

    public int getTTSTimeoutLevel()
    {
        return mTTSTimeoutLevel;
    }

    public boolean isTTSStatus(TTSStatus status)
    {
        // Returns false without a player, so callers can test a status without checking for null.
        return mTTSPlayer == null ? false : status == mTTSPlayer.getStatus();
    }

    public boolean isTTSVaild()
    {
        return mTTSPlayer != null;
    }

    public void nextSentence()
    {
        if (mTTSPlayer != null)
            mTTSPlayer.nextSentence();
    }

    /**
     * A permanent loss stops the session. Transient loss and ducking both pause and set
     * mIsPauseByAudio. Gaining focus resumes only a pause that a focus loss caused.
     */
    @Override
    public void onAudioFocusChange(int focusChange)
    {
        switch (focusChange)
        {
            case AudioManager.AUDIOFOCUS_NONE:
                break;

            case AudioManager.AUDIOFOCUS_GAIN:
                if (isTTSStatus(TTSStatus.Pause) && mIsPauseByAudio)
                {
                    mIsPauseByAudio = false;
                    mTTSPlayer.resume();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                if (mTTSPlayer != null)
                    stop(BID.TTSExitType.audioFoucs, true);
                break;

            // 通常需要暂停的音乐类
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (isTTSStatus(TTSStatus.Play))
                {
                    mIsPauseByAudio = true;
                    mTTSPlayer.pause();
                }
                break;

            // 通常需要降低音量的音频
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (isTTSStatus(TTSStatus.Play))
                {
                    mIsPauseByAudio = true;
                    mTTSPlayer.pause();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Jumps reading to data.str1. Queued speech is cancelled first, then a fresh batch is fetched,
     * pushed and played.
     */
    public void onGoto(JNIMessageStrs data, int type, int ttsMode)
    {
        if (mTTSPlayer == null || mCore == null)
        {
            return;
        }

        // ttsMode -1 skips the analytics event; any other value records it.
        if (ttsMode != -1)
        {
            BEvent.event("bkmu1303");
        }

        mTTSPlayer.cancel(true);
        // A pre jump fetches only 1 sentence and any other type fetches up to 100. The player is
        // already cancelled here, so a null or all-empty result leaves it silent.
        JNIPositionContent[] tmpContent = mCore.getTTSContent(data.str1, type, type == LoadDirction.pre.ordinal() ? 1 : TTS_CACHE_MAX_LEN);
        if (tmpContent == null)
            return;
        int languageMode = mCore.getLanguageMode();
        boolean isNeedTransfer = languageMode == 1 && mBook != null && mBook.canEdit();
        List<TTSContent> list = new ArrayList<TTSContent>();
        for (int i = 0; i < tmpContent.length; i++)
        {
            if (tmpContent[i] == null || TextUtils.isEmpty(tmpContent[i].content))
            {
                continue;
            }
            TTSPosition pos = new TTSPosition(tmpContent[i].posStart, tmpContent[i].posEnd);
            String contentText = tmpContent[i].content;
            if (isNeedTransfer){
                contentText = core.convertStrFanJian(tmpContent[i].content, 2);
            }
            LOG.I("tts_oversea", "跳转：contentText=" + contentText);
            list.add(new TTSContent(pos, contentText));
        }
        if (list.isEmpty()){
            return;
        }
        mTTSPlayer.pushContent(list);
        mTTSPlayer.play();
        LOG.I("tts_oversea", "pushContent and play");
    }

    public void pause()
    {
        if (mTTSPlayer != null)
            mTTSPlayer.pause();
    }

    public void play()
    {
        if (mTTSPlayer != null)
            mTTSPlayer.play();
    }

    public void prevSentence()
    {
        if (mTTSPlayer != null)
            mTTSPlayer.preSentence();
    }

    public void resetTTSTime()
    {
        // Restarts the two-hour rest window only when a session exists.
        if (mTTSPlayer != null)
            mTTSStartTime = System.currentTimeMillis();
    }

    public void resume()
    {
        if (mTTSPlayer != null)
            mTTSPlayer.resume();
    }

    public void setCore(LayoutCore core)
    {
        mCore = core;
    }

    public void setPlayByChange(boolean playByChange)
    {
        // Ignored when no session exists, so it must be called after startTTSPlayer has created a
        // player.
        if (mTTSPlayer != null)
            mIsPlayByChange = playByChange;
    }

    public void setShowTTSMenu(boolean show)
    {
        // Ignored without a player. The flag controls whether a pause shows the TTS menu in
        // onStatusChange.
        if (mTTSPlayer != null)
            mIsShowTTSMenu = show;
    }

    public void setTTSExitTimeout(int minute)
    {
        // Example: 30 sets both fields to 30. Clock ticks then decrement only mTTSRemainMinute,
        // and the timer fires when it reaches 0.
        mTTSRemainMinute = minute;
        mTTSTimeoutLevel = minute;
    }

    public void setTTSListener(TTSListener listener)
    {
        mTTSListener = listener;
    }

    /**
     * Applied only when capability bit 8 is set; mode 0 passes false and any other mode passes
     * true.
     */
    public void setTTSMode(int mode)
    {
        if (mTTSPlayer == null)
            return;

        // 播放器支持设置模式
        if ((mPlayerFlag & 8) == 8)
        {
            mIsPlayByChange = true;
            mTTSPlayer.setTTSMode(mode == 0 ? false : true);
            mIsPlayByChange = false;
        }
    }

    public void setTTSSpeed(int speed)
    {
        if (mTTSPlayer == null)
            return;

        // 播放器支持设置语速
        if ((mPlayerFlag & 4) == 4)
        {
            mIsPlayByChange = true;
            mTTSPlayer.setSpeed(speed);
            mIsPlayByChange = false;
        }
    }

    public void setTTSVoice(String voicer)
    {
        if (mTTSPlayer == null)
            return;

        // 播放器支持设置发音人
        if ((mPlayerFlag & 2) == 2)
        {
            mIsPlayByChange = true;
            mTTSPlayer.setVoice(voicer);
            mIsPlayByChange = false;
        }
    }

    public void setTTSVolume(int volume)
    {
        if (mTTSPlayer == null)
            return;

        // 播放器支持设置音量
        if ((mPlayerFlag & 1) == 1)
        {
            mIsPlayByChange = true;
            mTTSPlayer.setVolume(volume);
            mIsPlayByChange = false;
        }
    }

    /**
     * Does nothing while a player exists. Otherwise it creates the platform once and initializes a
     * new player; playback begins later in onInitComplete.
     */
    public void startTTSPlayer()
    {
        if (mTTSPlayer == null)
        {
            if (mTTSPlatForm == null)
            {
                mTTSPlatForm = new PlatformTTS("plugin_tts");
            }
            initTTSPlugin(mTTSPlatForm, null);
        }
    }

    /**
     * @param ttsExit 退出原因
     */
    public void stop(BID.TTSExitType ttsExit, boolean stopCore)
    {
        // The player is torn down with notRecord, so ttsExit is not forwarded and no exit event is
        // recorded here.
        if (mTTSPlayer != null)
        {
            stopTTSPlayer(BID.TTSExitType.notRecord);
        }

        // stopCore false keeps the core in TTS mode; true also clears its TTS state through
        // stopTTS.
        if (mCore != null && stopCore)
            mCore.stopTTS();

        // Reset even when no session was active.
        playingBookId = 0; // 当前没有播放书
    }

    public void uninitTTSBroadcastReceiver()
    {
        // Exceptions are ignored, for example when no receiver was registered. mTTSReceiver is
        // cleared only if unregistering succeeds.
        try
        {
            mContext.unregisterReceiver(mTTSReceiver);
            mTTSReceiver = null;
        } catch (Exception ex)
        {
        }
    }

    /** 更新通知栏 playing or pause 状态 */
    public void updateTTSNotification()
    {
        // Needs the notification, its view, the core and a live player; without any of them
        // nothing is posted.
        if (mNotificationMgr == null || mNotificationView == null || mCore == null || mTTSPlayer == null)
            return;

        // get title and msg
        String title, msg;

        // A temporary chapter shows a placeholder name. The book name becomes the title and the
        // chapter name the message.
        title = mCore.isTempChapterCur() ? APP.getString(R.string.chap_name_none) : (mCore.getChapterNameCur());
        final String strChapName = title;
        title = mBook.getBookItem().mName;
        msg = strChapName;

        TTSStatus status = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && mTTSPlayer != null)
            status = mTTSPlayer.getStatus();

        // 添加同步锁
        synchronized (this)
        {
            try
            {
                LOG.I("tts_oversea", "ThreadName=" + Thread.currentThread().getName());
                mNotificationView.setTextViewText(R.id.tex_notification_titile, title);
                mNotificationView.setTextViewText(R.id.tex_notification_msg, msg);

                // playing or pause
                if (status == TTSStatus.Play)
                {
                    mNotificationView.setImageViewResource(R.id.btn_notification_play, R.drawable.img_tts_notification_pause);
                } else if (status == TTSStatus.Pause)
                {
                    mNotificationView.setImageViewResource(R.id.btn_notification_play, R.drawable.img_tts_notification_play);
                }
                mNotificationMgr.notify(TTS_NOTIFICATION_ID, mNotificationTTS);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /** TTS 播放回调 */
    public interface TTSListener
    {
        /** 进入 tts 播放 */
        void onEnterTTS();

        /** tts 播放退出 */
        void onExitTTS();

        /**
         * Called with 0 when playback falls back from online to local reading.
         */
        void onChangeTTSMode(int mode);

        /** 每分钟发出一次 */
        void onTTSTimeRemain(int time);

        void onShowTTSMenu();

        void onHideTTSMenu();
    }
}
