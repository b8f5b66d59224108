/*
 * Turns headset and media key presses, and the system's audio-becoming-noisy signal, into
 * app-specific broadcasts sent through the application context. Other parts of the app then
 * receive plain actions rather than key events.
 */
package com.torbedor.iReader.read.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.torbedor.iReader.app.APP;

public class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // Only the key release is acted on, so one press sends one broadcast rather than one
            // for down and one for up. A missing event is ignored.
            if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                int keyCode = event.getKeyCode();
                // Hook, pause, play and play/pause all send the same play action, so a receiver of
                // that action cannot tell them apart. Stop sends an exit action, and any other key
                // sends nothing.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.mediabutton.playmedia"));
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.mediabutton.prevmedia"));
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.mediabutton.nextmedia"));
                        break;
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.tts.exit"));
                        break;
                }
            }
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            // The system raises this when audio output is about to become noisy, for example when
            // headphones are unplugged.
            APP.getAppContext().sendBroadcast(new Intent("com.torbedor.iReader.mediabutton.unpluged"));
        }

        // Runs for every action, including unmatched ones: an ordered broadcast is aborted so that
        // lower-priority receivers do not also get it. Any throwable from this is printed and
        // ignored.
        try {
            if (isOrderedBroadcast())
                abortBroadcast();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
