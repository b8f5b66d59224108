/*
 * Plays one audio track at a time through the player shared via AudioPlayerHolder, streaming it
 * from LocalServer, and shows a floating play/close control once the track is prepared. play() is
 * the entry point: it toggles pause or resume for the current URL, and for a new URL it tears down
 * the old view and player, takes audio focus and registers headset and phone broadcasts before
 * preparing asynchronously. Completion, playback errors and the close button all lead to
 * release(), which undoes that setup and reports onStop. The focus listener and the broadcast
 * receiver call back into pause() and resume(), sharing savedVolume and headsetSeen with them.
 */
package popup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.AuidoView;
import com.torbedor.read.R;

import com.torbedor.iReader.read.Book.BaseBook;

import app.host.AudioPlayerHolder;

import server.LocalServer;

public class AudioPlayerController {

    /**
     * Fixed id put on playerContainer, so play() and release() can find the container under
     * parentView and detach it.
     */
    public static int playerViewId = 2701234;
    /**
     * Music volume saved before ducking, restored on regaining focus; -1 means nothing is saved.
     */
    public int savedVolume = -1;

    public Activity activity;
    public ViewGroup parentView;
    public AuidoView audioView;
    public FrameLayout playerContainer = null;
    public boolean headsetSeen = false;
    /**
     * Guards release(): unregisterReceiver throws IllegalArgumentException for a receiver that is
     * not registered, and release() can run more than once per track.
     */
    public boolean receiverRegistered = false;
    /**
     * Set only in onPrepared, so until the first track is ready, a repeated play() with the same
     * URL still takes the new-track path.
     */
    public String currentUrl = null;
    public Callback callback = null;
    public FocusChangeListener focusListener;
    public AudioManager audioManager;
    public BaseBook bookReader;


    /**
     * The system AudioManager comes from the application context; the view and container are built
     * once and reused across every play() call.
     */
    public AudioPlayerController(Activity host, ViewGroup parent, BaseBook reader) {
        activity = host;
        parentView = parent;
        audioManager = (AudioManager) (APP.getAppContext().getSystemService(Context.AUDIO_SERVICE));
        focusListener = new FocusChangeListener();
        bookReader = reader;
        audioView = new AuidoView(host);
        playerContainer = new FrameLayout(host);
        playerContainer.setId(playerViewId);
    }

    /**
     * Detaches the container, releases the shared player, drops focus and the receiver if held,
     * and forgets the URL; it is the common end of completion, error and the close button.
     */
    public void release() {
        if (parentView.findViewById(playerViewId) != null) {
            View view = parentView.findViewById(playerViewId);
            ViewGroup viewParent = (ViewGroup) view.getParent();
            viewParent.removeView(view);
        }

        AudioPlayerHolder.getInstance().release();
        if (receiverRegistered) {
            audioManager.abandonAudioFocus(focusListener);
            APP.getAppContext().unregisterReceiver(headsetReceiver);
            receiverRegistered = false;
        }
        currentUrl = null;
        if (callback != null) {
            callback.onStop();
        }
    }

    /**
     * Focus is requested only when a player exists and is paused; if it is refused, a toast is
     * shown and the button keeps its play icon.
     */
    public void resume() {
        if (AudioPlayerHolder.getInstance().getPlayer() != null) {
            if (!AudioPlayerHolder.getInstance().getPlayer().isPlaying()) {
                int ret = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                if (ret != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    APP.showToast(R.string.book_video_trun_off_other);
                    return;
                } else {
                    AudioPlayerHolder.getInstance().getPlayer().start();
                }
            }
        }
        if (audioView != null && audioView.playButton != null) {
            audioView.playButton.setBackgroundResource(R.drawable.book_view_audio_pause);
        }
    }

    /**
     * The button is switched to the play icon even when there is no player to pause.
     */
    public void pause() {
        if (AudioPlayerHolder.getInstance().getPlayer() != null) {
            if (AudioPlayerHolder.getInstance().getPlayer().isPlaying()) {
                AudioPlayerHolder.getInstance().getPlayer().pause();
            }
        }
        if (audioView != null && audioView.playButton != null) {
            audioView.playButton.setBackgroundResource(R.drawable.book_view_audio_play);
        }
    }

