/*
 * Chained builder that collects a Context and a name, then in zzc builds an AdSignalsComponent
 * from them and the shared SignalComponent. The context setter has to run before zzc, or zzc gets
 * a null context.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzckk;
import com.google.android.gms.internal.ads.zzeyy;
import com.google.android.gms.internal.ads.zzeyz;
import com.google.android.gms.internal.ads.zzgvw;

public final class ContextBuilder implements zzeyy {
    public final SignalComponent signalComponent;
    public Context context;
    public String name;

    /**
     * The zzckk argument is ignored; only the signal component is stored.
     */
    public ContextBuilder(SignalComponent signalComponent, zzckk marker) {
        this.signalComponent = signalComponent;
    }

    @Override
    public final zzeyy IReader(Context context) {
        if (context == null) {
            // Throwing null raises a NullPointerException, so a null context fails here instead of
            // at build time.
            throw null;
        }
        this.context = context;
        return this;
    }

    @Override
    public final zzeyy zza(String name) {
        this.name = name;
        return this;
    }

    @Override
    public final zzeyz zzc() {
        zzgvw.IReader(this.context, Context.class);
        return new AdSignalsComponent(this.signalComponent, this.context, this.name, null);
    }
}
