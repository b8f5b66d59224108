/*
 * Key factory that turns a zzgkv key proto into a zzgbu primitive: it builds a zzfww primitive
 * through zzfxr from key.goto__3().goto__3(), then pairs it with key.goto__3().else__3().
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfww;
import com.google.android.gms.internal.ads.zzfxr;
import com.google.android.gms.internal.ads.zzgbu;
import com.google.android.gms.internal.ads.zzgef;
import com.google.android.gms.internal.ads.zzgkv;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

public final class CipherKeyFactory extends zzgef {
    public CipherKeyFactory(Class declaringClass) {
        super(declaringClass);
    }

    @Override
    public final Object IReader(zzgqg keyProto) throws GeneralSecurityException {
        // The cast throws ClassCastException if a proto of another type is passed.
        zzgkv key = (zzgkv) keyProto;
        zzfww primitive = zzfxr.IReader(key.goto__3().goto__3()).zzb();
        return new zzgbu(key.goto__3().else__3(), primitive);
    }
}
