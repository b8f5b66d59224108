/*
 * Supplies key handling for zzgks key formats to the zzgdg framework. One IReader overload parses
 * a zzgks from serialized data. The other builds a zzgkp key from a given format with a zero value
 * set on the builder. reading is the per-format hook, and here it only casts.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgbt;
import com.google.android.gms.internal.ads.zzgdg;
import com.google.android.gms.internal.ads.zzgko;
import com.google.android.gms.internal.ads.zzgkp;
import com.google.android.gms.internal.ads.zzgks;
import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoi;
import com.google.android.gms.internal.ads.zzgpi;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

public final class KeyTypeManager extends zzgdg {
    public final zzgbt format;

    public KeyTypeManager(zzgbt format, Class cls) {
        super(cls);
        this.format = format;
    }

    @Override
    public final zzgqg IReader(zzgqg proto) throws GeneralSecurityException {
        zzgks keyFormat = (zzgks) proto;
        zzgko builder = zzgkp.long__3();
        // The format is copied into the builder, then 0 is set, before path builds the key.
        builder.IReader(keyFormat);
        builder.IReader(0);
        return (zzgkp) builder.path();
    }

    @Override
    public final void reading(zzgqg proto) throws GeneralSecurityException {
        // A message of any other type fails with ClassCastException; no other check is made.
        zzgks keyFormat = (zzgks) proto;
    }

    @Override
    public final zzgqg IReader(zzgno data) throws zzgpi {
        // Parsing uses the object returned by zzgoi.IReader() as its second argument.
        return zzgks.IReader(data, zzgoi.IReader());
    }
}
