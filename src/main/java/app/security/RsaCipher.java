/*
 * Wraps RSA encryption, decryption, and SHA1withRSA signing and verification around keys passed as
 * encoded strings. Keys and ciphertexts travel as text through AbsTtsPlugin.decode and
 * AbsTtsPlugin.encode, while plaintexts are UTF-8. Public keys are read as X.509 specs and private
 * keys as PKCS#8 specs. Each call rebuilds its key and its Cipher or Signature, so nothing is
 * cached between calls. Every method catches all exceptions, prints them, and returns null or
 * false instead of throwing.
 */
package app.security;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {
    private static final String CHARSET_NAME = "UTF-8";
    public static final String EMPTY = "";
    private static final String RSA_ALGORITHM = "RSA";
    
    /**
     * The decoded bytes must form an X.509 SubjectPublicKeyInfo structure. Anything else makes
     * generatePublic throw.
     */
    private static PublicKey loadPublicKey(String algorithm, String encodedKeyData)throws NoSuchAlgorithmException, Exception {
        byte[] bytes = AbsTtsPlugin.decode(encodedKeyData);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytes);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(keySpec);
    }

    public static String encrypt(String content, String publicKey) {
        try {
            PublicKey p = loadPublicKey("RSA", publicKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. With PKCS#1 v1.5 padding, the UTF-8 content can be at
            // most the key size in bytes minus 11, for example 245 bytes for a 2048-bit key.
            // Longer input throws and the method returns null.
            cipher.init(1, p);
            byte[] encBytes = cipher.doFinal(content.getBytes(CHARSET_NAME));
            return new String(AbsTtsPlugin.encode(encBytes));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(byte[] content, String privateKey) {
        try {
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(
                    AbsTtsPlugin.decode(privateKey));
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PrivateKey privateK = kf.generatePrivate(pkcs8KeySpec);
            Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cp.init(Cipher.DECRYPT_MODE, privateK);
            byte[] data = cp.doFinal(content);
            // The decrypted bytes are read back as UTF-8, matching how encrypt encodes its
            // content.
            String dataContent = new String(data, CHARSET_NAME);
            return dataContent;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypting with the public key recovers data that was encrypted with the matching private
     * key. Returns null on any failure.
     */
    public static String decryptWithPublicKey(byte[] data, String publicKey) {
        try {
            PublicKey p = loadPublicKey("RSA", publicKey);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, p);
            return new String(cipher.doFinal(data), CHARSET_NAME);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String sign(String content, String private_key) {
        try {
            PKCS8EncodedKeySpec pkcs8 = new PKCS8EncodedKeySpec(
                    AbsTtsPlugin.decode(private_key));
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = kf.generatePrivate(pkcs8);
            // Uses a SHA-1 digest with RSA PKCS#1 signing. verifySignature must use the same
            // algorithm and the same UTF-8 encoding of the content.
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateKey);
            signature.update(content.getBytes(CHARSET_NAME));
            byte[] signed = signature.sign();
            return AbsTtsPlugin.encode(signed);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static boolean verifySignature(String source, String sign, String public_key) {
        boolean result = false;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] decodedKey = AbsTtsPlugin.decode(public_key);
            PublicKey pubKey = keyFactory
                    .generatePublic(new X509EncodedKeySpec(decodedKey));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(pubKey);
            signature.update(source.getBytes(CHARSET_NAME));
            // Any exception, such as a malformed key or signature, leaves result false, so an
            // error cannot be told apart from a mismatch.
            result = signature.verify(AbsTtsPlugin.decode(sign));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
}
