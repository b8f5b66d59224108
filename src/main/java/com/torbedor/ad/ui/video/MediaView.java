/*
 * Wraps a MediaPlayer in a SurfaceView and exposes it through the MediaPlayerControl interface.
 * The player exists only while both a URI and a surface exist: openVideo runs from setVideoURI and
 * from surfaceCreated, and surfaceDestroyed releases the player. Preparation is asynchronous, so
 * start and seekTo calls made before it finishes are stored in startPending and seekWhenPrepared
 * and carried out by internalPreparedListener. Completion, error and prepared events go through
 * internal listeners that forward them to the ones the caller sets, while the info listener is
 * handed to the player directly.
 */
package com.torbedor.ad.ui.video;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.MediaController.MediaPlayerControl;

import java.io.IOException;

public class MediaView extends SurfaceView implements MediaPlayerControl {

	String TAG = "MediaView";

	private Uri videoUri;

	SurfaceHolder surfaceHolder = null;
	MediaPlayer mediaPlayer = null;
	private int duration;
	int videoWidth;
	int videoHeight;
	int surfaceWidth;
	int surfaceHeight;
	MediaController mediaController;
	OnCompletionListener completionListener;
	OnPreparedListener preparedListener;
	/**
	 * Last buffering percentage, reset to 0 on each openVideo; written by the buffering listener
	 * and read by getBufferPercentage.
	 */
	int bufferPercent;
	OnErrorListener errorListener;
	/**
	 * True from a player's onPrepared until the next openVideo; most player calls are skipped or
	 * queued while it is false.
	 */
	boolean prepared;
	boolean startPending;
	/**
	 * Milliseconds to seek to once prepared; 0 means no pending seek.
	 */
	int seekWhenPrepared;
	private Context context;
	private ShowHideListener showHideListener = null;
	private OnInfoListener infoListener;

	/**
	 * Notified from onAttachedToWindow and onDetachedFromWindow before the superclass versions
	 * run.
	 */
	public interface ShowHideListener {
		void onViewAttached();

		void onViewDetached();
	}

	public MediaView(Context context) {
		super(context);
		this.context = context;
		initVideoView();
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	public void setViewSize(int width, int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		params.height = height;
		params.width = width;
		setLayoutParams(params);
	}

	public void setVideoShowHideListener(ShowHideListener listener) {
		this.showHideListener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		if (showHideListener != null) {
			showHideListener.onViewAttached();
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		if (showHideListener != null) {
			showHideListener.onViewDetached();
		}
		super.onDetachedFromWindow();
	}

	public MediaView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initVideoView();
	}

	public MediaView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
		initVideoView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize gives the video size under UNSPECIFIED and the spec size otherwise; for
		// example, an exact 1080x1920 spec is swapped to 1920x1080.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		// the larger side always becomes the width
		setMeasuredDimension(width > height ? width : height,
				width >= height ? height : width);
	}

