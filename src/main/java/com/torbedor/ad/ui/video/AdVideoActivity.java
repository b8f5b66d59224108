/*
 * Plays one ad video full screen from the URL in the launching intent, and closes with
 * RESULT_CLOSE when the video ends, fails, or the exit dialog is confirmed. onCreate checks the
 * connection type and either starts playback at once or first asks the user when the connection is
 * not wifi. startPlayback and playVideo then build the MediaView, add it to the layout and start
 * it. The loading spinner and the controls are PopupWindows anchored on videoContainer, shown and
 * hidden through the shared handler, and hideControlsTask gives the controls a timed auto-hide.
 * Dialog and toast texts are fields that applyLocalizedStrings overwrites from the device locale
 * in onCreate and onResume.
 */
package com.torbedor.ad.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;

import app.security.CacheDirs;
import app.security.CommonUtils;
import ui.ConfirmDialog;
import app.reader.ui.ToastHelper;

public class AdVideoActivity extends Activity{


	/**
	 * Intent extra key for the video URL string that startPlayback parses.
	 */
	public static final String VIDEO_URL_KEY = "VideoUrl";
	public static final String VIDEO_AD_KEY = "VideoAD";
	/**
	 * Result code set by finishWithResult after completion, a playback error or a confirmed exit;
	 * finishing through other paths leaves the activity's default result.
	 */
	public static final int RESULT_CLOSE = 131073;
	
	private RelativeLayout videoContainer;
	private FrameLayout rootFrame;
	MediaView mediaView;
	PopupWindow controlPopup;
	private LoadingView loadingView;
	private PopupWindow loadingPopup;
	
	/**
	 * Set by playVideo; onCreate only runs its connection check while this is false.
	 */
	private boolean hasStartedPlayback;
	
	private String mediaUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate because it only assigns the text fields that the toasts and
		// dialogs below read.
		applyLocalizedStrings();
		super.onCreate(savedInstanceState);
		// Android requires the title feature to be requested before setContentView installs the
		// content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		CacheDirs.init(this);
		
		// videoContainer fills a black rootFrame; it holds the MediaView and is the anchor for
		// both popups.
		videoContainer = new RelativeLayout(this);
		videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rootFrame = new FrameLayout(this);
		rootFrame.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		rootFrame.addView(videoContainer);
		rootFrame.setBackgroundColor(0xff000000);
		setContentView(rootFrame);

		// The video is played from its own URL (see startPlayback): the local caching proxy
		// (app.ad.callback.VideoProxyCache behind a server of AdManager) is not in this build.
				
