/*
 * Wraps a MediaPlayer that renders onto this SurfaceView, and implements
 * MediaController.MediaPlayerControl so an attached controller can drive it. A video opens only
 * once both a URI (setVideoURI) and a surface (surfaceCreated) exist, so whichever arrives second
 * calls openVideo, which prepares asynchronously. Calls to start and seekTo made before
 * preparation are remembered in startOnPrepare and pendingSeek. They are applied either in the
 * prepared callback or in surfaceChanged, once the surface has been resized to the video's
 * dimensions. Destroying the surface releases the player, and onMeasure shrinks the view to the
 * video's aspect ratio.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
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

import java.io.IOException;

/**
 * Plays a video on a surface and drives an optional MediaController.
 */
public class MediaView extends SurfaceView implements MediaController.MediaPlayerControl {
    public String TAG = "MediaView";
    // settable by the client
    public Uri uri;

    /**
     * Non-null only between surfaceCreated and surfaceDestroyed; openVideo does nothing while it
     * is null.
     */
    public SurfaceHolder surfaceHolder = null;
    public MediaPlayer mediaPlayer = null;
    public int videoWidth;
    public int videoHeight;
    public int surfaceWidth;
    public int surfaceHeight;
    public MediaController mediaController;
    public MediaPlayer.OnCompletionListener completionListener;
    public MediaPlayer.OnPreparedListener preparedListener;
    /**
     * Seek position in milliseconds requested before the player was ready; 0 means none pending,
     * and it is cleared once applied.
     */
    public int pendingSeek;
    public MediaPlayer.OnErrorListener errorListener;
    public int bufferPercentage;
    /**
     * Set when start is requested before preparation or before the surface has the video's size,
     * and cleared once playback actually starts.
     */
    public boolean startOnPrepare;
    /**
     * Guards every call into mediaPlayer that is only valid after preparation; openVideo resets it
     * to false for each new player.
     */
    public boolean prepared;
    /**
     * Cached duration in milliseconds; -1 means not yet known or no prepared player.
     */
    public int duration;
    public WindowListener windowListener = null;
    public Context context;

    /**
     * Each constructor registers the surface callback through initVideoView, which is what later
     * triggers openVideo when the surface appears.
     */
    public MediaView(Context c) {
        super(c);
        context = c;
        initVideoView();
    }

    public MediaView(Context c, AttributeSet attrs) {
        this(c, attrs, 0);
        context = c;
        initVideoView();
    }

    public MediaView(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        context = c;
        initVideoView();
    }

    /**
     * Chooses a size from a measure spec: UNSPECIFIED keeps desiredSize, AT_MOST caps it (desired
     * 640 with AT_MOST 500 gives 500), and EXACTLY uses the spec size regardless.
     */
    public int resolveAdjustedSize(int desiredSize, int measureSpec) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                /* Parent says we can be as big as we want. Just don't be larger
                   than max size imposed on ourselves.
                */
                result = desiredSize;
                break;

            case MeasureSpec.AT_MOST:
                /* Parent says we can be as big as we want, up to specSize.
                   Don't be larger than specSize, and don't be larger than
                   the max size imposed on ourselves.
                */
                result = Math.min(desiredSize, specSize);
                break;

            case MeasureSpec.EXACTLY:
                // No choice. Do what we are told.
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * Expects layout params to exist already; they are changed in place and set again so that the
     * view is laid out anew.
     */
    public void setLayoutSize(int width, int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        lp.width = width;
        setLayoutParams(lp);
    }