	/**
	 * AT_MOST clamps defaultSize to the spec, EXACTLY takes the spec, and UNSPECIFIED keeps
	 * defaultSize; for example, 640 with AT_MOST 480 gives 480.
	 */
	public int resolveSpecSize(int defaultSize, int measureSpec) {
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
		case MeasureSpec.AT_MOST:
			defaultSize = Math.min(defaultSize, specSize);
			break;
		case MeasureSpec.EXACTLY:
			defaultSize = specSize;
			break;
		}
		return defaultSize;
	}

	private void initVideoView() {
		videoWidth = 0;
		videoHeight = 0;
		// The surface callback opens and releases the player, so nothing plays until the view has
		// a surface.
		getHolder().addCallback(surfaceCallback);
		getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	public void setVideoPath(String path) {
		setVideoURI(Uri.parse(path));
	}

	public void setVideoURI(Uri uri) {
		videoUri = uri;
		// A new URI drops any queued start and seek, so the video starts from 0 and only once
		// start is called; openVideo returns at once if there is no surface yet.
		startPending = false;
		seekWhenPrepared = 0;
		openVideo();
		requestLayout();
		invalidate();
	}

	public void releasePlayer() {
		// Nulling the field makes the other methods treat the view as having no player; the next
		// surfaceCreated or setVideoURI makes a new one.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
			surfaceWidth = w;
			surfaceHeight = h;
			// A seek stored while the surface was being resized is applied once the surface has
			// the video's size.
			if (mediaPlayer != null && prepared && videoWidth == w && videoHeight == h) {
				if (seekWhenPrepared != 0) {
					mediaPlayer.seekTo(seekWhenPrepared);
					seekWhenPrepared = 0;
				}
				if (mediaController != null) {
					mediaController.show();
				}
			}
		}

		public void surfaceCreated(SurfaceHolder holder) {
			surfaceHolder = holder;
			openVideo();
		}

		// The player draws into this surface, so it is released with it; the next surfaceCreated
		// opens the video again from videoUri.
		public void surfaceDestroyed(SurfaceHolder holder) {
			surfaceHolder = null;
			if (mediaController != null) {
				mediaController.hide();
			}
			if (mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	};

	final void openVideo() {
		// Needs both a URI and a surface; whichever of setVideoURI and surfaceCreated comes second
		// actually opens the video.
		if (videoUri == null || surfaceHolder == null) {
			return;
		}
		// ask a running music player to pause
		Intent i = new Intent("com.android.music.musicservicecommand");
		i.putExtra("command", "pause");
		context.sendBroadcast(i);
		// Any earlier player is released so that only one player holds the surface.
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setLooping(false);
			mediaPlayer.setOnPreparedListener(internalPreparedListener);
			mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
			mediaPlayer.setOnInfoListener(infoListener);
			// prepared and duration are reset before prepareAsync, so nothing treats the new
			// player as ready or uses the old duration.
			prepared = false;
			duration = -1;
			mediaPlayer.setOnCompletionListener(internalCompletionListener);
			mediaPlayer.setOnErrorListener(internalErrorListener);
			mediaPlayer
					.setOnBufferingUpdateListener(internalBufferingListener);
			bufferPercent = 0;
			mediaPlayer.setDataSource(context, videoUri);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setScreenOnWhilePlaying(true);
			// prepareAsync returns at once; internalPreparedListener finishes the setup.
			mediaPlayer.prepareAsync();
			attachController();
		} catch (IOException ex) {
			Log.w(TAG, "Unable to open content: " + videoUri, ex);
			return;
		} catch (IllegalArgumentException ex) {
			Log.w(TAG, "Unable to open content: " + videoUri, ex);
			return;
		}
	}

	public void setMediaController(MediaController controller) {
		if (mediaController != null) {
			mediaController.hide();
		}
		mediaController = controller;
		attachController();
	}

	private void attachController() {
		if (mediaPlayer != null && mediaController != null) {
			mediaController.setMediaPlayer(this);
			// The controller anchors on the parent view when there is one, and stays disabled
			// until the player is prepared.
			View parent = this.getParent() instanceof View ? (View) this
					.getParent() : this;
			mediaController.setAnchorView(parent);
			mediaController.setEnabled(prepared);
		}
	}

	OnVideoSizeChangedListener videoSizeListener = new OnVideoSizeChangedListener() {
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			videoWidth = mp.getVideoWidth();
			videoHeight = mp.getVideoHeight();
			// A width or height of 0 means the size is not known, so the surface buffer keeps its
			// current size.
			if (videoWidth != 0 && videoHeight != 0) {
				getHolder().setFixedSize(videoWidth, videoHeight);
			}
		}
	};

	OnPreparedListener internalPreparedListener = new OnPreparedListener() {
		public void onPrepared(MediaPlayer mp) {
			// Set before the client callback, so start and seekTo called from it reach the player.
			prepared = true;
			if (preparedListener != null) {
				preparedListener.onPrepared(mediaPlayer);
			}
			if (mediaController != null) {
				mediaController.setEnabled(true);
			}
			// The stored size lets surfaceChanged match the surface against the video before it
			// applies a seek.
			videoWidth = mp.getVideoWidth();
			videoHeight = mp.getVideoHeight();
			if (videoWidth != 0 && videoHeight != 0) {
				getHolder().setFixedSize(videoWidth, videoHeight);
			}
			// The stored seek (set by setSeekWhenPrepared or an early seekTo) and a start asked
			// for before preparation are carried out now.
			if (seekWhenPrepared != 0) {
				mediaPlayer.seekTo(seekWhenPrepared);
				seekWhenPrepared = 0;
			}
			if (startPending) {
				mediaPlayer.start();
				startPending = false;
				if (mediaController != null) {
					mediaController.show();
				}
			}
		}
	};

	private OnCompletionListener internalCompletionListener = new OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			if (mediaController != null) {
				mediaController.hide();
			}
			if (completionListener != null) {
				completionListener.onCompletion(mediaPlayer);
			}
		}
	};

	public void setOnPreparedListener(OnPreparedListener listener) {
		preparedListener = listener;
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		completionListener = listener;
	}

	public void setOnErrorListener(OnErrorListener listener) {
		errorListener = listener;
	}

	private OnErrorListener internalErrorListener = new OnErrorListener() {
		// The error is always reported as handled, so MediaPlayer does not also call the
		// completion listener.
		public boolean onError(MediaPlayer mp, int what, int extra) {
			Log.d(TAG, "Error: " + what + "," + extra);
			if (mediaController != null) {
				mediaController.hide();
			}
			if (errorListener != null) {
				errorListener.onError(mediaPlayer, what, extra);
			}
			return true;
		}
	};

	private OnBufferingUpdateListener internalBufferingListener = new OnBufferingUpdateListener() {
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			bufferPercent = percent;
		}
	};

	/**
	 * Replaces the internal listener rather than adding to it, and takes effect on the next
	 * openVideo; a replacement must update bufferPercent itself, or getBufferPercentage stays at
	 * 0.
	 */
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		internalBufferingListener = listener;
	}

	/**
	 * Handed straight to the player in openVideo, so it must be set before the player is created;
	 * a later call reaches only the next player.
	 */
	public void setOnInfoListener(OnInfoListener listener) {
		infoListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (prepared && mediaPlayer != null
				&& mediaController != null) {
			toggleController();
		}
		// Returning false leaves the touch unconsumed, so it goes on to the parent's handlers.
		return false;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent ev) {
		if (prepared && mediaPlayer != null
				&& mediaController != null) {
			toggleController();
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back, volume, menu and call keys are left to the system; other keys drive the media
		// controller only once the player is prepared.
		boolean isController = keyCode != KeyEvent.KEYCODE_BACK
				&& keyCode != KeyEvent.KEYCODE_VOLUME_UP
				&& keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
				&& keyCode != KeyEvent.KEYCODE_MENU
				&& keyCode != KeyEvent.KEYCODE_CALL
				&& keyCode != KeyEvent.KEYCODE_ENDCALL;
		if (prepared && isController && mediaPlayer != null
				&& mediaController != null) {
			if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
					|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
				if (mediaPlayer.isPlaying()) {
					pause();
					mediaController.show();
				} else {
					start();
					mediaController.hide();
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
					&& mediaPlayer.isPlaying()) {
				pause();
				mediaController.show();
			} else {
				toggleController();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void toggleController() {
		if (mediaController.isShowing()) {
			mediaController.hide();
		} else {
			mediaController.show();
		}
	}

	@Override
	public void start() {
		// Before preparation the request is stored, and internalPreparedListener starts the
		// player.
		if (mediaPlayer != null && prepared) {
			mediaPlayer.start();
			startPending = false;
		} else {
			startPending = true;
		}
	}

	@Override
	public void pause() {
		if (mediaPlayer != null && prepared) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}
		// Clearing startPending keeps a queued start from running when preparation finishes.
		startPending = false;
	}

	@Override
	public int getDuration() {
		if (mediaPlayer != null && prepared) {
			// The duration is cached once positive; before preparation -1 is returned and the
			// cache is cleared.
			if (duration > 0) {
				return duration;
			}
			duration = mediaPlayer.getDuration();
			return duration;
		}
		duration = -1;
		return duration;
	}

	@Override
	public int getCurrentPosition() {
		if (mediaPlayer != null && prepared) {
			return mediaPlayer.getCurrentPosition();
		}
		// Returns 0 before preparation; setSeekWhenPrepared treats 0 as no seek.
		return 0;
	}

	@Override
	public void seekTo(int msc) {
		if (mediaPlayer != null && prepared) {
			mediaPlayer.seekTo(msc);
		} else {
			seekWhenPrepared = msc;
		}
	}

	@Override
	public boolean isPlaying() {
		return (mediaPlayer != null && prepared && mediaPlayer
				.isPlaying());
	}

	public boolean isPausedState() {
		// False while a player is still preparing, so only a prepared, stopped player counts as
		// paused.
		return (mediaPlayer != null && prepared && !mediaPlayer.isPlaying());
	}

	@Override
	public int getBufferPercentage() {
		if (mediaPlayer != null) {
			return bufferPercent;
		}
		return 0;
	}

	@Override
	public int getAudioSessionId() {
		if (mediaPlayer != null) {
			return mediaPlayer.getAudioSessionId();
		}
		return 0;
	}

	@Override
	public boolean canPause() {
		// MediaController reads these to decide whether to enable its pause and seek buttons; all
		// three report false.
		return false;
	}

	@Override
	public boolean canSeekBackward() {
		return false;
	}

	@Override
	public boolean canSeekForward() {
		return false;
	}

	public void startIfReady() {
		// Unlike start, nothing is queued when there is no surface yet.
		if (surfaceHolder != null) {
			start();
		}
	}

	public void setSeekWhenPrepared(int msc) {
		// Stored without checking the player; it is applied by the next onPrepared, or by
		// surfaceChanged once the surface matches the video size.
		seekWhenPrepared = msc;
	}

}