		if (!hasStartedPlayback) {
			// -1: no connection
			if (CommonUtils.getApnType(this) == -1) {
				// With no connection the localized error is shown and the activity closes before
				// any player is made.
				ToastHelper.show(networkError);
				finish();
				return;
			}
			// 3: wifi; any other connection asks before playing
			if (CommonUtils.getApnType(this) != 3) {
				// Nothing is created until the dialog is answered; the cancel listener covers the
				// back key, since touches outside the dialog are ignored.
				ConfirmDialog dialog = new ConfirmDialog(this);
				dialog.setMessage(mobileWarning);
				dialog.setButtons(mobileDialogFlags, dialogButtons);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface d) {
						finish();
					}
				});
				dialog.setDialogListener(new DialogInterface.OnClickListener() {
					// 0: confirm, 1: cancel
					public void onClick(DialogInterface d, int which) {
						if (which == INDEX_FIRST) {
							startPlayback();
						} else {
							finish();
						}
					}
				});
				dialog.show();
			} else {
				startPlayback();
			}
			return;
		}
	}
	
	/**
	 * Starts the loading indicator and the player; the intent must carry a string under
	 * VIDEO_URL_KEY, since Uri.parse throws on null.
	 */
	@SuppressWarnings("deprecation")
	final void startPlayback() {
		// Posted 100 ms later so onCreate can return and videoContainer can be attached to a
		// window before showLoading anchors a popup on it; showLoading swallows any failure.
		handler.postDelayed(new Runnable() {
			public void run() {
				showLoading();
			}
		}, 100);
		// The URL given by the caller (UrlSchemeHandler puts it under VIDEO_URL_KEY) is played
		// directly; the caching proxy it went through is not in this build.
		playVideo(Uri.parse(getIntent().getStringExtra(VIDEO_URL_KEY)));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// MENU toggles the control popup with auto-hide, BACK goes through the exit dialog, and
		// SEARCH is consumed with no action; other keys return false for default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU: {
			if (controlPopup != null && controlPopup.isShowing())
				controlPopup.dismiss();
			else {
				showControls(true);
			}
			return true;
		}
		case KeyEvent.KEYCODE_BACK: {
			confirmExit();
			return true;
		}
		case KeyEvent.KEYCODE_SEARCH:
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// Every key-up is reported as consumed.
		return true;
	}

	@Override
	protected void onResume() {
		applyLocalizedStrings();
		// A player paused in onPause shows its controls without the auto-hide timer; while a new
		// player is still preparing, isPausedState is false and nothing is shown.
		CommonUtils.enterImmersiveMode(this);
		if (mediaView!=null && mediaView.isPausedState())
			showControls(false);
		super.onResume();
	}

	private void applyLocalizedStrings() {
		// Checks run in order: zh_cn, then zh_hk or zh_tw, then any locale containing en. A null
		// or empty locale, or one matching none of these, keeps the current texts, which start out
		// as the zh_cn ones.
		String lang = CommonUtils.getLocale(this);
		if (TextUtils.isEmpty(lang)) {
			return;
		}
		if (lang.contains("zh_cn")) {
			networkError = "当前网络不给力，请稍后重试";
			exitOptions = new String[] { "退出", "继续" };
			exitPrompt = "你确定要退出吗?";
			dialogButtons = new String[] { "确定", "取消" };
			mobileWarning = "当前正在使用移动网络，是否继续播放";
		} else if (lang.contains("zh_hk") || lang.contains("zh_tw")) {
			networkError = "當前網路不給力，請稍後重試";
			exitOptions = new String[] { "退出", "繼續" };
			exitPrompt = "妳確定要退出嗎?";
			dialogButtons = new String[] { "確定", "取消" };
			mobileWarning = "當前正在使用移動網路，是否繼續播放";
		} else if (lang.contains("en")) {
			networkError = "Network can not connect, please try again later";
			exitOptions = new String[] { "Exit", "Continue" };
			exitPrompt = "Are you sure you want to exit?";
			dialogButtons = new String[] { "Confirm", "Cancel" };
			mobileWarning = "Mobile network, whether to continue to play";
		}
	}
	
	@Override
	protected void onPause() {
		if (mediaView!=null) {
			// Pausing first makes getCurrentPosition read the stopped position. Storing it lets
			// the next prepared player seek back there after the surface is recreated; a position
			// of 0, as when the player is not prepared, means no seek.
			mediaView.pause();
			if (videoControler!=null) {
				// The pause/start button is set to its paused state (1).
				videoControler.setVideoPauseStartStatus(1);
			}
			if(controlPopup!=null&&controlPopup.isShowing())
				controlPopup.dismiss();
			mediaView.setSeekWhenPrepared(mediaView.getCurrentPosition());
		}
		super.onPause();
	}

	private void playVideo(Uri uri) {
		videoStarted = true;
		hasStartedPlayback = true;
		// The view and its listeners are made once and reused; initMediaView runs before
		// setVideoURI so the info listener is in place before the player is created.
		if (mediaView == null) {
			initMediaView();
		}
		// The view gets its URI and a start request while it has no surface yet, so openVideo
		// returns early and start only sets startPending. addView below creates the surface, whose
		// callback opens and prepares the player, and onPrepared then starts it.
		mediaView.setVideoURI(uri);
		mediaView.start();
		mediaView.requestFocus();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// -1 is RelativeLayout.TRUE, so the video is centered.
		params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		videoContainer.addView(mediaView, params);
	}

	final void stopVideo() {
		// Acts only while the view is shown on screen; it releases the player and hides the
		// controls but leaves the view in the layout.
		if (mediaView != null && mediaView.isShown()) {
			mediaView.releasePlayer();
			if (controlPopup != null && controlPopup.isShowing()) {
				controlPopup.dismiss();
			}
		}
	}

	final void finishWithResult() {
		setResult(RESULT_CLOSE);
		finish();
	}

	/**
	 * Creates the spinner and its 40 dp square popup once, then centers the popup on
	 * videoContainer. It is called from startPlayback and again each time buffering starts; a
	 * throw from showAtLocation, for example while the popup is already up, is ignored.
	 */
	final void showLoading() {
		try {
			if (loadingView == null) {
				loadingView = new LoadingView(this);
				// The spin animation starts on the loading view the first time the view is created.
				// After that the popup is only re-shown.
				loadingView.startAnimation(loadingView.getAnim());
			}
			if (loadingPopup == null) {
				loadingPopup = new PopupWindow(loadingView,
						CommonUtils.dpToPx(this, 40),
						CommonUtils.dpToPx(this, 40));
			}
			loadingPopup.showAtLocation(videoContainer, Gravity.CENTER, 0, 0);
		} catch (Throwable e) {
		}
	}

	/**
	 * Dismisses the spinner if it is up; called on prepare, buffering end, first rendered frame
	 * and errors.
	 */
	final void hideLoading() {
		try {
			if (loadingPopup != null && loadingPopup.isShowing()) {
				loadingPopup.dismiss();
			}
		} catch (Throwable e) {
		}
	}

	private Runnable showControlsTask = new Runnable() {
		// The pause/start button shows the player's current state each time the controls appear.
		public void run() {
			if (videoControler != null && mediaView != null) {
				videoControler.setVideoPauseStartStatus(mediaView.isPlaying() ? 0 : 1);
			}
		}
	};
	/**
	 * Does nothing until the MediaView exists. The button state is updated through a post, so it
	 * runs after the popup is shown. autoDismiss true restarts the DISMISS_DELAY_MS (3 s) hide
	 * timer; false cancels any pending hide, so the controls stay up until dismissed another way.
	 */
	private void showControls(boolean autoDismiss) {
		try {
			if (mediaView == null) {
				return;
			}
			initControls();
			if (videoControler == null) {
				return;
			}
			handler.post(showControlsTask);
			// The control popup is the size of the screen, so showing it at the bottom covers the
			// whole display.
			controlPopup.showAtLocation(videoContainer, Gravity.BOTTOM, 0, 0);
			if (autoDismiss) {
				handler.removeCallbacks(hideControlsTask);
				handler.postDelayed(hideControlsTask, DISMISS_DELAY_MS);
			} else {
				handler.removeCallbacks(hideControlsTask);
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Cancels the delayed hide and posts hideControlsTask to run right away, so the controls are
	 * dismissed on the next turn of the main loop.
	 */
	final void resetHideTimer() {
		handler.removeCallbacks(hideControlsTask);
		handler.post(hideControlsTask);
	}
	private static final int DISMISS_DELAY_MS = 3000;

	private void initControls() {
		// Builds the controller and its popup only once, and only after the MediaView exists,
		// since its callbacks drive mediaView.
		if (videoControler != null || mediaView == null) {
			return;
		}
		videoControler = new VideoControler(this);
		if (videoControler.getBackView() != null) {
			videoControler.getBackView().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							confirmExit();
						}
					});
		}
		// A tap anywhere on the controller dismisses it through resetHideTimer.
		videoControler.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				resetHideTimer();
			}
		});
		videoControler.setPauseStartCallBack(new VideoControler.PauseStartCallBack() {
			// 1: paused, 0: playing. Paused controls stay on screen; playing ones hide after the
			// delay.
			public void onPauseStart(int status) {
				playbackStatus = status;
				if (status == 1) {
					mediaView.pause();
					showControls(false);
				} else {
					mediaView.start();
					showControls(true);
				}
			}
		});
		int width = 0;
		int height = 0;
		try {
			// Display.getRealSize is looked up by reflection to get the full physical screen size;
			// if the call fails, width stays 0 and the getWidth/getHeight fallback below is used.
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay();
			Method getRealSize = Display.class.getMethod("getRealSize",
					Point.class);
			Point point = new Point();
			getRealSize.setAccessible(true);
			getRealSize.invoke(display, point);
			width = point.x;
			height = point.y;
		} catch (Exception e) {
		}
		
		if (width == 0) {
			width = getWindowManager().getDefaultDisplay().getWidth();
			height = getWindowManager().getDefaultDisplay().getHeight();
		}
		controlPopup = new PopupWindow(videoControler, width, height);
	}

    VideoControler videoControler;
	private void initMediaView() {
		mediaView = new MediaView(this);
		mediaView.setZOrderOnTop(true);
		mediaView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		mediaView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			// The loading indicator shows while the player buffers.
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
					showLoading();
				} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END
						|| what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
					hideLoading();
				}
				return false;
			}
		});
		mediaView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				// Stores the percentage directly because this listener replaces MediaView's own
				// buffering listener, which would otherwise do it.
				mediaView.bufferPercent = percent;
			}
		});
		mediaView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				hideLoading();
			}
		});
		mediaView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// Completion and errors both release the player and close with RESULT_CLOSE;
				// errors also show the network message.
				stopVideo();
				finishWithResult();
			}
		});
		mediaView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				hideLoading();
				ToastHelper.show(networkError);
				stopVideo();
				finishWithResult();
				return true;
			}
		});
		videoContainer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A tap on the video while the controls are up hides them; otherwise it shows them
				// with the auto-hide timer.
				if (isControlsShowing()) {
					resetHideTimer();
				} else {
					showControls(true);
				}
			}
		});
	}

	final boolean isControlsShowing() {
		return videoControler != null && controlPopup != null
				&& controlPopup.isShowing();
	}

    int playbackStatus;
	private void confirmExit() {
		// With no visible video the activity closes at once, without RESULT_CLOSE. Otherwise
		// playback pauses behind the exit dialog, and cancelling the dialog resumes it.
		if (mediaView == null || !mediaView.isShown()) {
			finish();
		} else {
			if (mediaView.isPlaying()) {
				mediaView.pause();
			}
			ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setMessage(exitPrompt);
			dialog.setButtons(exitDialogFlags, exitOptions);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface d) {
					resumePlayback();
				}
			});
			dialog.setDialogListener(exitDialogListener);
			dialog.show();
			// The pause/start button is set to paused (1) to match the paused player.
			if (videoControler != null) {
				videoControler.setVideoPauseStartStatus(1);
			}
		}
	}

	/**
	 * Created with the activity, so its posts run on the thread that built it, which for an
	 * activity is the main thread, where the popups are touched.
	 */
	Handler handler = new Handler();

	private static final int INDEX_FIRST = 0;
	private static final int INDEX_SECOND = 1;
	private static final int FLAG_NONE = 0;
	private static final int FLAG_SET = 1;


	/**
	 * Flag arrays passed with the button labels to ConfirmDialog.setButtons, one entry per button.
	 */
	private static final int[] exitDialogFlags = { FLAG_NONE, FLAG_SET };

	private static final int[] mobileDialogFlags = { FLAG_NONE, FLAG_SET };

	/**
	 * Initial texts, kept when applyLocalizedStrings finds no locale or no matching one; it
	 * overwrites them otherwise.
	 */
	private String[] exitOptions = { "退出", "继续" };
	private String exitPrompt = "你确定要退出吗?";
	private String[] dialogButtons = { "确定", "取消" };
	private String mobileWarning = "当前正在使用移动网络，是否继续播放";
	private String networkError = "当前网络不给力，请稍后重试";


    /**
     * Shared by showControls, resetHideTimer and the tap handlers; removing it before posting
     * again keeps only one hide pending.
     */
    Runnable hideControlsTask = new Runnable() {
		public void run() {
			if (controlPopup != null && controlPopup.isShowing()) {
				controlPopup.dismiss();
			}
		}
	};

	boolean videoStarted;
	
	private DialogInterface.OnClickListener exitDialogListener = new DialogInterface.OnClickListener() {
		// 0: exit, 1: continue
		public void onClick(DialogInterface d, int which) {
			// Index INDEX_FIRST releases the player and closes with RESULT_CLOSE; any other button
			// plays again.
			if (which == INDEX_FIRST) {
				stopVideo();
				finishWithResult();
			} else {
				resumePlayback();
			}
		}
	};

	// Playing again after the exit dialog is left with "continue" or cancelled.
	private void resumePlayback() {
		// start only queues a start if the player is not prepared yet.
		if (mediaView != null) {
			mediaView.start();
		}
		if (videoControler != null) {
			videoControler.setVideoPauseStartStatus(0);
		}
	}

}