    /**
     * Starts from the default sizes and, when the video size is known, shrinks one side to keep
     * the aspect ratio. For example, a 1920x1080 video in a 1080x1080 space gives 1920*1080 >
     * 1080*1080, so height becomes 1080*1080/1920 = 607.
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else if (videoWidth * height < width * videoHeight) {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Sets the callback to be invoked when the media source is ready
     * for playback.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }

    /**
     * Sets the callback to be invoked when playback of the media source
     * has completed.
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    /**
     * Sets the callback to be invoked when an error occurs
     * during loading ofinput source.
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    /**
     * Records the new video size and sets the surface buffer to it; a zero dimension (no video
     * track yet) leaves the surface untouched.
     */
    public MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            if (videoWidth != 0 && videoHeight != 0) {
                getHolder().setFixedSize(videoWidth, videoHeight);
            }
        }
    };

    /**
     * Marks the player ready, notifies the client and enables the controller, then applies any
     * pending seek and start if the surface size allows it.
     */
    public MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            prepared = true;

            if (preparedListener != null) {
                preparedListener.onPrepared(mediaPlayer);
            }
            if (mediaController != null) {
                mediaController.setEnabled(true);
            }

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            if (videoWidth != 0 && videoHeight != 0) {
                getHolder().setFixedSize(videoWidth, videoHeight);
                // Seek and start here only if the surface already has the video's size. Otherwise
                // setFixedSize resizes it, and surfaceChanged applies the pending seek and start
                // once the sizes match.
                if (surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
                    if (pendingSeek != 0) {
                        mediaPlayer.seekTo(pendingSeek);
                        pendingSeek = 0;
                    }
                    if (startOnPrepare) {
                        mediaPlayer.start();
                        startOnPrepare = false;
                        if (mediaController != null) {
                            mediaController.show();
                        }
                    } else if (!isPlaying() && (pendingSeek != 0 || getCurrentPosition() > 0)) {
                        if (mediaController != null) {
                            // 不自动隐藏
                            mediaController.show(0);
                        }
                    }
                }
            } else {
                // With no video dimensions there is no surface resize to wait for, so the pending
                // seek and start are applied at once.
                if (pendingSeek != 0) {
                    mediaPlayer.seekTo(pendingSeek);
                    pendingSeek = 0;
                }
                if (startOnPrepare) {
                    mediaPlayer.start();
                    startOnPrepare = false;
                }
            }
        }
    };

    /**
     * Hides the controller before forwarding completion to the client listener.
     */
    public MediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            if (mediaController != null) {
                mediaController.hide();
            }
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
    };

    /**
     * Logs the error codes and hides the controller; the result is true whether or not the client
     * listener handles it.
     */
    public MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.d(TAG, "Error: " + what + "," + extra);
            if (mediaController != null) {
                mediaController.hide();
            }
            if (errorListener != null) {
                if (errorListener.onError(mediaPlayer, what, extra)) {
                    return true;
                }
            }
            return true;
        }
    };

    /**
     * Stores the latest percentage, which getBufferPercentage later reports to the controller.
     */
    public MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            bufferPercentage = percent;
        }
    };

    /**
     * Links the player's lifetime to the surface: creation opens the video, a size change may
     * release deferred actions, and destruction releases the player.
     */
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder holder, int format,
                                   int w, int h) {
            surfaceWidth = w;
            surfaceHeight = h;
            boolean isValidState = (mediaPlayer != null && prepared);
            // The pending seek and start wait until the surface matches the size set through
            // setFixedSize.
            boolean hasValidSize = (videoWidth == w && videoHeight == h);
            // Runs only once the player is prepared and the surface has reached the video size
            // requested through setFixedSize; an earlier, differently sized callback is ignored.
            if (isValidState && hasValidSize) {
                if (pendingSeek != 0) {
                    mediaPlayer.seekTo(pendingSeek);
                    pendingSeek = 0;
                }
                if (startOnPrepare) {
                    mediaPlayer.start();
                    startOnPrepare = false;
                }
                if (mediaController != null) {
                    mediaController.show();
                }
            }
        }

        // Storing the holder first matters, because openVideo returns early while surfaceHolder is
        // null.
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
            openVideo();
        }

        // Releasing here means a later surfaceCreated builds a new player through openVideo, and
        // any earlier playback position is lost.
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

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    /**
     * Clears the deferred start and seek so that nothing from a previous video carries over, then
     * opens the video if the surface already exists.
     */
    public void setVideoURI(Uri u) {
        uri = u;
        startOnPrepare = false;
        pendingSeek = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Replaces any existing player with a fresh one wired to the internal listeners and starts
     * asynchronous preparation. Failures from setDataSource are logged and leave mediaPlayer
     * non-null but unprepared.
     */
    private void openVideo() {
        if (uri == null || surfaceHolder == null) {
            return;
        }
        // 播放前先停止其它Audio
        Intent musicIntent = new Intent("com.android.music.musicservicecommand");
        musicIntent.putExtra("command", "pause");
        context.sendBroadcast(musicIntent);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            // Reset before prepareAsync so that callers cannot use the player until
            // internalPreparedListener sets it again.
            prepared = false;
            duration = -1;
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
            bufferPercentage = 0;
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
            // we don't set the target state here either, but preserve the
            // target state that was there before.
            attachMediaController();
        } catch (IOException ex) {
            Log.w(TAG, "Unable to open content: " + uri, ex);
        } catch (IllegalArgumentException ex) {
            Log.w(TAG, "Unable to open content: " + uri, ex);
        }
    }

    /**
     * Push-buffer surface type lets MediaPlayer render into the surface directly; focus is
     * requested so onKeyDown receives media keys.
     */
    private void initVideoView() {
        videoWidth = 0;
        videoHeight = 0;
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void setMediaController(MediaController controller) {
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        attachMediaController();
    }

    /**
     * Anchors the controller to the parent view when there is one, otherwise to this view, and
     * enables it only if the player is already prepared.
     */
    private void attachMediaController() {
        if (mediaPlayer != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            View anchorView = this.getParent() instanceof View ?
                    (View) this.getParent() : this;
            mediaController.setAnchorView(anchorView);
            mediaController.setEnabled(prepared);
        }
    }

    /**
     * Before preparation this only sets startOnPrepare, which the prepared callback or
     * surfaceChanged acts on later.
     */
    public void start() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            startOnPrepare = false;
        } else {
            // when prepare is completed, start the video.
            startOnPrepare = true;
        }
    }

    /**
     * Clearing startOnPrepare also cancels a start that is still deferred, so a pause before
     * preparation prevents autoplay.
     */
    public void pause() {
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        // When a user prepares and starts a video and presses pause button
        // on the headset, startOnPrepare may be still set to true.
        startOnPrepare = false;
    }

    public void release() {
        // release the media player in any state
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Caches the player's duration after the first positive read; without a prepared player it
     * resets the cache to -1.
     */
    public int getDuration() {
        if (mediaPlayer != null && prepared) {
            if (duration > 0) {
                return duration;
            }
            duration = mediaPlayer.getDuration();
            return duration;
        }
        duration = -1;
        return duration;
    }

    public int getCurrentPosition() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Before preparation the position is stored in pendingSeek and applied later by the prepared
     * callback or surfaceChanged.
     */
    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(msec);
        } else {
            pendingSeek = msec;
        }
    }

    public boolean isPlaying() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Returns the last value from bufferingUpdateListener while a player exists, otherwise 0.
     */
    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            return bufferPercentage;
        }
        return 0;
    }

    /**
     * Fixed answers to the controller: no audio session id, and no pause or seek capability.
     */
    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public boolean canPause() {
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


    /**
     * Callers must check that mediaController is non-null first; this method dereferences it
     * directly.
     */
    private void toggleMediaController() {
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    /**
     * Returns false, so the touch is not consumed by this view.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        if (prepared && mediaPlayer != null && mediaController != null) {
            toggleMediaController();
        }
        return false;
    }

    public boolean onTrackballEvent(MotionEvent ev) {
        if (prepared && mediaPlayer != null && mediaController != null) {
            toggleMediaController();
        }
        return false;
    }

    /**
     * Back, volume, menu and call keys are excluded so the system still handles them. Play/pause
     * and headset keys toggle playback and are consumed. Stop pauses only while playing, any other
     * key toggles the controller, and all of these still reach super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyCodeSupported =
                keyCode != KeyEvent.KEYCODE_BACK
                        && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                        && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                        && keyCode != KeyEvent.KEYCODE_MENU
                        && keyCode != KeyEvent.KEYCODE_CALL
                        && keyCode != KeyEvent.KEYCODE_ENDCALL;
        if (prepared && isKeyCodeSupported && mediaPlayer != null && mediaController != null) {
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
            } else {
                if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && mediaPlayer.isPlaying()) {
                    pause();
                    mediaController.show();
                } else {
                    toggleMediaController();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setVideoShowHideListener(WindowListener l) {
        windowListener = l;
    }

    /**
     * The listener is told about attach and detach before the superclass handles them.
     */
    @Override
    public void onAttachedToWindow() {
        if (windowListener != null) {
            windowListener.onAttached();
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        if (windowListener != null) {
            windowListener.onDetached();
        }
        super.onDetachedFromWindow();
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Callback for a client that needs to react when this view enters or leaves a window.
     */
    public interface WindowListener {
        void onDetached();

        void onAttached();
    }

}
