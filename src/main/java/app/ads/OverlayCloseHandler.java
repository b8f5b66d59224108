/*
 * Closes the overlay of a zzcfb target. It first calls zza() on novel() when that is present, then
 * calls zzb() on mynovel(), or on zzM() if mynovel() is null, and logs through zzbzt.zzj when
 * neither exists.
 */
package app.ads;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class OverlayCloseHandler implements zzbii
{
    @Override
    public final void IReader(final Object target, final Map params) {

        final zzcfb webView = (zzcfb)target;

        if (webView.novel() != null)
        {
            webView.novel().zza();
        }

        final zzl overlay = webView.mynovel();

        if (overlay != null)
        {
            overlay.zzb();
            // Returning here means at most one overlay receives zzb().
            return;
        }

        final zzl overlayFallback = webView.zzM();

        if (overlayFallback != null)
        {
            overlayFallback.zzb();
            return;
        }

        zzbzt.zzj("A GMSG tried to close something that wasn't an overlay.");
    }

}
