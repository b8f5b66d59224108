/*
 * A Runnable that passes the zzcdf captured at construction to zzt.zzy().reading, so the call can
 * be posted to any executor or handler.
 */
package app.ads;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzcdf;

public final class AdViewRefresher implements Runnable {

    public final zzcdf adView;

    public AdViewRefresher(zzcdf adView) {
        this.adView = adView;
    }

    @Override
    public final void run() {
        zzt.zzy().reading(this.adView);
    }
}
