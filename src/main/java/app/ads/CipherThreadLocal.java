/*
 * Gives each thread its own AES/GCM/NoPadding Cipher, obtained through zzgma.reading. A
 * GeneralSecurityException during creation is rethrown as IllegalStateException.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgma;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

public final class CipherThreadLocal extends ThreadLocal {

    public static final Cipher createCipher() {
        try {
            return (Cipher) zzgma.reading.IReader("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs on a thread's first get, so a stateful Cipher is never shared across threads.
     */
    @Override
    public final Object initialValue() {
        return createCipher();
    }
}
