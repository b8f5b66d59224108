/*
 * RSA helpers that take keys as Base64 text, public keys in X.509 form and private keys in PKCS#8.
 * They catch every exception, print it and return null, or false for verifySignature. Encryption
 * returns Base64 ciphertext, while both decrypt methods take raw bytes, so a caller must
 * Base64-decode before decrypting. Signatures use SHA1withRSA over UTF-8 bytes.
 */
package com.torbedor.iReader.tools;

import app.region.Base64Codec;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

    private static final String RSA_ALGORITHM = "RSA";
    private static final String CHARSET_UTF8 = "UTF-8";

    public static final String SIGN_ALGORITHM = "SHA1WithRSA";

    /**
     * Shared by the public-key encrypt and decrypt methods; verifySignature builds its key inline
     * the same way.
     */
    private static PublicKey createPublicKey(String algorithm, String publicKey) throws NoSuchAlgorithmException, Exception {
        byte[] decodedKey = Base64Codec.decode(publicKey);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * 私钥解密
     */
    public static String decryptWithPrivateKey(byte[] content, String privateKey) {
        try {
            // base64解码私钥
            byte[] inputByte = Base64Codec.decode(privateKey);
            // base64编码的私钥
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(inputByte);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            PrivateKey priKey = keyFactory.generatePrivate(spec);
            // RSA
            Cipher cipher = Cipher.getInstance(RSA_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, priKey);
            // Uses the provider's default padding for "RSA" and decodes the single decrypted block
            // as UTF-8.
            return new String(cipher.doFinal(content), CHARSET_UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 公钥解密
     */
    public static String decryptWithPublicKey(byte[] content, String publicKey) {
        try {
            PublicKey pubKey = createPublicKey(RSA_ALGORITHM, publicKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pubKey);
            // content must be one RSA block of raw ciphertext, not Base64 text.
            byte plainText[] = cipher.doFinal(content);
            return new String(plainText, CHARSET_UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 使用公钥进行加密
     */
    public static String encryptWithPublicKey(String content, String publicKey) {
        try {
            PublicKey pubKey = createPublicKey(RSA_ALGORITHM, publicKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // Encrypts in one block, so the UTF-8 bytes of content must fit in the key size minus
            // 11 bytes of PKCS#1 padding, 117 bytes for a 1024-bit key. Longer text makes doFinal
            // throw, and the method then returns null.
            byte[] encryptionContent = cipher.doFinal(content.getBytes(CHARSET_UTF8));
            String plainText = new String(Base64Codec.encode(encryptionContent));
            return plainText;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 使用私钥进行签名
     */
    public static String signWithPrivateKey(String content, String privateKey) {
        try {
            // base64解码私钥
            byte[] inputByte = Base64Codec.decode(privateKey);
            // base64编码的私钥
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(inputByte);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            PrivateKey priKey = keyFactory.generatePrivate(spec);

            // RSA
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initSign(priKey);
            signature.update(content.getBytes(CHARSET_UTF8));
            // The signature is Base64 text, the form verifySignature decodes.
            return Base64Codec.encode(signature.sign());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public static boolean verifySignature(String content, String sign, String publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            byte[] encodedKey = Base64Codec.decode(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(SIGN_ALGORITHM);
            signature.initVerify(pubKey);
            signature.update(content.getBytes(CHARSET_UTF8));
            // false covers both a signature that does not match and any failure such as an
            // unparsable key or bad Base64, so a caller cannot tell them apart.
            boolean bverify = signature.verify(Base64Codec.decode(sign));
            return bverify;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
