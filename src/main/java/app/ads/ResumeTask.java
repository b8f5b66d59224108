/*
 * Runnable that does nothing when zzcbg.IReader(owner) returns null. Otherwise it calls zzg and
 * sets the flag through IReader(owner, true) only while reading(owner) is false, then calls zze on
 * every run.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbg;

public final class ResumeTask implements Runnable {
    public final zzcbg owner;

    public ResumeTask(zzcbg owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzcbg owner = this.owner;
        if (zzcbg.IReader(owner) != null) {
            if (!zzcbg.reading(owner)) {
                zzcbg.IReader(owner).zzg();
                zzcbg.IReader(owner, true);
            }

            zzcbg.IReader(owner).zze();
        }
    }
}
