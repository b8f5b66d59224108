/*
 * Factory whose zzb builds a new SignalProvider on every call, from what
 * SignalComponent.dependencyOf returns for the stored component.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgwb;

public final class ProviderFactory implements zzgwb {
    public final SignalComponent component;

    public ProviderFactory(SignalComponent component) {
        this.component = component;
    }

    @Override
    public final Object zzb() {
        return new SignalProvider(SignalComponent.dependencyOf(component), null);
    }
}
