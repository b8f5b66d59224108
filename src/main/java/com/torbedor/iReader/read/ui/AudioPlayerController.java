/*
 * Plays one audio file at a time for a book through the shared MediaPlayer, streaming it from the
 * local server and showing a floating player view over the page. play() either toggles pause and
 * resume for the current URL or starts new playback: it takes audio focus, registers a broadcast
 * receiver, then prepares asynchronously. AudioPreparedListener completes the start by setting
 * currentUrl and attaching the view. stop() undoes these steps and is reached from the close
 * button, from completion and from errors. The inner focus listener pauses, ducks or resumes
 * playback, and the optional callback reports start and stop to the host.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PlayerManager;
import com.torbedor.iReader.read.Book.BaseBook;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.AuidoView;
import com.torbedor.read.R;

import server.LocalServer;

public class AudioPlayerController
{
    /**
     * Tells the host when playback has actually started, which is after preparation with the view
     * shown, and when stop() has run.
     */
    public interface AudioPlayerCallback
    {
        void onAudioStarted();
        void onAudioStopped();
    }

    private Activity activity;
    /**
     * Fixed view id given to the container, so play() and stop() can find it in parentView and
     * detach it before it is reused.
     */
    private static int playerViewId = 2701234;
    /**
     * Music-stream volume saved before ducking; -1 means nothing is saved, and a regain of focus
     * restores the volume only when it is not -1.
     */
    private int savedVolume = -1;
    private AudioManager audioManager;
    private AudioFocusListener focusListener;
    private BaseBook bookSource;

    /**
     * Holds audioView and is reused across plays; it is detached from parentView and added back
     * each time a file finishes preparing.
     */
    FrameLayout container = null;
    ViewGroup parentView;
    AuidoView audioView;

    boolean stopped = false;
    /**
     * True from a successful focus grant in play() until the next stop(); stop() uses it to decide
     * whether to abandon focus and unregister the receiver.
     */
    private boolean receiverRegistered = false;
    /**
     * URL of the file that reached the prepared state; it stays null while a new file is still
     * preparing, and stop() clears it.
     */
    String currentUrl = null;
    AudioPlayerCallback callback = null;
    private final BroadcastReceiver headsetReceiver = new HeadsetReceiver(this);

    public AudioPlayerController(Activity activity, ViewGroup root, BaseBook source)
    {
        this.activity = activity;
        this.parentView = root;
        // This manager comes from the application context, while handleVolumeKey looks one up from
        // the activity on each key.
        this.audioManager = (AudioManager) APP.getAppContext()
                .getSystemService(Context.AUDIO_SERVICE);
        this.focusListener = new AudioFocusListener();
        this.bookSource = source;
        audioView = new AuidoView(activity);
        container = new FrameLayout(activity);
        container.setId(playerViewId);
    }

    /**
     * url must be non-null because equals is called on it. The same URL while isPlayerActive() is
     * true pauses; the same URL otherwise resumes; a different URL, or any URL while currentUrl is
     * still null during preparation, starts new playback.
     */
    public void play(String url)
    {
        if(url.equals(currentUrl) && isPlayerActive())
        {
            pause2();
            return;
        }

        if(url.equals(currentUrl))
        {
            resume();
            return;
        }


        // Any previous player view is detached first; it is added back once the new file is
        // prepared.
        if(parentView.findViewById(playerViewId) != null)
        {
            View view = parentView.findViewById(playerViewId);
            ((ViewGroup) view.getParent()).removeView(view);
        }

        PlayerManager.getInstance().stopPlayer();

        // Without a focus grant nothing is registered or prepared, and a toast tells the user.
        if(audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        {
            APP.showToast(R.string.book_video_trun_off_other);
            return;
        }

        // 耳机插拔及来电
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        stopped = false;
        // Registration follows the focus grant, so stop() releases the receiver and the focus
        // together.
        APP.getAppContext().registerReceiver(headsetReceiver, filter);
        receiverRegistered = true;

        LocalServer localServer = LocalServer
                .getInstance();
        localServer.setHandler(bookSource.getFormatInfo(), 0);

        try
        {
            MediaPlayer player = PlayerManager.getInstance().getPlayer();
            player.reset();
            // The file is not opened directly: the local server streams it, with the url encoded
            // into the path query parameter.
            player.setDataSource(activity, Uri.parse(localServer.getBaseUrl()
                    + "/?path=" + Util.urlEncode(url)));
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // A new prepared listener captures this url, so currentUrl changes only when this
            // file, not an earlier one, finishes preparing.
            player.setOnPreparedListener(new AudioPreparedListener(this, url));
            player.setOnCompletionListener(new AudioCompletionListener(this));
            player.setOnErrorListener(new AudioErrorListener(this));
            // Preparation is asynchronous; the start, the view attachment and onAudioStarted all
            // happen later in AudioPreparedListener.
            player.prepareAsync();
        }
        catch(Exception e)
        {
            // If a step here fails the exception is only printed, and the focus and receiver taken
            // above stay held until stop() runs.
            e.printStackTrace();
        }
    }

    /**
     * Removing the view, stopping the player and clearing currentUrl happen on every call; focus
     * and the receiver are released only when play() registered them, so a repeated call, such as
     * from an error and then from completion, skips that step.
     */
    public void stop()
    {
        if(parentView.findViewById(playerViewId) != null)
        {
            View view = parentView.findViewById(playerViewId);
            ((ViewGroup) view.getParent()).removeView(view);
        }

        PlayerManager.getInstance().stopPlayer();

        if(receiverRegistered)
        {
            audioManager.abandonAudioFocus(focusListener);
            APP.getAppContext().unregisterReceiver(headsetReceiver);
            receiverRegistered = false;
        }

        // Clearing currentUrl makes the next play() of the same URL start over instead of
        // resuming.
        currentUrl = null;
        if(callback != null)
        {
            callback.onAudioStopped();
        }
    }

    public boolean isPlayerActive()
    {
        return PlayerManager.getInstance().isActive();
    }

    /**
     * Pauses only when the player exists and is playing, but always switches the button to the
     * play icon.
     */
    public void pause2()
    {
        if(PlayerManager.getInstance().getPlayer() != null
                && PlayerManager.getInstance().getPlayer().isPlaying())
        {
            PlayerManager.getInstance().getPlayer().pause();
        }

        if(audioView != null && audioView.playButton != null)
        {
            audioView.playButton
                    .setBackgroundResource(R.drawable.book_view_audio_play);
        }
    }

    public void resume()
    {
        if(PlayerManager.getInstance().getPlayer() != null
                && !PlayerManager.getInstance().getPlayer().isPlaying())
        {
            // Focus is requested again before restarting; if it is denied the method returns
            // before the icon changes.
            if(audioManager.requestAudioFocus(focusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            {
                APP.showToast(R.string.book_video_trun_off_other);
                return;
            }

            PlayerManager.getInstance().getPlayer().start();
        }

        if(audioView != null && audioView.playButton != null)
        {
            audioView.playButton
                    .setBackgroundResource(R.drawable.book_view_audio_pause);
        }
    }


    /**
     * Consumes only volume up and volume down, adjusting the music stream with the system volume
     * UI shown; every other key returns false so the caller can handle it.
     */
    public boolean handleVolumeKey(int keyCode, KeyEvent event)
    {
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager am = (AudioManager) activity
                        .getSystemService(Context.AUDIO_SERVICE);
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManager = (AudioManager) activity
                        .getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
        }
        return false;
    }

    public void setCallback(AudioPlayerCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Reports every key-up as consumed, whatever the key code.
     */
    public boolean consumeKeyUp(int keyCode, KeyEvent event)
    {
        return true;
    }

    /**
     * Receives focus changes for the requests made in play() and resume().
     */
    private class AudioFocusListener
            implements AudioManager.OnAudioFocusChangeListener
    {

        @Override
        public void onAudioFocusChange(int focusChange)
        {
            // A full or transient loss pauses playback and switches the icon.
            if(focusChange == AudioManager.AUDIOFOCUS_LOSS
                    || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
            {
                pause2();
            }
            else if(focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                    || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
            {
                // Ducks only while the player is actually playing. Example: a volume of 7 is saved
                // and then set to 7 / 2 = 3 by integer division.
                if(PlayerManager.getInstance()
                        .getPlayer() != null && PlayerManager.getInstance()
                        .getPlayer().isPlaying())
                {
                    savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume / 2, 0);
                }
            }
            else if(focusChange == AudioManager.AUDIOFOCUS_GAIN)
            {
                // On regain, resume() restarts playback and requests focus again; a saved volume
                // is then restored and the marker reset to -1, so a later gain does not apply it a
                // second time.
                resume();

                if (savedVolume != -1) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                    savedVolume = -1;
                }
            }
        }

    }
}
