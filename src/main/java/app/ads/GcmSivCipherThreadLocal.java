/*
 * Gives each thread its own AES/GCM-SIV cipher, created through zzgma on that thread's first
 * get(), since a Cipher object carries per-operation state.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgma;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class GcmSivCipherThreadLocal extends ThreadLocal {
    public static final Cipher createCipher() {
        try {
            return (Cipher)zzgma.reading.IReader("AES/GCM-SIV/NoPadding");
        } catch (GeneralSecurityException exception) {
            throw new IllegalStateException(exception);
        }
    }

    @Override
    public final Object initialValue() {
        return createCipher();
    }
}
