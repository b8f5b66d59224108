/*
 * Routes AudioTrack stream events to a listener on the thread that built this helper: register
 * installs the callback with an executor that posts onto that thread's Handler, and unregister
 * detaches it and drops any posts still queued.
 */
package app.ads;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzpw;

@RequiresApi(29)
public final class AudioStreamCallbackHelper {
    public final zzpw listener;
    public final Handler handler;
    public final AudioTrack.StreamEventCallback callback;

    public AudioStreamCallbackHelper(zzpw listener) {
        this.listener = listener;
        // Looper.myLooper() is the constructing thread's looper, so this must be built on a thread
        // that has one.
        handler = new Handler(Looper.myLooper());
        callback = new AudioTrackCallback(this, listener);
    }

    public void register(AudioTrack audioTrack) {
        Handler handler = this.handler;
        audioTrack.registerStreamEventCallback(runnable -> handler.post(runnable), callback);
    }

    public void unregister(AudioTrack audioTrack) {
        audioTrack.unregisterStreamEventCallback(callback);
        // Runs after unregistering so that events already posted, but not yet run, never reach the
        // listener.
        handler.removeCallbacksAndMessages(null);
    }
}
