// Stand-in for androidx.security:security-crypto (not served; the Android keystore is not there under
// Robolectric): a small working replacement that encrypts with AES-256-GCM under a master key kept in the
// app's no_backup folder instead of the keystore.
package androidx.security.crypto;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/** A file written encrypted: a random 12-byte IV, then the AES-GCM ciphertext. */
public final class EncryptedFile {
    private final File file;
    private final String masterKeyAlias;

    EncryptedFile(File file, String masterKeyAlias) {
        this.file = file;
        this.masterKeyAlias = masterKeyAlias;
    }

    public FileOutputStream openFileOutput() throws GeneralSecurityException, IOException {
        SecretKey key = MasterKeys.key(masterKeyAlias);
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(128, iv));
        final FileOutputStream raw = new FileOutputStream(file);
        raw.write(iv);
        final CipherOutputStream encrypting = new CipherOutputStream(raw, cipher);
        return new FileOutputStream(raw.getFD()) {
            @Override
            public void write(int b) throws IOException {
                encrypting.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                encrypting.write(b, off, len);
            }

            @Override
            public void write(byte[] b) throws IOException {
                encrypting.write(b, 0, b.length);
            }

            @Override
            public void flush() throws IOException {
                encrypting.flush();
            }

            @Override
            public void close() throws IOException {
                encrypting.close();
            }
        };
    }

    public enum FileEncryptionScheme {
        AES256_GCM_HKDF_4KB
    }

    public static final class Builder {
        private final File file;
        private final String masterKeyAlias;

        public Builder(File file, Context context, String masterKeyAlias, FileEncryptionScheme scheme) {
            this.file = file;
            this.masterKeyAlias = masterKeyAlias;
        }

        public EncryptedFile build() {
            return new EncryptedFile(file, masterKeyAlias);
        }
    }
}
