/*
 * Static RSA helpers working on Base64-encoded keys. generateKeyPair makes a 1024-bit pair held in
 * a map, and getPublicKeyString and getPrivateKeyString turn its entries into Base64 text. The
 * other methods decode such text back into keys: public keys as X.509 and private keys as PKCS#8,
 * the formats Key.getEncoded produces for RSA. The single-block methods sign, verify, encrypt and
 * decrypt raw bytes and propagate exceptions. encryptLongText and decryptLongText split data into
 * fixed-size blocks, move text through UTF-8 and Base64, and return null on any exception.
 */
package com.torbedor.iReader.tools;

import app.region.Base64Codec;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public abstract class RsaCipher {

    /**
     * Map keys under which generateKeyPair stores the pair and the get...String methods look it
     * up.
     */
    private static final String PUBLIC_KEY_NAME = "RSAPublicKey";
    private static final String PRIVATE_KEY_NAME = "RSAPrivateKey";
    public static final String RSA_ALGORITHM = "RSA";
    public static final String SIGN_ALGORITHM_MD5 = "MD5withRSA";
    /**
     * Plaintext bytes per block in encryptLongText; PKCS#1 v1.5 padding on a 1024-bit key allows
     * at most 117, so 100 stays under that limit.
     */
    private static final int MAX_ENCRYPT_BLOCK = 100;
    /**
     * Ciphertext bytes per block in decryptLongText, the full modulus size of a 1024-bit key; one
     * such block holds the padded plaintext.
     */
    private static final int MAX_DECRYPT_BLOCK = 128; // 这个包含了padding部分

    /**
     * <p>
     * 用私钥对信息生成数字签名
     * </p>
     *
     * @param data       待签名数据
     * @param privateKey 私钥(BASE64编码)
     * @return 签名(BASE64编码)
     * @throws Exception
     */
    public static String signMd5(byte[] data, String privateKey) throws Exception {
        // privateKey must be Base64 of a PKCS#8 key, as getPrivateKeyString gives. The MD5withRSA
        // signature comes back as Base64, which verifyMd5 checks with the matching public key.
        byte[] keyBytes = Base64Codec.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        Signature signature = Signature.getInstance(SIGN_ALGORITHM_MD5);
        signature.initSign(privateK);
        signature.update(data);
        return Base64Codec.encode(signature.sign());
    }

    /**
     * <p>
     * 校验数字签名
     * </p>
     *
     * @param data      已签名数据
     * @param publicKey 公钥(BASE64编码)
     * @param sign      数字签名
     * @return 校验是否通过
     * @throws Exception
     */
    public static boolean verifyMd5(byte[] data, String publicKey, String sign) throws Exception {
        // A well-formed signature that does not match gives false, while a key that cannot be
        // parsed throws instead.
        byte[] keyBytes = Base64Codec.decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
        PublicKey publicK = keyFactory.generatePublic(keySpec);
        Signature signature = Signature.getInstance(SIGN_ALGORITHM_MD5);
        signature.initVerify(publicK);
        signature.update(data);
        return signature.verify(Base64Codec.decode(sign));
    }

    /**
     * rsa加密-分段模式
     *
     * @param sourceTxt       源文本
     * @param publicKeyString 密钥(BASE64编码，PKCS8)
     * @return 密文(BASE64编码)
     */
    public static String encryptLongText(String sourceTxt, String publicKeyString) {
        try {
            byte[] pubKeybt = Base64Codec.decode(publicKeyString);
            // Text is encoded as UTF-8 before splitting, so block boundaries fall on bytes, not
            // characters. A character may be split across two blocks; decryptLongText rejoins all
            // blocks before decoding.
            byte[] srcDatabt = sourceTxt.getBytes("UTF-8");

            // The key argument is parsed as a PKCS#8 private key, so it must be text like
            // getPrivateKeyString returns. An X.509 public key fails here, and the method then
            // returns null.
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(pubKeybt);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            PrivateKey rsaPublicKey = keyFactory.generatePrivate(keySpec);
            Cipher encryptCipher = Cipher.getInstance(keyFactory.getAlgorithm());
            encryptCipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);

            int inputLen = srcDatabt.length;
            // Ceiling division with at least one block, since Java integer division truncates
            // toward zero. For example, 250 bytes gives 249/100+1 = 3 blocks of 100, 100 and 50,
            // and an empty string gives -1/100+1 = 1 block of zero bytes.
            int blockCount = (inputLen - 1) / MAX_ENCRYPT_BLOCK + 1;
            // Reserves 128 output bytes per block, the ciphertext size for a 1024-bit key such as
            // generateKeyPair makes; 3 blocks fill 384 bytes.
            byte[] encryptedData = new byte[blockCount * 128];
            int cacheLength = 0;
            int offSet = 0;
            for (int i = 0; i < blockCount; i++) {
                if (i < blockCount - 1) {
                    // Each doFinal resets the cipher, so every block is encrypted on its own and
                    // written at the running offset cacheLength.
                    cacheLength += encryptCipher.doFinal(srcDatabt, offSet, MAX_ENCRYPT_BLOCK, encryptedData, cacheLength);
                    offSet += MAX_ENCRYPT_BLOCK;
                } else {
                    encryptCipher.doFinal(srcDatabt, offSet,
                            inputLen - offSet, encryptedData, cacheLength);
                }
            }
            return new String(Base64Codec.encode(encryptedData));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 长文本分段解密
     *
     * @param sourceTxt       密文(BASE64编码)
     * @param publicKeyString 公钥(BASE64编码)
     * @return 明文
     */
    public static String decryptLongText(String sourceTxt, String publicKeyString) {
        try {
            byte[] content = Base64Codec.decode(sourceTxt);
            // The key is parsed as an X.509 public key, so the argument must be text like
            // getPublicKeyString returns.
            byte[] keyBytes = Base64Codec.decode(publicKeyString);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            PublicKey rsaPublicKey = keyFactory.generatePublic(x509EncodedKeySpec);

            Cipher decryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, rsaPublicKey);
            int inputLen = content.length;

            // Whole 128-byte blocks: 384 bytes of ciphertext give 3 blocks, and empty input gives
            // 0 blocks, an empty buffer and the result "".
            int blockCount = inputLen / MAX_DECRYPT_BLOCK;
            // RSA decryption output is never longer than its ciphertext block, so this buffer
            // holds every block; its unused tail stays zero.
            byte[] encryptedData = new byte[blockCount * MAX_DECRYPT_BLOCK];

            int offSet = 0;

            int cacheLength = 0;
            for (int i = 0; i < blockCount; i++) {
                if (i < blockCount - 1) {
                    cacheLength += decryptCipher.doFinal(content, offSet, MAX_DECRYPT_BLOCK, encryptedData, cacheLength);
                    offSet += MAX_DECRYPT_BLOCK;
                } else {
                    cacheLength += decryptCipher.doFinal(content, offSet, inputLen - offSet, encryptedData, cacheLength);
                }
            }
            // trim() strips the trailing zero bytes, which decode to NUL characters, but also
            // strips any whitespace at either end of the real text.
            return new String(encryptedData, "UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * <P>
     * 私钥解密
     * </p>
     *
     * @param encryptedData 已加密数据
     * @param privateKey    私钥(BASE64编码)
     * @return 解密后的数据
     * @throws Exception
     */
    public static byte[] decryptWithPrivateKey(byte[] encryptedData, String privateKey) throws Exception {
        byte[] keyBytes = Base64Codec.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(Cipher.DECRYPT_MODE, privateK);
        // One doFinal call handles a single block only, so encryptedData must be exactly one RSA
        // block of raw bytes, not Base64.
        return cipher.doFinal(encryptedData);
    }

    /**
     * <p>
     * 公钥解密
     * </p>
     *
     * @param encryptedData 已加密数据
     * @param publicKey     公钥(BASE64编码)
     * @return 解密后的数据
     * @throws Exception
     */
    public static byte[] decryptWithPublicKey(byte[] encryptedData, String publicKey) throws Exception {
        byte[] keyBytes = Base64Codec.decode(publicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
        // Uses explicit PKCS#1 v1.5 padding, while the private-key methods use the provider's
        // default for "RSA".
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicK);
        return cipher.doFinal(encryptedData);
    }

    /**
     * <p>
     * 公钥加密
     * </p>
     *
     * @param data      源数据
     * @param publicKey 公钥(BASE64编码)
     * @return 加密后的数据
     * @throws Exception
     */
    public static byte[] encryptWithPublicKey(byte[] data, String publicKey) throws Exception {
        byte[] keyBytes = Base64Codec.decode(publicKey);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicK);
        // With PKCS#1 v1.5 padding and a 1024-bit key, data longer than 117 bytes is rejected,
        // since only one block is encrypted.
        return cipher.doFinal(data);
    }

    /**
     * <p>
     * 私钥加密
     * </p>
     *
     * @param data       源数据
     * @param privateKey 私钥(BASE64编码)
     * @return 加密后的数据
     * @throws Exception
     */
    public static byte[] encryptWithPrivateKey(byte[] data, String privateKey) throws Exception {
        byte[] keyBytes = Base64Codec.decode(privateKey);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, privateK);
        // Single-block like the other raw methods; the result is raw ciphertext, not Base64.
        return cipher.doFinal(data);
    }

    /**
     * <p>
     * 获取私钥
     * </p>
     *
     * @param keyMap 密钥对
     * @return 私钥(BASE64编码)
     */
    public static String getPrivateKeyString(Map<String, Object> keyMap) throws Exception {
        // Throws NullPointerException when the map lacks this entry and ClassCastException when
        // the value is not a Key. getEncoded of an RSA private key is PKCS#8, the form the other
        // methods decode.
        Key key = (Key) keyMap.get(PRIVATE_KEY_NAME);
        return Base64Codec.encode(key.getEncoded());
    }

    /**
     * <p>
     * 获取公钥
     * </p>
     *
     * @param keyMap 密钥对
     * @return 公钥(BASE64编码)
     */
    public static String getPublicKeyString(Map<String, Object> keyMap) throws Exception {
        // Same lookup for the public entry, whose encoding is X.509.
        Key key = (Key) keyMap.get(PUBLIC_KEY_NAME);
        return Base64Codec.encode(key.getEncoded());
    }

    /**
     * <p>
     * 初始化密钥
     * </p>
     *
     * @return 密钥对
     * @throws Exception
     */
    public static Map<String, Object> generateKeyPair() throws Exception {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(RSA_ALGORITHM);
        // 1024-bit modulus, which gives the 128-byte ciphertext blocks that encryptLongText and
        // decryptLongText assume.
        keyPairGen.initialize(1024);
        KeyPair keyPair = keyPairGen.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        Map<String, Object> keyMap = new HashMap<>(2);
        keyMap.put(PUBLIC_KEY_NAME, publicKey);
        keyMap.put(PRIVATE_KEY_NAME, privateKey);
        return keyMap;
    }

}
