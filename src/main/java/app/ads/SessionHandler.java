/*
 * Callback that takes a zzblf result, logs that a new session is being fetched, and hands
 * engine.zzj() to the session store.
 */
package app.ads;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzblf;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmj;
import com.google.android.gms.internal.ads.zzcap;

public final class SessionHandler implements zzcap
{
    public final zzbme                     sessionStore;

    public SessionHandler(final zzbmj sessionManager, final zzbme sessionStore)
    {
        this.sessionStore = sessionStore;
    }

    @Override
    public final void zza(Object result) {

        // A result of any other type throws ClassCastException before anything is logged.
        zzblf engine = (zzblf)result;

        zze.zza("Getting a new session for JS Engine.");

        this.sessionStore.IReader(engine.zzj());

    }
}
