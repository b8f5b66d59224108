/*
 * Builds, once per instance, the providers that produce a zzejn for one context, ad unit id and ad
 * size. The three inputs are wrapped with zzgvp.IReader. Store and wrapper providers are built
 * from the component, and requestProvider combines them with the context and component data.
 * adProvider combines all of these with three more component providers, and zza returns its value.
 * Construction order matters, because each provider must exist before any provider that takes it.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.zzcki;
import com.google.android.gms.internal.ads.zzejg;
import com.google.android.gms.internal.ads.zzejn;
import com.google.android.gms.internal.ads.zzejo;
import com.google.android.gms.internal.ads.zzexj;
import com.google.android.gms.internal.ads.zzexl;
import com.google.android.gms.internal.ads.zzeyj;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

/**
 * Component that builds the ad request providers for one context, ad unit
 * and ad size.
 */
public final class SignalProvider implements zzexl {
    public final SignalProvider self = this;
    public final SignalComponent component;
    public final zzgwb context, adSizeProvider, adUnitIdProvider;
    public final zzgwb requestProvider, adProvider, storeProvider, wrapperProvider;

    public SignalProvider(final SignalComponent component, final Context context,
            final String adUnitId, final zzq adSize, final zzcki clientOptions) {
        this.component = component;
        // The field is a zzgwb wrapping the Context, so later calls must write this.context; a
        // bare context would pass the raw Context parameter instead.
        this.context = zzgvp.IReader(context);
        this.adSizeProvider = zzgvp.IReader(adSize);
        this.adUnitIdProvider = zzgvp.IReader(adUnitId);

        // The same store and wrapper provider instances are passed to both requestProvider and
        // adProvider.
        this.storeProvider = zzgvn.reading(
                new zzejg(SignalComponent.getPrivateStore(component)));
        this.wrapperProvider = zzgvn.reading(
                new zzeyj(SignalComponent.getWrapperProvider(component)));

        this.requestProvider = zzgvn.reading(new zzexj(
                this.context,
                SignalComponent.getHistoryProvider(component),
                SignalComponent.getPackageInfo(component),
                storeProvider,
                wrapperProvider,
                zzfac.IReader()));

        // Takes requestProvider along with the raw input providers, so it depends on every
        // provider created above.
        this.adProvider = zzgvn.reading(new zzejo(
                this.context,
                adSizeProvider,
                adUnitIdProvider,
                requestProvider,
                storeProvider,
                wrapperProvider,
                SignalComponent.getSessionStore(component),
                SignalComponent.getModelProvider(component),
                SignalComponent.getListenerProvider(component)));
    }

    /**
     * The cast throws ClassCastException if adProvider yields anything other than a zzejn.
     */
    @Override public zzejn zza() {
        return (zzejn) adProvider.zzb();
    }
}