    /**
     * Example: the same URL while playing pauses it, the same URL while paused resumes it, and any
     * other URL starts a fresh track.
     */
    public void play(final String url) {
        if (url.equals(currentUrl) && isPlaying()) {
            pause();
            return;
        }

        if (url.equals(currentUrl)) {
            resume();
            return;
        }

        if (parentView.findViewById(playerViewId) != null) {
            View view = parentView.findViewById(playerViewId);
            ViewGroup viewParent = (ViewGroup) view.getParent();
            viewParent.removeView(view);
        }
        // The holder's player is released before focus is requested, so a refused request leaves
        // nothing playing.
        AudioPlayerHolder.getInstance().release();
        int ret = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (ret != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            APP.showToast(R.string.book_video_trun_off_other);
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.HEADSET_PLUG");
        filter.addAction("android.intent.action.NEW_OUTGOING_CALL");
        filter.addAction("android.intent.action.PHONE_STATE");
        // Reset so that the sticky headset broadcast delivered on registration is skipped by the
        // receiver.
        headsetSeen = false;
        APP.getAppContext().registerReceiver(headsetReceiver, filter);
        receiverRegistered = true;
        LocalServer bookUrl = LocalServer.getInstance();
        // Points the shared local server at this book's format info before its base URL is used to
        // build the stream address.
        bookUrl.setHandler(bookReader.getFormatInfo(), 0);
        try {
            MediaPlayer player = AudioPlayerHolder.getInstance().getPlayer();
            player.reset();
            // The track path goes through Util.urlEncode and is passed as the path query parameter
            // to the local server.
            player.setDataSource(activity, Uri.parse(bookUrl.getBaseUrl()
                    + "/?path="
                    + Util.urlEncode(url)));
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    AudioPlayerHolder.getInstance().getPlayer().start();
                    currentUrl = url;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    audioView.playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AudioPlayerHolder.getInstance().getPlayer().isPlaying()) {
                                pause();
                            } else {
                                resume();
                            }
                        }
                    });
                    audioView.closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            release();
                        }
                    });
                    // audioView is added to the reused container only once; the container itself
                    // was detached above, so addView below does not hit a view that already has a
                    // parent.
                    if (playerContainer.getChildCount() == 0) {
                        playerContainer.addView(audioView);
                    }
                    parentView.addView(playerContainer, params);
                    if (callback != null) {
                        callback.onReady();
                    }
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    release();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    release();
                    // Returning false makes MediaPlayer also invoke the completion listener, so
                    // release() runs a second time and receiverRegistered keeps the unregister
                    // step from repeating.
                    return false;
                }
            });
            // Preparation is asynchronous; start, currentUrl and the view attach all happen in
            // onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        return AudioPlayerHolder.getInstance().isPlaying();
    }

    /**
     * Both volume keys adjust the music stream with the system volume UI and are reported as
     * consumed; every other key returns false.
     */
    public boolean onVolumeKey(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            }
        }
        return false;
    }

    /**
     * Every key-up is reported as handled.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * Maps focus changes onto pause(), resume() and temporary volume cuts.
     */
    public class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // 您已经重新获得了音频焦点。
                    resume();
                    if (savedVolume != -1) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                        savedVolume = -1;
                    }
                    break;
                // Permanent loss falls through to the transient case, so both only pause.
                case AudioManager.AUDIOFOCUS_LOSS:
                    // 您已经失去了音频焦点很长一段时间。 必须停止所有音频播放。
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Both ducking cases halve the volume while playing, e.g. a music volume of 9 is
                // saved and set to 4 by integer division, then restored to 9 on the next focus
                // gain.
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                    if(AudioPlayerHolder.getInstance().getPlayer() != null) {
                        if(AudioPlayerHolder.getInstance().getPlayer().isPlaying()) {
                            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2, 0);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Pauses playback when a headset is unplugged or on any outgoing call or phone state
     * broadcast.
     */
    public final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            // A headset plug broadcast is sticky, so registering delivers the current headset
            // state at once.
            if (action.equals("android.intent.action.HEADSET_PLUG")) {
                // the first headset broadcast after registering is skipped
                if (!headsetSeen) {
                    headsetSeen = true;
                    return;
                }
                int state = intent.getIntExtra("state", -1);
                String name = intent.getStringExtra("name");
                // A state extra of 0 means unplugged; a missing extra gives -1 and, like 1, leaves
                // playback alone.
                if (state == 0) {
                    pause();
                }
            } else if (action.equals("android.intent.action.NEW_OUTGOING_CALL") || action.equals("android.intent.action.PHONE_STATE")) {
                pause();
            }
        }
    };

    /**
     * onReady fires after a track starts and the control is attached; onStop fires on every
     * release().
     */
    public interface Callback {
        void onReady();
        void onStop();
    }
}
