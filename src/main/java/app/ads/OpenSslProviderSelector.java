/*
 * Creates an object for a requested name through the factory, preferring the named security
 * providers and falling back to the factory's default.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzglt;
import com.google.android.gms.internal.ads.zzgma;
import com.google.android.gms.internal.ads.zzgmi;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.List;

public final class OpenSslProviderSelector implements ProviderSource {
    public final zzgmi factory;

    public OpenSslProviderSelector(zzgmi zzgmi, zzglt zzglt) {
        this.factory = zzgmi;
    }

    // Tries each preferred provider in turn, then falls back to the default one.
    @Override
    public final Object zza(String str) throws GeneralSecurityException {
        // Providers are tried in the order of this list, and any exception from one just moves on
        // to the next.
        for (Provider provider : (List<Provider>) zzgma.IReader("GmsCore_OpenSSL", "AndroidOpenSSL")) {
            try {
                return this.factory.IReader(str, provider);
            } catch (Exception unused) {
            }
        }
        // Only this last attempt can throw, so a GeneralSecurityException reaches the caller only
        // when no preferred provider succeeded.
        return this.factory.IReader(str, null);
    }
}
