/*
 * Receives the outcome of one named adapter load and records it: zzf handles success and IReader
 * handles failure with a message. Both paths hold the same shared lock and report the elapsed time
 * since startTime to the owner. They then notify two owner collaborators, finalize the tracker and
 * pass it on, and complete the future with true or false.
 */
package app.ads;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbkh;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzdse;
import com.google.android.gms.internal.ads.zzfff;
import com.google.android.gms.internal.ads.zzfft;

public final class LoadResultCallback extends zzbkh {
    public final zzdse owner;
    public final Object lock;
    public final String adapterName;
    public final long startTime;
    public final zzfff tracker;
    public final zzcal future;

    public LoadResultCallback(zzdse owner, Object lock, String adapterName, long startTime, zzfff tracker, zzcal future) {
        this.owner = owner;
        this.lock = lock;
        this.adapterName = adapterName;
        this.startTime = startTime;
        this.tracker = tracker;
        this.future = future;
    }

    @Override
    public final void zzf() {
        synchronized (this.lock) {
            // Elapsed time is in milliseconds from the elapsedRealtime clock, narrowed to int; a
            // start at 1000 and a call at 1250 reports 250.
            zzdse.IReader(this.owner, this.adapterName, true, "", (int) (zzt.zzB().elapsedRealtime() - this.startTime));
            zzdse.book(this.owner).read(this.adapterName);
            zzdse.read(this.owner).book(this.adapterName);
            zzfft zzi = zzdse.story(this.owner);
            zzfff tracker = this.tracker;
            tracker.zzf(true);
            zzi.IReader(tracker.zzl());
            // The future is completed last, after every record of the load has been made.
            this.future.zzd(true);
        }
    }

    @Override
    public final void IReader(String str) {
        synchronized (this.lock) {
            zzdse.IReader(this.owner, this.adapterName, false, str, (int) (zzt.zzB().elapsedRealtime() - this.startTime));
            zzdse.book(this.owner).IReader(this.adapterName, "error");
            zzdse.read(this.owner).IReader(this.adapterName, "error");
            zzfft zzi = zzdse.story(this.owner);
            zzfff tracker = this.tracker;
            // The failure message goes onto the tracker before its result flag is set and the
            // tracker is handed on.
            tracker.novel(str);
            tracker.zzf(false);
            zzi.IReader(tracker.zzl());
            this.future.zzd(false);
        }
    }
}
