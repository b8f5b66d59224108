/*
 * Receives stream events from an Android AudioTrack and passes them on to the listener held by the
 * helper's audio sink. onDataRequest and onTearDown behave the same way: they act only when the
 * event's track equals the track zzpw.IReader returns for that sink, zzpw.reading returns a
 * non-null listener and zzpw.read is true, and then they call zzb on that listener.
 */
package app.ads;

import android.media.AudioTrack;

import com.google.android.gms.internal.ads.zzpw;

public final class AudioTrackCallback extends AudioTrack.StreamEventCallback {
    public final AudioStreamCallbackHelper helper;
    public final zzpw audioSink;

    public AudioTrackCallback(AudioStreamCallbackHelper audioStreamCallbackHelper, zzpw audioSink) {
        this.helper = audioStreamCallbackHelper;
        this.audioSink = audioSink;
    }

    @Override // android.media.AudioTrack.StreamEventCallback
    public final void onDataRequest(AudioTrack audioTrack, int i) {
        // Comparing against the sink's current track drops events raised for any other AudioTrack.
        if (audioTrack.equals(zzpw.IReader(this.helper.audioSink))) {
            zzpw sink = this.helper.audioSink;
            if (zzpw.reading(sink) != null && zzpw.read(sink)) {
                zzpw.reading(sink).zzb();
            }
        }
    }

    @Override // android.media.AudioTrack.StreamEventCallback
    public final void onTearDown(AudioTrack audioTrack) {
        if (audioTrack.equals(zzpw.IReader(this.helper.audioSink))) {
            zzpw sink = this.helper.audioSink;
            if (zzpw.reading(sink) != null && zzpw.read(sink)) {
                zzpw.reading(sink).zzb();
            }
        }
    }
}
