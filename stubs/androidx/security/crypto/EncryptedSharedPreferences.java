// Stand-in for androidx.security:security-crypto (not served; the Android keystore is not there under
// Robolectric): a small working replacement that encrypts with AES-256-GCM under a master key kept in the
// app's no_backup folder instead of the keystore.
// Preferences whose names and values are stored encrypted: a name with an IV derived from it (so the same
// name always maps to the same entry), a value with a random IV; values keep their type in a tag.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;

public final class EncryptedSharedPreferences implements SharedPreferences {
    private final SharedPreferences store;
    private final SecretKey key;

    private EncryptedSharedPreferences(SharedPreferences store, SecretKey key) {
        this.store = store;
        this.key = key;
    }

    public static SharedPreferences create(String fileName, String masterKeyAlias, Context context,
            PrefKeyEncryptionScheme keyScheme, PrefValueEncryptionScheme valueScheme)
            throws GeneralSecurityException, IOException {
        return new EncryptedSharedPreferences(context.getSharedPreferences(fileName, Context.MODE_PRIVATE),
                MasterKeys.key(masterKeyAlias));
    }

    public enum PrefKeyEncryptionScheme {
        AES256_SIV
    }

    public enum PrefValueEncryptionScheme {
        AES256_GCM
    }

    private byte[] crypt(int mode, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(mode, key, new GCMParameterSpec(128, iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt"), e);
        }
    }

    private String encryptName(String name) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getEncoded(), "HmacSHA256"));
            byte[] iv = Arrays.copyOf(mac.doFinal(name.getBytes(StandardCharsets.UTF_8)), 12);
            return pack(iv, crypt(Cipher.ENCRYPT_MODE, iv, name.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new SecurityException("Could not encrypt key", e);
        }
    }

    private String encryptValue(char type, String value) {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        return pack(iv, crypt(Cipher.ENCRYPT_MODE, iv, (type + value).getBytes(StandardCharsets.UTF_8)));
    }

    private static String pack(byte[] iv, byte[] data) {
        byte[] all = Arrays.copyOf(iv, iv.length + data.length);
        System.arraycopy(data, 0, all, iv.length, data.length);
        return Base64.encodeToString(all, Base64.NO_WRAP);
    }

    private String unpack(String packed) {
        byte[] all = Base64.decode(packed, Base64.NO_WRAP);
        byte[] iv = Arrays.copyOf(all, 12);
        return new String(crypt(Cipher.DECRYPT_MODE, iv, Arrays.copyOfRange(all, 12, all.length)), StandardCharsets.UTF_8);
    }

    /** The decrypted value of this name as "type char + text", or null when it is not set. */
    private String read(String name) {
        String stored = store.getString(encryptName(name), null);
        return stored == null ? null : unpack(stored);
    }

    private static Object decode(String tagged) {
        String text = tagged.substring(1);
        switch (tagged.charAt(0)) {
            case 'i':
                return Integer.valueOf(text);
            case 'l':
                return Long.valueOf(text);
            case 'f':
                return Float.valueOf(text);
            case 'b':
                return Boolean.valueOf(text);
            case 'S':
                try {
                    JSONArray array = new JSONArray(text);
                    Set<String> set = new HashSet<>();
                    for (int i = 0; i < array.length(); i++) {
                        set.add(array.getString(i));
                    }
                    return set;
                } catch (JSONException e) {
                    throw new SecurityException("Could not decode a string set", e);
                }
            default:
                return text;
        }
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            String name = unpack(entry.getKey());
            all.put(name, decode(unpack((String) entry.getValue())));
        }
        return all;
    }

    @Override
    public String getString(String name, String defValue) {
        String v = read(name);
        return v == null ? defValue : (String) decode(v);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<String> getStringSet(String name, Set<String> defValues) {
        String v = read(name);
        return v == null ? defValues : (Set<String>) decode(v);
    }

    @Override
    public int getInt(String name, int defValue) {
        String v = read(name);
        return v == null ? defValue : (Integer) decode(v);
    }

    @Override
    public long getLong(String name, long defValue) {
        String v = read(name);
        return v == null ? defValue : (Long) decode(v);
    }

    @Override
    public float getFloat(String name, float defValue) {
        String v = read(name);
        return v == null ? defValue : (Float) decode(v);
    }

    @Override
    public boolean getBoolean(String name, boolean defValue) {
        String v = read(name);
        return v == null ? defValue : (Boolean) decode(v);
    }

    @Override
    public boolean contains(String name) {
        return store.contains(encryptName(name));
    }

    @Override
    public Editor edit() {
        final Editor editor = store.edit();
        return new Editor() {
            @Override
            public Editor putString(String name, String value) {
                if (value == null) {
                    return remove(name);
                }
                editor.putString(encryptName(name), encryptValue('s', value));
                return this;
            }

            @Override
            public Editor putStringSet(String name, Set<String> values) {
                if (values == null) {
                    return remove(name);
                }
                editor.putString(encryptName(name), encryptValue('S', new JSONArray(values).toString()));
                return this;
            }

            @Override
            public Editor putInt(String name, int value) {
                editor.putString(encryptName(name), encryptValue('i', String.valueOf(value)));
                return this;
            }

            @Override
            public Editor putLong(String name, long value) {
                editor.putString(encryptName(name), encryptValue('l', String.valueOf(value)));
                return this;
            }

            @Override
            public Editor putFloat(String name, float value) {
                editor.putString(encryptName(name), encryptValue('f', String.valueOf(value)));
                return this;
            }

            @Override
            public Editor putBoolean(String name, boolean value) {
                editor.putString(encryptName(name), encryptValue('b', String.valueOf(value)));
                return this;
            }

            @Override
            public Editor remove(String name) {
                editor.remove(encryptName(name));
                return this;
            }

            @Override
            public Editor clear() {
                editor.clear();
                return this;
            }

            @Override
            public boolean commit() {
                return editor.commit();
            }

            @Override
            public void apply() {
                editor.apply();
            }
        };
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        store.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        store.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
