/*
 * Turns a byte array into the lowercase hex form of its SHA-1 digest. hash goes through the
 * singleton, which gets a new MessageDigest on each call, so no digest state is shared between
 * calls. digestToHex then feeds the bytes, finishes the digest and formats it. A missing algorithm
 * yields null instead of a string.
 */
package helper;

import util.Intrinsics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HashUtil {
    @NotNull
    public static final String ALGORITHM = "SHA-1";
    @NotNull
    public static final HashUtil INSTANCE;

    @JvmStatic
    @Nullable
    public static final String hash(@NotNull byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        return INSTANCE.digest("SHA-1", bytes);
    }

    private final String digest(String algorithm, byte[] bytes) {
        MessageDigest hash;
        try {
            hash = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // This null is why hash is nullable, and callers must handle it.
            return null;
        }
        Intrinsics.checkNotNullExpressionValue(hash, "hash");
        return this.digestToHex(hash, bytes);
    }

    // Writes each digest byte as two lowercase hex digits.
    private final String digestToHex(MessageDigest hash, byte[] bytes) {
        hash.update(bytes);
        byte[] digest = hash.digest();
        StringBuilder builder = new StringBuilder();
        Intrinsics.checkNotNullExpressionValue(digest, "digest");
        int length = digest.length;
        int index = 0;
        while (index < length) {
            byte b = digest[index];
            ++index;
            // The mask runs after the sign-extending shift, so a negative byte still gives one
            // digit: 0xA7 is -89, -89 >> 4 is -6, and -6 & 0xF is 10, written "a".
            builder.append(Integer.toHexString(b >> 4 & 0xF));
            builder.append(Integer.toHexString(b >> 0 & 0xF));
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
        return result;
    }

    static {
        INSTANCE = new HashUtil();
    }
}
