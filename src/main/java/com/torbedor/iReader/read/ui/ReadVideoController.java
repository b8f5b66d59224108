package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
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
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import server.LocalServer;
import app.security.CacheDirs;
import com.torbedor.ad.AdManager;
import app.ad.callback.VideoProxyCache;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.iReader.ui.extension.view.IreaderVideoControler;
import com.torbedor.iReader.ui.extension.view.MediaView;
import com.torbedor.read.R;

/**
 * 阅读模式下视频播放控制器。
 *
 * Manages the full lifecycle of in-reader video playback: creating the {@link MediaView},
 * rendering the custom {@link IreaderVideoControler} UI, handling audio focus, orientation
 * changes, pinch-to-fullscreen gestures, progress updates, and hardware key events.
 *
 * @see IreaderVideoControler
 * @see com.torbedor.iReader.ui.extension.view.MediaView
 * @see com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
 */
public class ReadVideoController {

    /** Milliseconds before the playback controller overlay is hidden. */
    private static final int DEFAULT_HIDE_DELAY_MS = 5000;
    /** Handler message type that hides the controller popup. */
    private static final int MSG_HIDE = 1;
    /** Handler message type that refreshes the seek-bar progress display. */
    private static final int MSG_PROGRESS = 2;

    // ======================== Constructor-injected ========================

    /** Host Activity. */
    Activity activity;
    private BaseBook book;
    private ViewGroup parentView;

    /** Rectangle describing the video playback area relative to the reader's content view. */
    private Rect bounds;

    /** System audio manager — lifetime scoped to application. */
    private AudioManager audioManager;
    /** Audio-focus listener that pauses or ducks the video on focus changes. */
    private AudioFocusListener audioFocusListener;

    Handler handler;
    View progressView;

    // ======================== Playback state ========================

    /**
     * The media-player surface view. Created in the constructor.
     *
     * @see com.torbedor.iReader.ui.extension.view.MediaView
     */
    MediaView videoView = null;

    /**
     * Custom video UI controller (seek bar, play/pause, duration label).
     * Created lazily in {@link #initController()}.
     *
     * @see IreaderVideoControler
     */
    IreaderVideoControler videoController = null;

    /**
     * Floating popup that overlays {@link #videoController} on top of the video surface.
     */
    PopupWindow controllerPopup = null;

    /**
     * Current orientation state: {@code -1} = unknown, {@code 0} = portrait,
     * {@code 1} = landscape.
     */
    int orientationState = -1;

    /** Black container that holds the video view and the progress overlay; positioned inside {@link #videoContainer}. */
    private RelativeLayout blackBackground = null;
    /** Root container added to {@link #parentView} while the video is active. */
    private RelativeLayout videoContainer = null;

    /** Headset state flag; cleared when the video view is shown. */
    boolean headsetPaused = false;
    /** Flag indicating the user is currently performing a pinch-zoom gesture. */
    boolean pinchActive = false;
    /**
     * Saved system volume before audio focus loss (e.g. duck).
     * {@code -1} when no duck is active.
     */
    private int savedVolume = -1;

    /** Broadcast receiver for headset plug/unplug events. */
    BroadcastReceiver headsetReceiver = null;

    private OrientationEventListener orientationListener;

    private LocalServer localServer;
    private VideoProxyCache remoteServer;
    private ReadActionListener playerCallback;

    /**
     * {@code true} while the progress-indicator overlay is visible; prevents
     * the controller popup from being shown during progress.
     */
    boolean progressVisible;

    /**
     * Starting distance between the two pointers when a pinch gesture begins;
     * used to detect pinch-to-fullscreen / exit-fullscreen thresholds.
     */
    float startDistance;

    /**
     * Constructs a new video controller.
     *
     * @param act    the host Activity (used as view context and Handler looper)
     * @param bk     the current book (served through the local server)
     * @param parent the parent ViewGroup to add the video container to
     * @param r      the position rectangle of the video in non-fullscreen mode
     */
    public ReadVideoController(Activity act, BaseBook bk, ViewGroup parent, Rect r) {
        activity = act;
        book = bk;
        parentView = parent;
        // The rectangle is copied, so later changes to the caller's Rect do not move the video.
        bounds = new Rect(r);

        audioManager = (AudioManager) APP.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = new AudioFocusListener();
        videoContainer = new RelativeLayout(activity);

        // One-time structural containers: root container, black positioned
        // container, and the video view itself.
        blackBackground = new RelativeLayout(activity);
        blackBackground.setBackgroundColor(Color.BLACK);
       
    	videoView = new MediaView(activity);
    	
        // Messages run on the main looper, so the popup and seek bar are touched only from the UI
        // thread.
        handler = new Handler(activity.getMainLooper(), new VideoMessageCallback(this));
    }

