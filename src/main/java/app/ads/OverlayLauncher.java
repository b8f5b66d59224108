/*
 * Opens an ad overlay. It takes the zzddq component from componentFuture and marks the web view.
 * It then builds zzj display options from the overlay settings, the context check and the ad
 * config, and notifies the optional listener. Finally it passes an AdOverlayInfoParcel, built from
 * the web view, ad info, config strings and request text, to zzm.zza. All state is fixed at
 * construction; only the flag, context and listener vary per call.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbik;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzddq;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezk;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

public final class OverlayLauncher implements zzdey {
    public final boolean useOverlaySettings;
    public final Context context;
    public final zzbzz adInfo;
    public final zzfwb componentFuture;
    public final zzezf adConfig;
    public final zzcfb webView;
    public final zzfaa requestInfo;
    public final zzbik overlaySettings;

    public OverlayLauncher(Context context, zzbzz adInfo, zzfwb componentFuture, zzezf adConfig, zzcfb webView, zzfaa requestInfo, boolean useOverlaySettings, zzbik overlaySettings) {
        this.useOverlaySettings = useOverlaySettings;
        this.context = context;
        this.adInfo = adInfo;
        this.componentFuture = componentFuture;
        this.adConfig = adConfig;
        this.webView = webView;
        this.requestInfo = requestInfo;
        this.overlaySettings = overlaySettings;
    }

    @Override
    public final void IReader(boolean flag, Context context, zzcvv listener) {
        zzddq component;
        // The future result is cast to zzddq; a result of another type throws ClassCastException
        // before any later step runs.
        component = (zzddq) zzfvr.reading(componentFuture);
        webView.sorry(true);
        boolean overlayFlag = false;
        // When useOverlaySettings is false, overlaySettings is never read, and the three derived
        // options stay false, false and 0.
        if (useOverlaySettings) {
            overlayFlag = overlaySettings.reading(false);
        }
        zzt.zzp();
        // This check uses the field context, while the overlay below is opened with the method's
        // context parameter, which shadows the field.
        boolean contextCheck = zzs.zzE(this.context);
        float overlayValue;
        boolean overlayOption;
        if (useOverlaySettings) {
            overlayOption = this.overlaySettings.reading();
        } else {
            overlayOption = false;
        }
        if (useOverlaySettings) {
            overlayValue = this.overlaySettings.IReader();
        } else {
            overlayValue = 0;
        }
        boolean configFlag = adConfig.throws__2;
        // Argument order matters: overlayFlag, contextCheck, overlayOption and overlayValue come
        // first, then the fixed -1, the call's flag, adConfig.throws__2 and a fixed false.
        zzj options = new zzj(overlayFlag, contextCheck, overlayOption, overlayValue, -1, flag, configFlag, false);

        // A null listener is skipped here but is still passed into the parcel as its last
        // argument.
        if (listener != null) {
            listener.zzf();
        }
        zzt.zzi();
        zzden overlayListener = component.hello();
        zzcfb view = webView;
        int configValue = adConfig.boolean__2;
        zzbzz info = adInfo;
        String configText = adConfig.ff;
        zzezk extra = adConfig.this__3;
        String firstExtra = extra.reading;
        String secondExtra = extra.IReader;
        String requestText = requestInfo.novel;
        zzm.zza(context, new AdOverlayInfoParcel(null, overlayListener, null, view, configValue, info, configText, options, firstExtra, secondExtra, requestText, listener), true);
    }
}
