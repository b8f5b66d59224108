/*
 * Implements ProviderSource by passing each string key, with a null second argument, to the
 * wrapped zzgmi primitive and returning its result; a GeneralSecurityException from the primitive
 * reaches the caller unchanged.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzglv;
import com.google.android.gms.internal.ads.zzgmi;

import java.security.GeneralSecurityException;

public final class StringKeyAccessor
        implements ProviderSource
{

    public final zzgmi primitive;

    public StringKeyAccessor(zzgmi primitive, zzglv primitiveClass)
    {
        this.primitive = primitive;
    }

    @Override
    public final Object get(String key)
            throws GeneralSecurityException
    {
        return primitive.IReader(key, null);
    }
}
