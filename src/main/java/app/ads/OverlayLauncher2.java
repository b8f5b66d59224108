/*
 * Opens an ad overlay. IReader takes a zzcoo component from listener through zzfvr.reading. It
 * reads audio settings only when useAudio is set and builds a zzj from them. It lets the optional
 * callback run zzf and resolves the orientation. Finally it passes an AdOverlayInfoParcel, filled
 * from video, extra, info, reader and the component's handler, to zzm.zza with the given context.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbik;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcoo;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezk;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

public final class OverlayLauncher2 implements zzdey {
    public final zzezf video;
    public final zzbik audio;
    public final boolean useAudio;
    public final zzbzz info;
    public final zzfwb listener;
    public final zzcfb reader;
    public final zzfaa extra;

    public OverlayLauncher2(
            zzbzz info,
            zzfwb auditListener,
            zzezf videoEvent,
            zzcfb reader,
            zzfaa extra,
            boolean b,
            zzbik callbacks) {
        this.info = info;
        this.listener = auditListener;
        this.video = videoEvent;
        this.reader = reader;
        this.extra = extra;
        this.useAudio = b;
        this.audio = callbacks;
    }

    @Override
    public final void IReader(boolean z, Context context, zzcvv callback) {
        // The component is fetched first because its sorry() handler goes into the parcel. A
        // result that is not a zzcoo throws ClassCastException.
        zzcoo component = (zzcoo) zzfvr.reading(this.listener);

        this.reader.sorry(true);
        boolean audioFocus;
        // Without useAudio the defaults are true, false and 0.0f, and audio is never called.
        if (this.useAudio) {
            audioFocus = this.audio.reading(true);
        } else {
            audioFocus = true;
        }
        boolean audioMute;
        if (this.useAudio) {
            audioMute = this.audio.reading();
        } else {
            audioMute = false;
        }
        float audioVolume;
        if (this.useAudio) {
            audioVolume = this.audio.IReader();
        } else {
            audioVolume = 0.0f;
        }
        zzezf config = this.video;

        // z is the caller's flag and throws__2 comes from the video config. The literals true, -1
        // and false are the same for every launch.
        zzj settings = new zzj(audioFocus, true, audioMute, audioVolume, -1, z, config.throws__2, false);
        // callback may be null. When present, zzf runs before the overlay opens, and the same
        // callback object goes into the parcel.
        if (callback != null) {
            callback.zzf();
        }

        zzt.zzi();
        zzden handler = component.sorry();

        // The same reader set by sorry(true) above becomes the parcel's target.
        zzcfb target = this.reader;

        // An orientation of -1 triggers the fallback to extra.hello's targeting, where zza 1 gives
        // 7 and zza 2 gives 6. For example, -1 with zza 2 yields 6.
        int orientation = this.video.boolean__2;
        if (orientation == -1) {
            zzw targeting = this.extra.hello;
            if (targeting != null) {
                int targetingOrientation = targeting.zza;
                if (targetingOrientation == 1) {
                    orientation = 7;
                } else if (targetingOrientation == 2) {
                    orientation = 6;
                } else {
                    // Any other targeting value is logged as an error and the orientation stays
                    // -1.
                    zzbzt.zze("Error setting app open orientation; no targeting orientation available.");
                    orientation = this.video.boolean__2;
                }
            } else {
                // With no targeting at all, the same error is logged and the orientation stays -1.
                zzbzt.zze("Error setting app open orientation; no targeting orientation available.");
                orientation = this.video.boolean__2;
            }
        }
        zzbzz adInfo = this.info;
        zzezf adConfig = this.video;

        // These strings fill the parcel: one from video.ff, two from video.this__3, and one from
        // extra.novel.
        String placementId = adConfig.ff;
        zzezk requestConfig = adConfig.this__3;

        String propertyId = requestConfig.reading;

        String resourceId = requestConfig.IReader;

        String impressionUrl = this.extra.novel;

        // The overlay starts only here, after every parcel field has been resolved.
        zzm.zza(context, new AdOverlayInfoParcel(null, handler, null, target, orientation, adInfo, placementId, settings, propertyId, resourceId, impressionUrl, callback), true);
    }
}
