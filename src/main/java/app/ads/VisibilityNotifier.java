/*
 * Runnable that reports the event windowVisibilityChanged through zzcbq.IReader with one pair,
 * isVisible, set to "true" or "false" from the captured flag.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbq;

public final class VisibilityNotifier implements Runnable {
    public final zzcbq owner;
    public final boolean visible;

    public VisibilityNotifier(zzcbq owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzcbq.IReader(
                this.owner,
                "windowVisibilityChanged",
                new String[]{"isVisible", String.valueOf(this.visible)});
    }
}
