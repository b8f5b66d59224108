/*
 * Runnable that, when run, sends the "surfaceDestroyed" event with an empty argument array to the
 * stored zzcbq through zzcbq.IReader.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbq;

public final class SurfaceDestroyedRunnable implements Runnable {
    public final zzcbq webView;

    public SurfaceDestroyedRunnable(zzcbq webView) {
        this.webView = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzcbq.IReader(this.webView, "surfaceDestroyed", new String[0]);
    }
}
