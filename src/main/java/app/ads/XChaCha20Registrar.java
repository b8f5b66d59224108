/*
 * Sets up the XChaCha20Poly1305 key type. KEY_TYPE turns the type URL into a zzgmu. Four static
 * objects pair either a class or KEY_TYPE with zzgem or zzgel, and register adds all of them to a
 * zzgds registry.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgby;
import com.google.android.gms.internal.ads.zzgcd;
import com.google.android.gms.internal.ads.zzgce;
import com.google.android.gms.internal.ads.zzgcf;
import com.google.android.gms.internal.ads.zzgcg;
import com.google.android.gms.internal.ads.zzgch;
import com.google.android.gms.internal.ads.zzgda;
import com.google.android.gms.internal.ads.zzgde;
import com.google.android.gms.internal.ads.zzgds;
import com.google.android.gms.internal.ads.zzgdw;
import com.google.android.gms.internal.ads.zzgea;
import com.google.android.gms.internal.ads.zzgel;
import com.google.android.gms.internal.ads.zzgem;
import com.google.android.gms.internal.ads.zzgew;
import com.google.android.gms.internal.ads.zzgmu;

import java.security.GeneralSecurityException;

/**
 * Registration of the XChaCha20Poly1305 key type.
 */
public final class XChaCha20Registrar {
    public static final int KEY_VERSION = 0;

    /**
     * KEY_MANAGER and KEY_TEMPLATE share this one KEY_TYPE object.
     */
    public static final zzgmu KEY_TYPE =
            zzgew.IReader("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");

    /**
     * These objects are built at class load. AEAD_WRAPPER pairs zzgcd with zzgem, and
     * AEAD_KEY_MANAGER pairs zzgby with zzgel. KEY_MANAGER and KEY_TEMPLATE pair KEY_TYPE with
     * zzgem and zzgel in the same way.
     */
    public static final zzgea AEAD_WRAPPER =
            zzgea.IReader(zzgce.IReader, zzgcd.class, zzgem.class);
    public static final zzgdw KEY_MANAGER =
            zzgdw.IReader(zzgcf.IReader, KEY_TYPE, zzgem.class);
    public static final zzgde AEAD_KEY_MANAGER =
            zzgde.IReader(zzgcg.IReader, zzgby.class, zzgel.class);
    public static final zzgda KEY_TEMPLATE =
            zzgda.IReader(zzgch.IReader, KEY_TYPE, zzgel.class);

    /**
     * Registers in {@code registry} the following: {@code AEAD_WRAPPER}, {@code KEY_MANAGER},
     * {@code AEAD_KEY_MANAGER} and {@code KEY_TEMPLATE}.
     */
    public static void register(zzgds registry) throws GeneralSecurityException {
        // Entries are added in field order. If one throws GeneralSecurityException, the later
        // entries are skipped and the exception reaches the caller. Entries already added are not
        // undone here.
        registry.IReader(AEAD_WRAPPER);
        registry.IReader(KEY_MANAGER);
        registry.IReader(AEAD_KEY_MANAGER);
        registry.IReader(KEY_TEMPLATE);
    }
}
