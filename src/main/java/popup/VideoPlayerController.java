/*
 * Plays a video inside a rectangle of a reading page by stacking a RelativeLayout (rootLayout,
 * holding overlay, holding the MediaView and a loading view) into the supplied container. play
 * asks for confirmation on some network types when the path has a host, then playVideo sends
 * host-less paths through the local server, takes audio focus, builds the views and binds touch,
 * click and attach listeners. A popup control bar is built lazily by ensureControlView and hidden
 * through handler messages; the same handler re-posts a progress tick every 100 ms, refreshing the
 * bar only in fullscreen. Pinch gestures, the full button and the back key switch between the
 * windowed videoBounds layout and a letterboxed fullscreen layout that follows device orientation.
 * closeVideo releases the player, gives up audio focus, removes the layout and notifies the
 * callback.
 */
package popup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.iReader.ui.extension.view.IreaderVideoControler;
import com.torbedor.iReader.ui.extension.view.MediaView;
import com.torbedor.read.R;

import server.LocalServer;

import com.torbedor.iReader.read.Book.BaseBook;

/**
 * All state sits in public fields shared by the anonymous listeners, the handler and the inner
 * AudioFocusListener, so every callback reads and writes the same flags; all of them are used from
 * the main thread.
 */
public class VideoPlayerController
{
    /**
     * Message codes handled by the handler below; HIDE_DELAY_MS is the delay scheduleHideControls
     * uses for any positive argument.
     */
    public static final int MSG_HIDE_CONTROLS = 1;
    public static final int MSG_UPDATE_PROGRESS = 2;
    public static final int HIDE_DELAY_MS = 5000;

    public Activity activity;
    public BaseBook readerHost;
    public ViewGroup container;
    /**
     * Windowed position and size of the video in container coordinates; overlay margins, popup
     * width and popup offset are all derived from it.
     */
    public Rect videoBounds;

    public AudioManager audioManager;
    public AudioFocusListener audioFocusListener;
    public Handler handler;

    public MediaView videoView = null;
    public IreaderVideoControler controlView = null;
    public PopupWindow controlPopup = null;
    public View loadingView;
    public RelativeLayout overlay = null;
    public RelativeLayout rootLayout = null;
    public OrientationEventListener orientationListener;

    /**
     * True only between adding the loading view on the first play and onPrepared; while true, a
     * tap on the overlay does not open the controls.
     */
    public boolean loading;
    /**
     * Cleared on every attach so the first headset broadcast after each registration is skipped;
     * only later broadcasts with state 0 pause playback.
     */
    public boolean headsetPlugged = false;
    /**
     * pinchActive is set when a second finger lands more than 10 px from the first; pinchDistance
     * keeps that starting spacing for comparison on release.
     */
    public boolean pinchActive = false;
    public float pinchDistance;
    /**
     * -1 means no ducking is in effect; otherwise it holds the music volume from before it was
     * halved, restored on the next focus gain.
     */
    public int savedVolume = -1;
    // 0 表示竖向角度区间，1 表示横向角度区间，-1 表示尚未确定。
    public int orientationState = -1;
    /**
     * Created once on the first attach, registered on every attach and unregistered on every
     * detach.
     */
    public BroadcastReceiver headsetReceiver = null;
    public ReaderCallback callback;
    public LocalServer bookReader;

