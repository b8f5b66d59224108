// Stand-in for androidx.security:security-crypto (not served; the Android keystore is not there under
// Robolectric): a small working replacement that encrypts with AES-256-GCM under a master key kept in the
// app's no_backup folder instead of the keystore.
package androidx.security.crypto;

import android.app.Application;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class MasterKeys {
    private static final String MASTER_KEY_ALIAS = "_androidx_security_master_key_";
    private static final int KEY_SIZE = 256;

    public static final KeyGenParameterSpec AES256_GCM_SPEC = new KeyGenParameterSpec.Builder(MASTER_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(KEY_SIZE)
            .build();

    private MasterKeys() {
    }

    /** Makes the master key of this spec if there is none yet, and returns its alias. */
    public static synchronized String getOrCreate(KeyGenParameterSpec spec) throws GeneralSecurityException, IOException {
        key(spec.getKeystoreAlias());
        return spec.getKeystoreAlias();
    }

    /** The AES key of this alias, made and stored on first use. */
    static synchronized SecretKey key(String alias) throws GeneralSecurityException, IOException {
        File file = new File(keyDir(), alias.replaceAll("[^A-Za-z0-9_.-]", "_") + ".key");
        byte[] bytes = new byte[KEY_SIZE / 8];
        if (file.length() == bytes.length) {
            try (InputStream in = new FileInputStream(file)) {
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        throw new IOException("short key file " + file);
                    }
                    read += n;
                }
            }
        } else {
            new SecureRandom().nextBytes(bytes);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
        }
        return new SecretKeySpec(bytes, "AES");
    }

    private static File keyDir() throws IOException {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IOException("no application to keep the master key in", e);
        }
        if (app == null) {
            throw new IOException("no application to keep the master key in");
        }
        File dir = app.getNoBackupFilesDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        return dir;
    }
}
