/*
 * Turns each zzfdw callback about a zzfdi task into an event object (zzfea, zzfdz, zzfdy or zzfeb)
 * and passes it to the single-argument IReader inherited from zzdas, which was built with the
 * given set. The error callback packs the throwable into its zzfdz together with the task.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdas;
import com.google.android.gms.internal.ads.zzfdi;
import com.google.android.gms.internal.ads.zzfdw;
import com.google.android.gms.internal.ads.zzfdy;
import com.google.android.gms.internal.ads.zzfdz;
import com.google.android.gms.internal.ads.zzfea;
import com.google.android.gms.internal.ads.zzfeb;

import java.util.Set;

public final class EventSetDispatcher extends zzdas implements zzfdw {
    public EventSetDispatcher(Set set) {
        super(set);
    }

    @Override
    public final void IReader(zzfdi task) {
        IReader(new zzfea(task));
    }

    @Override
    public final void IReader(zzfdi task, Throwable error) {
        IReader(new zzfdz(task, error));
    }

    @Override
    public final void read(zzfdi task) {
        IReader(new zzfdy(task));
    }

    @Override
    public final void reading(zzfdi task) {
        IReader(new zzfeb(task));
    }
}
