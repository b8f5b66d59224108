package com.torbedor.iReader.read.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Pauses the book's audio or video when the headset is pulled out or a call comes in or goes
 * out, so the sound does not go on through the speaker.
 */
class HeadsetReceiver extends BroadcastReceiver {
    final AudioPlayerController audio;
    final ReadVideoController video;

    HeadsetReceiver(AudioPlayerController audio) {
        this.audio = audio;
        this.video = null;
    }

    HeadsetReceiver(ReadVideoController video) {
        this.audio = null;
        this.video = video;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The sticky headset broadcast delivered at registration only reports the current state.
        if (isInitialStickyBroadcast()) {
            return;
        }
        String action = intent.getAction();
        boolean pause;
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // State 0 means unplugged.
            pause = intent.getIntExtra("state", 0) == 0;
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
            pause = !TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE));
        } else {
            pause = Intent.ACTION_NEW_OUTGOING_CALL.equals(action);
        }
        if (!pause) {
            return;
        }
        if (audio != null) {
            audio.pause2();
        }
        if (video != null) {
            video.pauseVideo();
            video.headsetPaused = true;
        }
    }
}
