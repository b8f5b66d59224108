/*
 * Completes the asynchronous start begun by AudioPlayerController.play(). Once the shared player
 * is prepared it starts playback, records the URL as current, wires the player view's buttons,
 * attaches the view to the page and then notifies the host callback.
 */
package com.torbedor.iReader.read.ui;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.PlayerManager;

class AudioPreparedListener implements MediaPlayer.OnPreparedListener
{
    final AudioPlayerController owner;
    final String url;
    AudioPreparedListener(AudioPlayerController owner, String url)
    {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        // currentUrl is set only here, so play() treats a URL as current only after it has been
        // prepared.
        PlayerManager.getInstance().getPlayer().start();
        owner.currentUrl = url;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;

        // The button handlers are set again on every prepare, and both reach the controller
        // through this listener.
        owner.audioView.playButton.setOnClickListener(new AudioPlayPauseClickListener(this));
        owner.audioView.closeButton.setOnClickListener(new AudioCloseClickListener(this));

        // The container is reused, so audioView is added only when the container is empty, which
        // keeps it from being added twice.
        if(owner.container.getChildCount() == 0)
        {
            owner.container.addView(owner.audioView);
        }

        // play() removed the container from parentView, so it is added back here at the bottom
        // center with wrap-content size.
        owner.parentView.addView(owner.container, lp);

        if(owner.callback != null)
        {
            owner.callback.onAudioStarted();
        }
    }
}
