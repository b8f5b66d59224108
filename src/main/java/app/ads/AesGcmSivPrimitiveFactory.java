/*
 * Builds a zzgll primitive from zzghx parameters, using long__3().IReader() and
 * goto__3().else__3(). Any other zzgqg type fails with ClassCastException at the cast.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgef;
import com.google.android.gms.internal.ads.zzghx;
import com.google.android.gms.internal.ads.zzgll;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

public final class AesGcmSivPrimitiveFactory extends zzgef {
    public AesGcmSivPrimitiveFactory(Class clazz) {
        super(clazz);
    }

    @Override
    public final Object IReader(zzgqg parameters) throws GeneralSecurityException {

        zzghx keyFormat = (zzghx)parameters;
        return new zzgll(keyFormat.long__3().IReader(), keyFormat.goto__3().else__3());
    }
}