    /**
     * Switches the video to full-screen mode.
     *
     * <p>Adjusts the layout so the video fits the entire screen while keeping
     * its aspect ratio.</p>
     *
     * <p>Hidden side effect: the orientation listener is enabled so the
     * screen responds to device rotation while fullscreen, and progress polling starts.</p>
     */
    public void enterFullScreen() {
        initController();
        if (isControllerShowing())
            controllerPopup.dismiss();
        
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        blackBackground.setLayoutParams(params);

        // Compute the largest aspect-ratio-preserving rectangle that fits the screen
        int width = videoView.getVideoWidth(), height = videoView.getVideoHeight();
        int dw = activity.getWindowManager().getDefaultDisplay().getWidth();
        int dh = activity.getWindowManager().getDefaultDisplay().getHeight();
        // A zero size means the video is not prepared yet; the full display size is then used
        // unchanged.
        if (width > 0 && height > 0) {
	        if (width * dh > dw * height) {
	            dh = dw * height / width;
	        } else if (width * dh < dw * height) {
	            dw = width * dh / height;
	        }
        }
        videoView.setVideoScale(dw, dh);
        videoController.setIsFull(true);

        // The controller is shown after a short delay so that it is placed against the new
        // full-screen layout.
        handler.postDelayed(new ShowControllerRunnable(this), 100);

        enableOrientation();
    }

    /**
     * Exits full-screen mode and restores the video to its original position and size.
     *
     * <p>Hidden side effects:</p>
     * <ul>
     *   <li>Resets the fullscreen flag on the controller.</li>
     *   <li>Restores the screen orientation to the reader config preference.</li>
     *   <li>Disables the orientation listener and stops progress polling.</li>
     *   <li>Re-shows the controller popup after a 200ms delay.</li>
     * </ul>
     */
    public void exitFullScreen() {
        initController();
        if (isControllerShowing())
            controllerPopup.dismiss();
        
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
       
        // Restores the non-fullscreen size and offset taken from the bounds given to the
        // constructor.
        LayoutParams bgParams = new LayoutParams(bounds.right - bounds.left, bounds.bottom - bounds.top);
        bgParams.setMargins(bounds.left, bounds.top, 0, 0);

        // Gives the orientation back to the reader setting, undoing any sensor orientation set
        // while fullscreen.
        activity.setRequestedOrientation(ConfigMgr.getInstance().getReadConfig().mScreenDirection);
        blackBackground.setLayoutParams(bgParams);
        videoView.setLayoutParams(videoParams);
        videoController.setIsFull(false);

        // The popup is dismissed again even when the check above already dismissed it; the
        // dismissal repeats with no further effect.
        controllerPopup.dismiss();
        handler.postDelayed(new ShowControllerDelayedRunnable(this), 200);

        disableOrientation();
    }

    /**
     * Entry point for video playback. Checks network conditions before starting
     * playback — shows a warning dialog if the user is on a non-Wi-Fi connection.
     *
     * @param src the video URL (local file path or HTTP URL)
     */
    public void playVideo(final String src) {
    	// Only URLs with a host are streamed; a path with no host is served through the local
    	// server.
    	if (!TextUtils.isEmpty(Uri.parse(src).getHost())) {
    		Uri.parse(Util.urlEncode(src));
    		// Warn before streaming over a connected non-Wi-Fi network
    		if (DeviceInfor.getNetType(activity) != -1 && DeviceInfor.getNetType(activity) != 3) {
	    		APP.showDialog_custom(APP.getString(R.string.tanks_tip), APP.getString(R.string.video_network_not_wifi), R.array.alert_btn_d, new NetworkDialogListener(this, src), false, null);
	    		return;
    		}
    	}
    	startPlayback(src);
    }
    
