/*
 * Holds four static objects, built once in the static initializer from the AES-EAX key type URL
 * and pairs of class tokens, and hands them to a caller-supplied registry. register forwards each
 * object to one of the zzgds IReader overloads. Reading any field or calling register first runs
 * the static initializer, so the objects always exist before use.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfzk;
import com.google.android.gms.internal.ads.zzfzs;
import com.google.android.gms.internal.ads.zzfzt;
import com.google.android.gms.internal.ads.zzfzu;
import com.google.android.gms.internal.ads.zzfzv;
import com.google.android.gms.internal.ads.zzfzw;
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

public final class AesEaxRegistry  {
    public static final int VERSION;
    public static final zzgmu TYPE_URL;
    public static final zzgea KEY_MANAGER;
    public static final zzgdw LEGACY_KEY_MANAGER;

    public static final zzgde PRIMITIVE_SET;

    public static final zzgda PRIMITIVE_WRAPPER;

    /**
     * Passes the two key-manager objects first, then the primitive set and the wrapper. A
     * GeneralSecurityException from any call propagates at once and skips the calls after it.
     */
    public static void register(zzgds registry) throws GeneralSecurityException {
        registry.IReader(KEY_MANAGER);
        registry.IReader(LEGACY_KEY_MANAGER);

        registry.IReader(PRIMITIVE_SET);
        registry.IReader(PRIMITIVE_WRAPPER);

    }

    static {
        VERSION = 0;
        TYPE_URL = zzgew.IReader("type.googleapis.com/google.crypto.tink.AesEaxKey");
        KEY_MANAGER = zzgea.IReader(zzfzt.IReader, zzfzs.class, zzgem.class);
        LEGACY_KEY_MANAGER = zzgdw.IReader(zzfzu.IReader, TYPE_URL, zzgem.class);
        PRIMITIVE_SET = zzgde.IReader(zzfzv.IReader, zzfzk.class, zzgel.class);
        PRIMITIVE_WRAPPER = zzgda.IReader(zzfzw.IReader, TYPE_URL, zzgel.class);
    }
}