    /**
     * 构造函数，用于初始化VideoPlayerController实例。
     * @param activity 当前的Activity上下文，用于访问系统服务和资源等。
     * @param readerHost 阅读界面的宿主，用于获取当前书籍。
     * @param mediaContainer 容纳视频视图的容器ViewGroup。
     * @param videoBounds 视频视图在阅读界面的边界坐标。
     */
    public VideoPlayerController(Activity activity, BaseBook readerHost, ViewGroup mediaContainer, Rect videoBounds) {
        this.activity = activity;
        this.readerHost = readerHost;
        this.container = mediaContainer;
        // A copy is kept, so later changes to the caller's Rect do not move the video.
        this.videoBounds = new Rect(videoBounds);

        // The audio service is taken from the application context, so the manager does not hold on
        // to the activity.
        this.audioManager = (AudioManager) APP.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        this.audioFocusListener = new AudioFocusListener();

        // 创建视频视图和覆盖层。
        this.rootLayout = new RelativeLayout(this.activity);
        this.overlay = new RelativeLayout(this.activity);
        this.overlay.setBackgroundColor(Color.BLACK);
        this.videoView = new MediaView(this.activity);

        // 初始化Handler，用于处理UI更新和控制隐藏等消息。
        this.handler = new Handler(this.activity.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                // Progress tick: it keeps re-posting itself every 100 ms while the video is shown,
                // but refreshes the bar only in fullscreen; the chain ends once the video is
                // hidden or stopOrientationTracking removes the pending message.
                case MSG_UPDATE_PROGRESS:
                    if (isVideoShown()) {
                        if (isFullscreen() == false) {
                            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100);
                        } else {
                            updateProgressUi();
                            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100);
                        }
                    }
                    break;
                // Fired by scheduleHideControls, either at once or after HIDE_DELAY_MS.
                case MSG_HIDE_CONTROLS:
                    if (isPopupShowing()) {
                        controlPopup.dismiss();
                    }
                    break;
                }

                // Returning false lets the Handler's own handleMessage run too, which does nothing
                // here because the Handler is not subclassed.
                return false;
            }
        });
    }

    /**
     * 显示视频播放控制界面的方法。
     * 如果视频视图未显示或控制视图无法创建，则忽略请求。
     * 根据媒体是否正在播放，设置播放/暂停图标。
     * 显示弹出窗口，并根据是否处于全屏模式更新其位置和大小。
     * 安排隐藏控制视图的定时任务。
     */
    public void showControls() {
        // Any failure while showing the popup is swallowed, so the controls simply stay hidden.
        try {
            // 检查视频视图和控制视图是否已初始化。
            if (videoView == null) return;
            if (videoView.isShown() == false) return;
            ensureControlView();
            // ensureControlView returns without building anything while the video is not shown,
            // hence this second check.
            if (controlView == null) return;

            int winW, winH;
            // In fullscreen the bar spans the display width; when landscape was requested but the
            // display still reports portrait, for example 1080x1920, the sides are swapped so the
            // bar is 1920 wide.
            Display dply = activity.getWindowManager().getDefaultDisplay();
            if (controlView.getIsFull()) {
                // 获取全屏时的窗口尺寸，横屏时宽度取较大的一边。
                winW = dply.getWidth();
                winH = dply.getHeight();
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && winW <= winH) {
                    int t = winW;
                    winW = winH;
                    winH = t;
                }

                // 根据媒体播放状态设置播放/暂停图标。
                if (videoView.isPlaying()) {
                    controlView.playButton.setImageResource(R.drawable.book_video_controler_pause);
                } else {
                    controlView.playButton.setImageResource(R.drawable.book_video_controler_play);
                }
                // 在容器底部显示弹出窗口，并更新其尺寸。
                controlPopup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
                controlPopup.update(winW, controlPopup.getHeight());
            } else {
                // 根据媒体播放状态设置播放/暂停图标。
                if (videoView.isPlaying()) {
                    controlView.playButton.setImageResource(R.drawable.book_video_controler_pause);
                } else {
                    controlView.playButton.setImageResource(R.drawable.book_video_controler_play);
                }
                // 显示弹出窗口，并根据视频边界调整位置和尺寸。
                controlPopup.showAtLocation(container, Gravity.LEFT | Gravity.BOTTOM, videoBounds.left, container.getHeight() - videoBounds.bottom);
                controlPopup.update(videoBounds.right - videoBounds.left, controlPopup.getHeight());
            }
            // Every display restarts the hide timer, so the bar disappears HIDE_DELAY_MS after it
            // was last shown.
            scheduleHideControls(HIDE_DELAY_MS);
        } catch (Throwable e) {
            // 捕获并忽略任何可能的异常。
        }
    }

    /**
     * 视频播放控制器的私有方法，用于开始播放视频。
     * 如果视频视图为空或未显示，则不执行任何操作。
     * 尝试请求音频焦点，如果获取失败则显示提示信息。
     */
    private void startPlayback() {
        // 检查视频视图是否已准备好播放。
        if (null == videoView || false == videoView.isShown()) return;
        // 1 is AUDIOFOCUS_REQUEST_GRANTED; when focus is refused the video stays paused and the
        // icon is unchanged.
        if (1 != audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            // 提示用户无法播放，因为其他应用正在使用音频流。
            APP.showToast(R.string.book_video_trun_off_other);
            return;
        }
        // 开始播放视频，并更新播放按钮图标。
        videoView.start();
        // startPlayback is called only from the play button listener, which exists only after
        // controlView has been built.
        controlView.playButton.setImageResource(R.drawable.book_video_controler_pause);
    }

    /**
     * 暂停视频播放。
     * 如果视频正在播放，则暂停并执行相应的回调操作。
     * 随后显示播放控制UI。
     */
    public void pausePlayback() {
        // 检查视频播放视图是否已显示给用户。
        if (null == videoView || false == videoView.isShown()) return;
        // 检查视频是否处于播放状态，并执行暂停操作。
        if (videoView.isPlaying()) {
            // Also reached from audio focus loss and a headset unplug, so in those cases the
            // controls open as well.
            videoView.pause();
            // 如果设置了回调，则通知回调视频已暂停。
            if (null != callback) callback.onPause();
        }
        // 显示播放控制UI，无论当前是否全屏。
        showControls();
    }

    /**
     * 检查当前窗口是否处于全屏模式。
     *
     * @return 如果当前窗口处于全屏模式，则返回true；否则返回false。
     */
    public boolean isFullscreen()
    {
        // 检查控制视图是否存在并获取其全屏状态。
        if (null != controlView && controlView.getIsFull()) {
            return true;
        }
        return false;
    }

    /**
     * 退出全屏模式。
     * 确保控制视图已初始化，并在必要时隐藏弹出窗口。
     * 重新布局视频视图和覆盖层以适应非全屏模式。
     * 调整屏幕方向和显示控制界面。
     * 停止方向监听。
     */
    public void exitFullscreen()
    {
        // 确保控制视图已初始化。
        ensureControlView();

        // 如果弹出窗口正在显示，则将其隐藏。
        if (isPopupShowing()) {
            controlPopup.dismiss();
        }

        // 设置非全屏模式下视频视图的布局参数。
        RelativeLayout.LayoutParams vvP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // -1 is RelativeLayout.TRUE, so the video is centred in the overlay.
        vvP.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        // 设置覆盖层的布局参数，并计算其在屏幕上的位置和大小。
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(videoBounds.right - videoBounds.left, videoBounds.bottom - videoBounds.top);
        lp.setMargins(videoBounds.left, videoBounds.top, 0, 0);

        // 恢复屏幕方向到默认设置。
        activity.setRequestedOrientation(ConfigMgr.getInstance().getReadConfig().mScreenDirection);
        // 应用布局参数到覆盖层。
        overlay.setLayoutParams(lp);

        // 应用布局参数到视频视图。
        videoView.setLayoutParams(vvP);

        // 设置控制视图为非全屏状态。
        controlView.setIsFull(false);

        // 关闭弹出窗口以避免在非全屏模式下显示。
        controlPopup.dismiss();

        // 延迟显示控制界面，以便在布局更新后更新UI。
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showControls();
            }
        }, 200);

        // 停止方向变化的监听。
        stopOrientationTracking();
    }

    /**
     * 进入全屏模式
     * 该方法负责将视频播放器从窗口模式转换为全屏模式，包括调整视频视图的布局参数和尺寸，
     * 以及更新控制界面的全屏状态。同时，它还开始跟踪屏幕方向的变化。
     */
    public void enterFullscreen()
    {
        ensureControlView();
        if (isPopupShowing()) {
            controlPopup.dismiss();
        }

        // Only the overlay is resized to fill rootLayout; the video size is set through
        // setLayoutSize below.
        RelativeLayout.LayoutParams vvP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(vvP);
        // 获取视频的宽度和高度。
        int videoWidth = videoView.getVideoWidth();
        int videoHeight = videoView.getVideoHeight();
        // 初始化窗口宽度和高度变量。
        int winW;
        int winH;

        // 获取当前活动的显示屏信息。
        Display display = activity.getWindowManager().getDefaultDisplay();
        winW = display.getWidth();
        winH = display.getHeight();
        // The video is fitted into the display keeping its aspect ratio: 1280x720 on a 1080x1920
        // display gives 1280*1920 > 1080*720, so winH becomes 1080*720/1280 = 607 and the size is
        // 1080x607; equal ratios keep the full display, and unknown sizes of 0 keep the full
        // display too.
        if (videoWidth > 0 && videoHeight > 0) {
            // 根据视频宽高比调整视频的大小以适应屏幕。
            if (videoWidth * winH > winW * videoHeight) {
                winH = winW * videoHeight / videoWidth;
            } else if (videoWidth * winH < winW * videoHeight) {
                winW = winH * videoWidth / videoHeight;
            }
        }
        // 应用调整后的窗口尺寸到视频播放器。
        videoView.setLayoutSize(winW, winH);

        controlView.setIsFull(true);
        // Controls are shown after a short delay so they are placed with the fullscreen layout and
        // width.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                showControls();
            }
        }, 100);

        // Begins following device orientation and restarts the progress tick.
        startOrientationTracking();
    }

    /**
     * 播放指定路径的视频。
     * 此方法先确定视频地址并请求音频焦点，如果成功，则准备视频播放器并设置其监听器。
     * 它还设置了视频的显示参数，并在准备好播放后开始播放视频。
     *
     * @param path 视频文件的路径。
     */
    private void playVideo(String path)
    {
        // 使用 path 构建 Uri 对象，用于指定视频源。
        Uri uri = Uri.parse(path);

        // 如果当前 bookReader 为空，则使用 LocalServer.getInstance() 获取 bookReader。
        if (null == bookReader) {
            bookReader = LocalServer.getInstance();
        }
        // 如果 uri 的主机不存在，则使用 readerHost.getBook() 获取书籍，并将 path 编码后添加到 bookReader 的地址中。
        if (TextUtils.isEmpty(uri.getHost())) {
            bookReader.setHandler(readerHost.getFormatInfo(), 0);
            uri = Uri.parse(bookReader.getBaseUrl() + "/?path=" + Util.urlEncode(path));
        }

        // 设置视频加载状态标志。
        loading = false;
        // 请求音频焦点，如果无法获取则提示用户并返回。
        if (1 != audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
            APP.showToast(R.string.book_video_trun_off_other);
            return;
        }

        // 计算视频显示区域的布局参数。
        RelativeLayout.LayoutParams lP = new RelativeLayout.LayoutParams(videoBounds.right - videoBounds.left, videoBounds.bottom - videoBounds.top);
        lP.setMargins(videoBounds.left, videoBounds.top, 0, 0);
        RelativeLayout.LayoutParams vvP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        vvP.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        // 根布局在容器中的布局参数。

        FrameLayout.LayoutParams lful = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        try {
            // 设置视频播放器置于顶层并使用透明格式。
            videoView.setZOrderOnTop(true);
            videoView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

            // 设置视频播放器准备完成时的监听器。
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // 更新控制界面上的持续时间信息。
                    if (null != controlView) {
                        // The bar maximum and total time are set again here because the duration
                        // is only known once the player is prepared; for example 3725000 ms gives
                        // hour 1, min 2, sec 5 and "01:02:05", while 95000 ms gives "01:35".
                        int mV = videoView.getDuration();
                        controlView.seekBar.setMax(mV);
                        int sec = mV / 1000;
                        int min = sec / 60;
                        int hour = min / 60;
                        sec %= 60;
                        min %= 60;
                        if (hour == 0) controlView.setDurationTime(String.format("%02d:%02d", min, sec));
                        else controlView.setDurationTime(String.format("%02d:%02d:%02d", hour, min, sec));
                        controlView.playButton.setImageResource(R.drawable.book_video_controler_pause);
                    }
                    // 隐藏加载视图，标记视频已加载，并开始播放视频。
                    loadingView.setVisibility(View.GONE);
                    loading = false;
                    // Starts through the prepared MediaPlayer, after the loading view is hidden.
                    mp.start();
                }
            });

            // 设置视频播放器的源Uri。
            videoView.setVideoURI(uri);
            // 设置视频播放完成时的监听器。
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Finishing playback closes the whole video instead of leaving it on the last
                    // frame.
                    closeVideo();
                }
            });
            // 设置视频播放错误时的监听器。
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    loading = false;
                    closeVideo();
                    // 显示播放失败提示信息。
                    APP.showToast(APP.getString(R.string.book_video_failure));
                    return false;
                }
            });
            // Listeners are bound again on every play, replacing those of the earlier call.
            bindListeners();

            // 如果覆盖层尚未包含视频播放器，则添加它并显示加载视图。
            if (overlay.getChildCount() == 0) {
                overlay.addView(videoView, vvP);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                loadingView = View.inflate(activity, R.layout.base_text_progress, null);
                loadingView.setBackgroundColor(Color.BLACK);
                ((TextView) loadingView.findViewById(R.id.alert_text_show_id)).setText(APP.getString(R.string.dealing_tip));
                // 将加载视图添加到覆盖层中。
                overlay.addView(loadingView, lp);
                loadingView.setVisibility(View.VISIBLE);
                loading = true;
                rootLayout.addView(overlay, lP);
            } else {
                // 如果覆盖层已包含视频播放器，则只更新其布局参数。
                videoView.setLayoutParams(vvP);
            }
            // 如果根布局尚未附加到容器，则进行附加操作。
            if (rootLayout.getParent() == null) {
                container.addView(rootLayout, lful);
            }

            // 开始播放视频。
            videoView.start();
            // 请求视频视图的焦点。
            videoView.requestFocus();
            // The callback hears onStart as soon as start is requested, before onPrepared runs.
            if (null != callback)
                callback.onStart();
        } catch (Exception e) {
            // Setup failures are only printed; the user sees no message and the focus taken above
            // is kept.
            e.printStackTrace();
        }

    }

    /**
     * 绑定视频播放相关的事件监听器。
     * 此方法主要负责设置覆盖层的触摸、点击事件监听器和视频显示/隐藏事件监听器。
     * 会检测捏合手势以切换全屏模式，并在视频播放器被隐藏时取消方向跟踪和恢复屏幕方向。
     */
    private void bindListeners()
    {
        // 设置覆盖层的触摸事件监听器。
        overlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                // Masking drops the pointer index bits so ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP match for any finger.
                int action = ev.getAction() & MotionEvent.ACTION_MASK;
                int pointerCount = ev.getPointerCount();
                switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN: // 当有新的手指按下。
                    pinchDistance = getSpacing(ev);
                    if (pinchDistance > 10) {
                        pinchActive = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                // On release, a spread of more than 20 px enters fullscreen and a squeeze of more
                // than 20 px exits it; with a 300 px start, 330 enters, 270 exits and 310 does
                // nothing. The pointer count of 2 ensures getSpacing can read index 1.
                case MotionEvent.ACTION_POINTER_UP: // 当有手指抬起。
                    if (pinchActive) {
                        // 根据两指间距离的变化，决定进入或退出全屏模式。
                        if (pointerCount == 2) {
                            if (getSpacing(ev) > pinchDistance + 20) {
                                enterFullscreen();
                            } else if (getSpacing(ev) < pinchDistance - 20) {
                                exitFullscreen();
                            }
                        }
                        pinchActive = false;
                    }
                    break;
                }
                // Returning false keeps the touch from being consumed, so the click listener below
                // still gets taps.
                return false;
            }
        });

        // 设置覆盖层的点击事件监听器。
        overlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap toggles the control bar: it hides the bar if it is showing, otherwise it
                // shows it unless the first load is still running.
                ensureControlView();
                if (isPopupShowing()) {
                    try {
                        if (controlPopup != null && controlPopup.isShowing()) {
                            controlPopup.dismiss();
                        }
                    } catch (Throwable e) {
                    }
                } else if (loading == false) {
                    showControls();
                }
            }
        });

        // 设置视频显示/隐藏的事件监听器。
        videoView.setVideoShowHideListener(new MediaView.WindowListener() {
            @Override
            public void onDetached() {
                // 停止方向跟踪。
                stopOrientationTracking();
                // 恢复阅读设置中的屏幕方向。
                activity.setRequestedOrientation(ConfigMgr.getInstance().getReadConfig().mScreenDirection);
                APP.getAppContext().unregisterReceiver(headsetReceiver);
            }

            @Override
            public void onAttached() {
                // 当视频显示时，注册耳机插拔事件的监听器。
                if (headsetReceiver == null) {
                    headsetReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if (intent == null)
                                return;

                            String action = intent.getAction();

                            if (TextUtils.isEmpty(action)) {
                                return;
                            }

                            // 忽略注册后收到的第一次广播，之后拔出耳机时暂停视频播放。
                            if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                                if (headsetPlugged == false) {
                                    headsetPlugged = true;
                                } else {
                                    // A "state" of 0 in ACTION_HEADSET_PLUG means unplugged;
                                    // plugging in never resumes playback.
                                    if (intent.getIntExtra("state", -1) == 0) {
                                        pausePlayback();
                                    }
                                }
                            }
                        }
                    };
                }

                IntentFilter iFilter = new IntentFilter();
                iFilter.addAction(Intent.ACTION_HEADSET_PLUG);
                APP.getAppContext().registerReceiver(headsetReceiver, iFilter);

                // The flag is cleared on each attach so the next first broadcast is swallowed
                // again.
                headsetPlugged = false;
            }
        });
    }

    /**
     * 启动设备方向跟踪监听器，以便在全屏播放时根据设备方向自动调整屏幕方向。
     */
    private void startOrientationTracking()
    {
        // 如果方向监听器为空，则创建并初始化方向监听器。
        if (null == orientationListener) {
            // The listener is created once and kept; orientationState carries over between
            // fullscreen sessions.
            orientationListener = new OrientationEventListener(activity) {
                @Override
                public void onOrientationChanged(int iAngle) {
                    // 如果视频视图为空，则不进行方向调整。
                    if (null == videoView)
                        return;
                    // 如果视频视图不可见，则不进行方向调整。
                    if (false == videoView.isShown())
                        return;
                    // 如果控制视图为空，则不进行方向调整。
                    if (null == controlView)
                        return;

                    // Angles fall in 0..359, while an unknown orientation arrives as -1, which
                    // stays -1 and matches neither range below, so it is ignored.
                    iAngle = iAngle % 360;
                    // 当角度在0-45度、315度以上或135-225度时，视为竖向。
                    if ((iAngle >= 0 && iAngle <= 45) || (iAngle >= 315) || (iAngle >= 135 && iAngle <= 225)) {
                        // 如果当前状态为横向或未设置，则切换为竖向。
                        if (orientationState == 1 || orientationState == -1) {
                            orientationState = 0;
                            // 如果是全屏状态，则使用传感器竖屏方向。
                            if (controlView.getIsFull()) {
                                // The TXT book browser activity has its own orientation request
                                // method, which is used in place of setRequestedOrientation.
                                if (activity instanceof Activity_BookBrowser_TXT) {
                                    ((Activity_BookBrowser_TXT) activity).requestScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                } else {
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                }
                            }
                        }
                    } else if (((iAngle > 225 && iAngle < 315) || (iAngle > 45 && iAngle < 135))) {
                        // 如果当前状态为竖向或未设置，则切换为横向。
                        if (orientationState == 0 || orientationState == -1) {
                            orientationState = 1;
                            // 如果是全屏状态，则使用传感器横屏方向。
                            if (controlView.getIsFull()) {
                                if (activity instanceof Activity_BookBrowser_TXT) {
                                    ((Activity_BookBrowser_TXT) activity).requestScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                } else {
                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                }
                            }
                        }
                    }
                }
            };
        } else {
            // 如果方向已经处于横向，并且控制视图为全屏，则使用传感器横屏方向。
            if (orientationState == 1) {
                if (null == videoView)
                    return;
                if (false == videoView.isShown())
                    return;
                if (null == controlView)
                    return;

                if (controlView.getIsFull()) {
                    if (activity instanceof Activity_BookBrowser_TXT) {
                        ((Activity_BookBrowser_TXT) activity).requestScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    } else {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
            }
        }
        // 启用方向监听器并开始刷新播放进度。
        orientationListener.enable();
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
    }

    /**
     * 停止方向跟踪的私有方法。
     * 此方法负责禁用方向监听器并移除与进度更新相关的handler消息。
     */
    private void stopOrientationTracking() {
        // Disabling keeps the listener object, so a later startOrientationTracking reuses it.
        if (null != orientationListener) {
            orientationListener.disable();
        }
        handler.removeMessages(MSG_UPDATE_PROGRESS);
    }

    /**
     * Builds the control bar and its popup once, the first time it is needed while the video is
     * shown; otherwise it returns without building, so callers that can run earlier must check
     * controlView for null.
     */
    private void ensureControlView() {
        if (null == controlView) {
            if (null == videoView)
                return;
            if (false == videoView.isShown())
                return;

            controlView = new IreaderVideoControler(activity);
            // Before the player is prepared the duration may not be final; onPrepared sets the
            // maximum and total time again.
            int mV = videoView.getDuration();
            controlView.seekBar.setMax(mV);
            controlView.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Seeks to the dropped position, then restarts the hide timer and the progress
                    // tick that onStartTrackingTouch removed, so the bar stays up and is not
                    // overwritten while dragging.
                    videoView.seekTo(seekBar.getProgress());
                    handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY_MS);
                    handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    handler.removeMessages(MSG_HIDE_CONTROLS);
                    handler.removeMessages(MSG_UPDATE_PROGRESS);
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }
            });
            controlView.seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves touch handling to the SeekBar itself.
                    return false;
                }
            });

            int sec = mV / 1000;
            int min = sec / 60;
            int hour = min / 60;
            sec %= 60;
            min %= 60;
            // Same formatting as in onPrepared: minutes and seconds, with hours added only from
            // one hour on.
            if (hour == 0) controlView.setDurationTime(String.format("%02d:%02d", min, sec));
            else controlView.setDurationTime(String.format("%02d:%02d:%02d", hour, min, sec));

            // A new bar always starts in windowed mode.
            controlView.setIsFull(false);
            controlView.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pausing here switches the icon directly; resuming goes through
                    // startPlayback, which may refuse when audio focus is denied.
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        controlView.playButton.setImageResource(R.drawable.book_video_controler_play);
                    } else {
                        startPlayback();
                    }
                    // Both branches restart the hide countdown.
                    scheduleHideControls(HIDE_DELAY_MS);
                }
            });
            controlView.fullButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the mode from the bar's own fullscreen flag.
                    if (controlView.getIsFull()) {
                        exitFullscreen();
                    } else {
                        enterFullscreen();
                    }
                }
            });

            if (videoView.isPlaying()) {
                controlView.playButton.setImageResource(R.drawable.book_video_controler_pause);
            } else {
                controlView.playButton.setImageResource(R.drawable.book_video_controler_play);
            }

            // The popup is as wide as the windowed video and as tall as its content; showControls
            // widens it in fullscreen.
            controlPopup = new BasePopupWindow(controlView, videoBounds.right - videoBounds.left, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // setAttachedInDecor exists only from API 22, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                controlPopup.setAttachedInDecor(false);
            }
        }
    }

    private boolean isPopupShowing() {
        return null != controlPopup && controlPopup.isShowing();
    }

    public boolean isVideoShown() {
        return null != videoView && videoView.isShown();
    }

    public void closeVideo() {
        // Returns early once the view is no longer shown, so a second close after removal does
        // nothing.
        if (null == videoView || false == videoView.isShown()) return;
        // The player is released before its views are removed, then focus is abandoned so other
        // apps can play.
        videoView.release();
        audioManager.abandonAudioFocus(audioFocusListener);
        if (null != controlPopup && controlPopup.isShowing()) {
            controlPopup.dismiss();
        }
        container.removeView(rootLayout);
        if (null != controlView) {
            // The fullscreen flag is reset so the next play starts windowed.
            controlView.setIsFull(false);
        }
        stopOrientationTracking();
        if (null != callback) callback.onClose();
    }

    /**
     * Called only from the progress tick in fullscreen; for example position 65000 ms gives
     * "01:05".
     */
    private void updateProgressUi() {
        int cP = videoView.getCurrentPosition();
        controlView.setProgress(cP);
        int sec = cP / 1000;
        int min = sec / 60;
        int hour = min / 60;
        sec %= 60;
        min %= 60;
        if (hour == 0) controlView.setPlayedTime(String.format("%02d:%02d", min, sec));
        else controlView.setPlayedTime(String.format("%02d:%02d:%02d", hour, min, sec));
    }

    public void setCallback(ReaderCallback callback) {
        this.callback = callback;
    }

    /**
     * Rebuilds the fullscreen layout for the display's current size and then reopens the controls;
     * it does nothing unless the video is shown and in fullscreen.
     */
    public void updateFullscreenLayout() {
        if (null == videoView)
            return;
        if (false == videoView.isShown())
            return;
        if (null == controlView)
            return;
        if (false == controlView.getIsFull())
            return;

        RelativeLayout.LayoutParams vvP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(vvP);
        vvP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        vvP.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        // Unlike enterFullscreen, the video's own layout params are reset and centred here too.
        videoView.setLayoutParams(vvP);

        // 获取视频的宽度和高度。
        int videoWidth = videoView.getVideoWidth();
        int videoHeight = videoView.getVideoHeight();
        // 初始化窗口宽度和高度。
        int winW;
        int winH;

        Display display = activity.getWindowManager().getDefaultDisplay();
        winW = display.getWidth();
        winH = display.getHeight();
        // Same aspect fit as enterFullscreen; a 1280x720 video on a 1920x1080 display gives
        // 1280*1080 = 1920*720, so neither branch runs and the full 1920x1080 is used.
        if (videoWidth > 0 && videoHeight > 0) {
            // 根据视频的宽高比调整窗口尺寸，确保视频播放不失真。
            if (videoWidth * winH > winW * videoHeight) {
                winH = winW * videoHeight / videoWidth;
            } else if (videoWidth * winH < winW * videoHeight) {
                winW = winH * videoWidth / videoHeight;
            }
        }
        videoView.setLayoutSize(winW, winH);
        // controlPopup exists here because it is built in the same ensureControlView call as
        // controlView.
        controlPopup.dismiss();
        showControls();
    }

    public void play(final String path) {
        // Only paths with a host go through the network check; local paths go straight to
        // playVideo.
        if (!TextUtils.isEmpty(Uri.parse(path).getHost())) {
            Uri.parse(Util.urlEncode(path));
            // When getNetType returns neither -1 nor 3, a confirmation dialog is shown and
            // playback waits for the answer.
            if (DeviceInfor.getNetType(activity) != -1 && DeviceInfor.getNetType(activity) != 3) {
                APP.showDialog_custom(APP.getString(R.string.tanks_tip), APP.getString(R.string.video_network_not_wifi), R.array.alert_btn_d, new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int which, Object data, Object doc, int chapterIndex) {
                        // The dialog passes a Boolean: true starts playback and false closes the
                        // video.
                        if ((Boolean) data) {
                            playVideo(path);
                        } else {
                            closeVideo();
                        }
                    }
                }, false, null);
                return;
            }
        }
        // Reached for host-less paths and for the network types that need no confirmation.
        playVideo(path);
    }

    /**
     * Reacts to audio focus changes for STREAM_MUSIC: it pauses on loss, halves the volume on a
     * duckable loss, and restores the saved volume on gain.
     */
    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Restores the volume only if a duck saved one, then clears the marker so a later
                // gain does nothing.
                if (savedVolume != -1) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                    savedVolume = -1;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Both permanent and transient loss pause, and pausePlayback also shows the
                // controls; nothing resumes on regaining focus.
                pausePlayback();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                // Ducking uses integer halving, so a volume of 9 becomes 4 and is restored to 9 on
                // the next gain.
                if (videoView.isPlaying()) {
                    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2, 0);
                }
                break;
            }
        }
    }

    /**
     * Distance between the first two pointers; with dx 30 and dy 40 it returns 50. It needs at
     * least two pointers in the event.
     */
    private float getSpacing(MotionEvent ev) {
        float x = ev.getX(0) - ev.getX(1);
        float y = ev.getY(0) - ev.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Returns true when the key was consumed. Back exits fullscreen first, then closes a shown
     * video, and otherwise returns false to let the caller handle it.
     */
    public boolean handleKey(int keyCode, KeyEvent event)
    {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (isFullscreen()) {
                exitFullscreen();
                return true;
            } else if (isVideoShown()) {
                closeVideo();
                return true;
            }
            return false;
        // Menu hides a showing bar at once or opens it otherwise, and it is always consumed.
        case KeyEvent.KEYCODE_MENU:
            if (isPopupShowing()) {
                scheduleHideControls(0);
            } else {
                showControls();
            }
            return true;
        // Search is always consumed so it does nothing while this controller handles keys.
        case KeyEvent.KEYCODE_SEARCH:
            return true;
        // Volume keys adjust the music stream with the system volume UI only while a video is
        // shown; otherwise they fall through to the caller.
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            if (!isVideoShown()) {
                return false;
            }
            ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            return true;
        case KeyEvent.KEYCODE_VOLUME_UP:
            if (!isVideoShown()) {
                return false;
            }
            ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            return true;
        default:
            break;
        }
        return false;
    }

    /**
     * Reports every key as consumed, whatever the code or event.
     */
    public boolean consumeKey(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Any positive argument schedules the hide after HIDE_DELAY_MS, whatever its value, while zero
     * or less hides at once; both remove any pending hide first, so only one is ever queued from
     * here.
     */
    public void scheduleHideControls(int imediate) {
        if (imediate > 0) {
            handler.removeMessages(MSG_HIDE_CONTROLS);
            handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY_MS);
        } else {
            handler.removeMessages(MSG_HIDE_CONTROLS);
            handler.sendEmptyMessage(MSG_HIDE_CONTROLS);
        }
    }
}