    /**
     * Plays a source, either through the local server or through the proxy started on AdManager.
     */
    final void startPlayback(final String src) {
    	CacheDirs.init(activity);
        Uri uri = Uri.parse(src);

        if (localServer == null)
            localServer = LocalServer.getInstance();

        if (!TextUtils.isEmpty(uri.getHost())) {
        	// The proxy address is built only when the proxy is first created. A later remote
        	// source leaves the uri as the raw URL.
        	if (remoteServer == null) {
        		remoteServer = new VideoProxyCache(new NetTypeProvider(this));
        		AdManager.getInstance().start(remoteServer, 0);
        		uri = Uri.parse(AdManager.getInstance().getAddress() + "/app?path=" + Util.urlEncode(src));
        	}
        }
        else {
	        localServer.setHandler(book.getFormatInfo(), 0);
	        uri = Uri.parse(localServer.getBaseUrl() + "/?path=" + Util.urlEncode(src));
	    }
        
        progressVisible = false;
        // No views are added when audio focus is refused. Playback does not start, and only a
        // toast is shown.
        if (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        	APP.showToast(R.string.book_video_trun_off_other);
        else {
	        LayoutParams bgParams = new LayoutParams(bounds.right - bounds.left,  bounds.bottom - bounds.top);
	        bgParams.setMargins(bounds.left, bounds.top, 0, 0);
	        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	        
	        try {
	            FrameLayout.LayoutParams vp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	            // The surface is drawn above the window and made translucent so that it shows
	            // through the reader page.
	            videoView.setZOrderOnTop(true);
	            videoView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
	            videoView.setOnPreparedListener(new VideoPreparedListener(this));
	            videoView.setVideoURI(uri);
	            videoView.setOnCompletionListener(new VideoCompletionListener(this));
                videoView.setOnErrorListener(new VideoErrorListener(this));
	            bindListeners();

	            // The views are built only on the first play. Later plays reuse the container and
	            // reset only the video layout.
	            if (blackBackground.getChildCount() == 0) {
	            	blackBackground.addView(videoView, videoParams);

	            	LayoutParams progParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	                progParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	                progressView = View.inflate(activity, R.layout.base_text_progress, null);
	    			progressView.setBackgroundColor(Color.BLACK);
	    			TextView tv = (TextView) progressView.findViewById(R.id.alert_text_show_id);
	    			tv.setText(APP.getString(R.string.dealing_tip));
	    			blackBackground.addView(progressView, progParams);
	    			progressView.setVisibility(View.VISIBLE);
	    			// The progress overlay blocks the controller popup until the flag is cleared.
	    			progressVisible = true;

	    			videoContainer.addView(blackBackground, bgParams);
	            }
	            else 
	            	videoView.setLayoutParams(videoParams);

	            // The container is added to the parent only when it is detached, so release
	            // followed by another play adds it again.
	            if (videoContainer.getParent() == null) 
	            	parentView.addView(videoContainer, vp);

	            videoView.start();
	            videoView.requestFocus();
	            
	            if (playerCallback != null)
	            	playerCallback.onVideoStart();
	        } catch (Exception ex) {
	            ex.printStackTrace();
	        }
        }
    }

    /**
     * Stops video playback and cleans up all resources.
     *
     * <p>Hidden side effects:</p>
     * <ul>
     *   <li>Calls {@link MediaView#stopVideo()}; {@link #videoView} itself is NOT set to {@code null}.</li>
     *   <li>Abandons audio focus via {@link AudioManager#abandonAudioFocus}.</li>
     *   <li>Dismisses {@link #controllerPopup} if visible.</li>
     *   <li>Removes {@link #videoContainer} from {@link #parentView}.</li>
     *   <li>Calls {@link #disableOrientation()} to disable the orientation listener.</li>
     *   <li>Notifies the {@link #playerCallback} via {@code onVideoStop()}.</li>
     * </ul>
     *
     * <p>Does NOT dispose {@link #localServer}.</p>
     */
    public void release() {
    	// A hidden video means nothing is playing, so the call returns early. It is safe to call
    	// more than once.
    	if (videoView == null || !videoView.isShown())
    		return;

        videoView.stopVideo();
        audioManager.abandonAudioFocus(audioFocusListener);

        if (controllerPopup != null && controllerPopup.isShowing())
            controllerPopup.dismiss();

        // Removing the container hides the video view, which fires onVideoHide and unregisters the
        // headset receiver.
        parentView.removeView(videoContainer);
        if (videoController != null)
        	videoController.setIsFull(false);

        disableOrientation();

        if (playerCallback != null)
        	playerCallback.onVideoStop();
    }

    /**
     * Pauses the video if it is playing and then shows the controller so the user can resume.
     */
    public void pauseVideo() {
    	if (videoView == null || !videoView.isShown())
    		return;
    	
    	if (videoView.isPlaying()) {
    		videoView.pause();
    		
    		if (playerCallback != null)
    			playerCallback.onVideoPause();
    	}

    	showController();
    }

    /**
     * Shows the controller popup at the bottom of the screen when fullscreen, or under the video
     * bounds otherwise, and schedules it to hide.
     */
    @SuppressWarnings("deprecation")
    public void showController() {
		try {
            if (videoView == null || !videoView.isShown())
                return;

            initController();
            if (videoController == null)
            	return;

            Display dis = activity.getWindowManager().getDefaultDisplay();
            
            if (videoController.getIsFull()) {
                int width = dis.getWidth();
                
                // The landscape request may be applied before the display reports its new size, so
                // the longer side is used as the width.
                if ((activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) && (width <= dis.getHeight())) {
                    width = dis.getHeight();
                }
                
                if (videoView.isPlaying())
                    videoController.playButton.setImageResource(R.drawable.book_video_controler_pause);
                else
                	videoController.playButton.setImageResource(R.drawable.book_video_controler_play);
                
                controllerPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                controllerPopup.update(width, controllerPopup.getHeight());
            } 
            else {
                if (videoView.isPlaying())
                    videoController.playButton.setImageResource(R.drawable.book_video_controler_pause);
                else
                	videoController.playButton.setImageResource(R.drawable.book_video_controler_play);
                // The y offset is measured from the bottom of the parent, so the popup's bottom
                // edge meets the bottom of the video.
                controllerPopup.showAtLocation(parentView, Gravity.BOTTOM | Gravity.LEFT, bounds.left,parentView.getHeight() - bounds.bottom);
                controllerPopup.update(bounds.right - bounds.left, controllerPopup.getHeight());
            }

            // Any failure while showing the popup is swallowed and the controller simply stays
            // hidden.
            scheduleHide(DEFAULT_HIDE_DELAY_MS);
		} catch (Throwable ex) {
		}
    }
    
    /**
     * Any positive timeout hides after DEFAULT_HIDE_DELAY_MS whatever its value; zero or less
     * hides at once.
     */
    public void scheduleHide(int timeout) {
        if (timeout > 0) {
            handler.removeMessages(MSG_HIDE);
            handler.sendEmptyMessageDelayed(MSG_HIDE, DEFAULT_HIDE_DELAY_MS);
        } else {
        	handler.removeMessages(MSG_HIDE);
        	handler.sendEmptyMessage(MSG_HIDE);
        }
    }

    /**
     * Returns whether the video is currently in fullscreen mode.
     */
    public boolean isFullScreen() {
        return videoController != null && videoController.getIsFull();
    }
    
    public boolean isVideoShowing() {
        return videoView != null && videoView.isShown();
    }

    /**
     * Re-lays out the video while it is in fullscreen mode.
     */
    public void refreshLayout() {
    	// Works only in fullscreen while the video is visible; otherwise the call does nothing.
    	if (videoView == null || !videoView.isShown() || videoController == null || !videoController.getIsFull())
    		return;

        LayoutParams bgParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        blackBackground.setLayoutParams(bgParams);

        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        videoView.setLayoutParams(videoParams);

        /**
         * fit the video into the screen, keeping its aspect ratio
         */
        int width = videoView.getVideoWidth(), height = videoView.getVideoHeight();
        int dw = activity.getWindowManager().getDefaultDisplay().getWidth();
        int dh = activity.getWindowManager().getDefaultDisplay().getHeight();
        
        if (width > 0 && height > 0) {
	        if (width * dh > dw * height) {
	            dh = dw * height / width;
	        } else if (width * dh < dw * height) {
	            dw = width * dh / height;
	        }
        }

        videoView.setVideoScale(dw, dh);

        // The popup is dismissed and shown again so its width follows the new display size.
        controllerPopup.dismiss();
        showController();
    }

    /**
     * Handles hardware key events from the host Activity.
     *
     * <p>Supported keys:</p>
     * <ul>
     *   <li>{@code KEYCODE_BACK} — exits fullscreen or releases video.</li>
     *   <li>{@code KEYCODE_MENU} — toggles controller visibility.</li>
     *   <li>{@code KEYCODE_VOLUME_UP/DOWN} — adjusts stream volume while video is showing.</li>
     *   <li>{@code KEYCODE_SEARCH} — consumed.</li>
     * </ul>
     *
     * @param keyCode the key code
     * @param event   the key event
     * @return {@code true} if the event was consumed by the video controller
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Maps keys to video actions. A false return lets the Activity handle the key itself.
		switch (keyCode) {
    		case KeyEvent.KEYCODE_BACK: {
                if (isFullScreen())
                    exitFullScreen();
                else if (isVideoShowing())
                    release();
                else 
                	return false;

                return true;
            }
    		
    		case KeyEvent.KEYCODE_VOLUME_UP: {
    			if (!isVideoShowing())
    				return false;

    			// Volume keys change STREAM_MUSIC, the stream the video plays on, instead of the
    			// ringer.
    			AudioManager aManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    			aManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
    		}

    		case KeyEvent.KEYCODE_VOLUME_DOWN: {
    			if (!isVideoShowing())
    				return false;

    			AudioManager aManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    			aManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
    		}

    		case KeyEvent.KEYCODE_MENU: {
                if (isControllerShowing())
                    scheduleHide(0);
                else
                    showController();
                return true;
            }
    		
    		case KeyEvent.KEYCODE_SEARCH:
                return true;
    	}

        return false;
    }

	/**
	 * Every key-up is reported as consumed, whichever key it is.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }

	public void setPlayerCallback(ReadActionListener cb) {
    	playerCallback = cb;
    }

	// ======================== Internal helpers ========================

	/**
	 * Lazily initializes the video controller UI. Creates the seek bar,
	 * play/pause/full-screen buttons, progress listeners, and the popup window.
	 *
	 * <p>Does nothing once the controller exists or while the video view is hidden.</p>
	 */
	final void initController() {
		// The controller is created only once the video is visible. Callers that use
		// controllerPopup afterwards need this to have succeeded.
		if (videoController != null || videoView == null || !videoView.isShown())
			return;

        videoController = new IreaderVideoControler(activity);

        int duration = videoView.getDuration();
        videoController.seekBar.setMax(duration);
        videoController.seekBar.setOnSeekBarChangeListener(new VideoSeekBarListener(this));
        videoController.seekBar.setOnTouchListener(new VideoTouchListener(this));

        // Duration example: 3725000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds,
        // shown as "01:02:05".
        duration = duration / 1000;
        int minute = duration / 60;
        int hour = minute / 60;
		duration = duration % 60;
		minute = minute % 60;
		if (hour == 0)
			videoController.setDurationTime(String.format("%02d:%02d", minute, duration));
		else
			videoController.setDurationTime(String.format("%02d:%02d:%02d", hour, minute, duration));
		
		videoController.setIsFull(false);

		videoController.playButton.setOnClickListener(new PlayPauseClickListener(this));
		
		videoController.fullButton.setOnClickListener(new FullScreenClickListener(this));

        if (videoView.isPlaying())
        	videoController.playButton.setImageResource(R.drawable.book_video_controler_pause);
        else
        	videoController.playButton.setImageResource(R.drawable.book_video_controler_play);

        controllerPopup = new BasePopupWindow(videoController, bounds.right - bounds.left, LayoutParams.WRAP_CONTENT);
        // From API 22 the popup is not attached in the decor, so it can be placed over the system
        // bar area.
        if (android.os.Build.VERSION.SDK_INT >= 22)
        	controllerPopup.setAttachedInDecor(false);
	}

	/**
	 * Resumes video playback after a pause.
	 * Re-requests audio focus and updates the play/pause button icon.
	 */
	final void resumePlayback() {
    	if (videoView == null || !videoView.isShown())
    		return;

		if (audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			APP.showToast(R.string.book_video_trun_off_other);
			return;
		}

        videoView.start();
        // Assumes the controller already exists; the player's listeners create it before this is
        // reached.
        videoController.playButton.setImageResource(R.drawable.book_video_controler_pause);
	}

	/**
	 * Stops the orientation listener and clears pending progress-update messages.
	 * Hidden side effect: removes all {@link #MSG_PROGRESS} messages from the Handler.
	 *
	 * <p>Called by {@link #exitFullScreen()}, {@link #release()} and the video hide callback.</p>
	 */
	final void disableOrientation() {
        if (orientationListener != null)
            orientationListener.disable();

        // Stops the progress polling loop, which would otherwise requeue itself every 100 ms.
        handler.removeMessages(MSG_PROGRESS);
	}

    /**
     * Enables the orientation listener and starts progress polling.
     * Hidden side effect: sends {@link #MSG_PROGRESS} to the Handler.
     *
     * <p>Called by {@link #enterFullScreen}.</p>
     */
    private final void enableOrientation() {
        if (orientationListener == null)
            orientationListener = new VideoOrientationListener(this, activity);
        else if (orientationState == 1) {
        	if (videoView == null || !videoView.isShown() || videoController == null)
        		return;
        	
        	if (videoController.getIsFull()) {
                // The TXT browser has its own orientation setter, which is used instead of the
                // plain Activity call.
                if (activity instanceof Activity_BookBrowser_TXT)
                    ((Activity_BookBrowser_TXT) activity).setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                else
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        	}
        }

        orientationListener.enable();
        // Starts the self-repeating progress loop in VideoMessageCallback.
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    /**
     * Binds touch and visibility listeners to the video view and background.
     */
    private void bindListeners() {
    	blackBackground.setOnTouchListener(new PinchZoomTouchListener(this));
		
		blackBackground.setOnClickListener(new ControlToggleClickListener(this));

        // Manages headset receiver registration and orientation teardown
        // based on the video's visibility state changes.
		videoView.setVideoShowHideListener(new VideoShowHideListener(this));
    }

    /**
     * Computes the Euclidean distance between the two pointers of a multi-touch
     * {@link MotionEvent} (used to detect pinch gestures).
     */
    float fingerDistance(MotionEvent e) {
    	// Uses pointer indices 0 and 1, so the event must hold at least two pointers.
    	float x = e.getX(0) - e.getX(1);
        float y = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Updates the seek bar and the played-time label from the current playback position.
     */
    final void updateProgress() {
        int position = videoView.getCurrentPosition();
        videoController.setProgress(position);

        int seconds = position / 1000;
        int minute = seconds / 60;
        int hour = minute / 60;
        seconds = seconds % 60;
        minute = minute % 60;
        if (hour == 0)
            videoController.setPlayedTime(String.format("%02d:%02d", minute, seconds));
        else
            videoController.setPlayedTime(String.format("%02d:%02d:%02d", hour, minute, seconds));
    }

    final boolean isControllerShowing() {
        return controllerPopup != null && controllerPopup.isShowing();
    }

    // ======================== Inner classes ========================

    /**
     * Listens to system audio-focus changes and adjusts playback accordingly:
     * <ul>
     *   <li>{@code AUDIOFOCUS_LOSS} / {@code AUDIOFOCUS_LOSS_TRANSIENT} — pause.</li>
     *   <li>{@code AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK} — reduce volume by half.</li>
     *   <li>{@code AUDIOFOCUS_GAIN} — restore original volume.</li>
     * </ul>
     */
    private class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
		@Override
		public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
            	case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    pauseVideo();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    // Ducking only happens while playing. The saved volume lets a later focus gain
                    // restore the level.
                    if (videoView.isPlaying()) {
                        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // Halving example: a volume of 9 becomes 4 through integer division.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2, 0);
                    }
                    break;

                case AudioManager.AUDIOFOCUS_GAIN:
                    // -1 means no duck is active, so a plain gain leaves the volume alone.
                    if (savedVolume != -1) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                        savedVolume = -1;
                    }
                    break;
            }
        }
	}
}
