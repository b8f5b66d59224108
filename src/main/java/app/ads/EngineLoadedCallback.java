/*
 * Runs when a JS engine finishes loading for the zzbmk owner. Under the lock from
 * zzbmk.book(owner), it calls zzbmk.IReader(owner, 0) and calls book() on any different engine the
 * owner already holds, marking it destroyable. It then installs the new engine. When the
 * zzbcw.book flag is on and zzbmk.read(owner) is non-null, it also calls zzf(true) on the request
 * and passes request.zzl() to that object.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzbcw;
import com.google.android.gms.internal.ads.zzblf;
import com.google.android.gms.internal.ads.zzbmj;
import com.google.android.gms.internal.ads.zzbmk;
import com.google.android.gms.internal.ads.zzcap;
import com.google.android.gms.internal.ads.zzfff;

public final class EngineLoadedCallback implements zzcap {
    public final zzbmk owner;
    public final zzbmj engine;
    public final zzfff request;

    @Override
    public final void zza(Object obj) {
        zzblf loaded = (zzblf) obj;
        // Holding the lock makes the swap from the old engine to the new one a single step for any
        // other code using the same lock.
        synchronized (zzbmk.book(owner)) {
            zzbmk.IReader(owner, 0);
            if (zzbmk.reading(owner) != null && engine != zzbmk.reading(owner)) {
                zze.zza("New JS engine is loaded, marking previous one as destroyable.");
                zzbmk.reading(owner).book();
            }
            zzbmk.IReader(owner, engine);
            if (((Boolean) zzbcw.book.IReader()).booleanValue() && zzbmk.read(owner) != null) {
                request.zzf(true);
                zzbmk.read(owner).IReader(request.zzl());
            }
        }
    }

    public EngineLoadedCallback(zzbmk owner, zzbmj engine, zzfff request) {
        this.owner = owner;
        this.engine = engine;
        this.request = request;
    }
}
