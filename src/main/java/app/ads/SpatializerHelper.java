/*
 * Wraps the platform Spatializer, API 32 and up, to report whether spatial audio is enabled,
 * available, and possible for a given format. It also forwards state changes to a zzwv manager.
 * addListener registers one SpatializerStateListener whose callbacks run through a Handler on the
 * playback looper. removeListener unregisters it and clears pending messages, after which
 * addListener can register again. Whether immersive audio is supported is read once, at
 * construction.
 */
package app.ads;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzk;
import com.google.android.gms.internal.ads.zzwv;

@RequiresApi(32)
public final class SpatializerHelper {
    public final Spatializer spatializer;
    public final boolean immersiveAudioLevelSet;
    @Nullable
    public Handler handler;
    @Nullable
    public Spatializer.OnSpatializerStateChangedListener listener;

    @Nullable
    public static SpatializerHelper create(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Returns null when no audio service exists, so callers must handle a missing helper.
        return audioManager == null ? null : new SpatializerHelper(audioManager.getSpatializer());
    }

    public SpatializerHelper(Spatializer spatializer) {
        this.spatializer = spatializer;
        // getImmersiveAudioLevel returns SPATIALIZER_IMMERSIVE_LEVEL_NONE, which is 0, when no
        // immersive level is supported, so any other value counts as supported.
        this.immersiveAudioLevelSet = spatializer.getImmersiveAudioLevel() != 0;
    }

    public final boolean isEnabled() {
        return this.spatializer.isEnabled();
    }

    public final boolean isAvailable() {
        return this.spatializer.isAvailable();
    }

    public final void addListener(final zzwv manager, Looper playbackLooper) {
        // Both fields being null means nothing is registered, so a second call while registered
        // does nothing.
        if (this.listener == null && this.handler == null) {
            this.listener = new SpatializerStateListener(this, manager);
            Handler handler = new Handler(playbackLooper);
            this.handler = handler;
            Spatializer spatializer = this.spatializer;
            // handler::post serves as the Executor, so state callbacks run on the playback
            // looper's thread.
            spatializer.addOnSpatializerStateChangedListener(handler::post, this.listener);

        }
    }

    public final void removeListener() {
        if (this.listener != null && this.handler != null) {
            this.spatializer.removeOnSpatializerStateChangedListener(this.listener);
            Handler handler = this.handler;
            int sdkInt = zzfn.IReader;
            // Passing null removes every pending callback and message on this handler before both
            // fields are cleared.
            handler.removeCallbacksAndMessages((Object) null);
            this.handler = null;
            this.listener = null;

        }
    }

    public final boolean canBeSpatialized(zzk audioAttributes, zzam format) {
        // An "audio/eac3-joc" format reporting 16 channels is treated as 12, and every other
        // format uses its const__2 count as is.
        int channelCount = "audio/eac3-joc".equals(format.shll) && format.const__2 == 16 ? 12 : format.const__2;
        // Encoding 2 is AudioFormat.ENCODING_PCM_16BIT. The channel mask comes from zzfn.reading
        // for the chosen channel count.
        AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(2).setChannelMask(zzfn.reading(channelCount));
        int sampleRate = format.final__2;
        // A rate of -1 leaves the sample rate unset in the builder.
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate);
        }

        return this.spatializer.canBeSpatialized(audioAttributes.IReader().IReader, builder.build());
    }

    public final boolean supportsImmersiveAudio() {
        return this.immersiveAudioLevelSet;
    }
}
