/*
 * Symmetric AES helpers: generateKey turns a seed string into Base64 key text, and encrypt,
 * decrypt, encryptFile and decryptFile decode that text back into an AES key spec through toKey,
 * so the key passed to any of them must be Base64 of raw key bytes. The byte-array methods throw
 * on failure, while the file methods print the stack trace and return false. decryptString works
 * differently: it uses CBC with PKCS5 padding, takes the key and IV as UTF-8 text rather than
 * Base64, and expects Base64 ciphertext.
 */
package com.torbedor.iReader.tools;

import app.region.Base64Codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密工具
 */
public class AesCipherUtils {

    private static final String KEY_ALGORITHM = "AES";

    private static final String CIPHER_ALGORITHM = "AES";


    /**
     * Key length in bits, so generateKey produces 16 raw key bytes before Base64 encoding; the
     * other methods accept any key whose decoded length AES allows (16, 24 or 32 bytes).
     */
    private static final int KEY_SIZE = 128;
    /**
     * Chunk size for the file copy loops; the last read is usually shorter, which is why only len
     * bytes are written each time.
     */
    private static final int BUFFER_SIZE = 1024;


    /**
     * 根据seed生成密钥
     */
    public static String generateKey(String seed) {
        try {
            KeyGenerator kgen = KeyGenerator.getInstance(KEY_ALGORITHM);
            // The random source is seeded from the seed string's bytes in the platform default
            // charset and then handed to the key generator, so the key is drawn from a generator
            // seeded with that string; if this provider or algorithm is unavailable, the exception
            // is caught and null is returned.
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            random.setSeed(seed.getBytes());
            kgen.init(KEY_SIZE, random);
            SecretKey secretKey = kgen.generateKey();
            byte[] encode = secretKey.getEncoded();
            return Base64Codec.encode(encode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when an exception was caught, including the NullPointerException from a
        // null seed.
        return null;
    }


    /**
     * Encrypts bt in one call with the plain "AES" transformation, whose mode and padding are the
     * provider's defaults; the result is raw ciphertext bytes, not Base64, and init throws if the
     * decoded key is not an AES-sized key.
     */
    public static byte[] encrypt(byte[] bt, String key) throws Exception {
        byte[] data = Base64Codec.decode(key);
        Key k = toKey(data);
        byte[] encode = k.getEncoded();
        SecretKeySpec secretKey = new SecretKeySpec(encode, KEY_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(bt);
    }


    public static boolean encryptFile(String key, String originPath, String backupPath) {
        File originFile = new File(originPath);
        File backupFile = new File(backupPath);
        try {
            // A missing origin or a directory path skips all work and returns false without
            // creating the backup file.
            if (originFile.exists() && originFile.isFile()) {
                // A backup path with no parent directory makes getParentFile return null; the
                // exception that follows is caught and false is returned.
                if (!backupFile.getParentFile().exists()) {
                    backupFile.getParentFile().mkdirs();
                }
                // createNewFile does nothing when the file already exists, and the
                // FileOutputStream below truncates it in either case.
                backupFile.createNewFile();

                InputStream originStream = new FileInputStream(originFile);
                OutputStream backupStream = new FileOutputStream(backupFile);
                byte[] data = Base64Codec.decode(key);
                Key k = toKey(data);
                byte[] encode = k.getEncoded();
                SecretKeySpec secretKey = new SecretKeySpec(encode, KEY_ALGORITHM);
                Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);

                // Encryption happens on read: each cis.read returns ciphertext, and the final
                // block only comes out once the origin stream is exhausted, so the loop must run
                // until -1.
                CipherInputStream cis = new CipherInputStream(originStream, cipher);
                byte[] buf = new byte[BUFFER_SIZE];
                int len = -1;
                while ((len = cis.read(buf)) != -1) {
                    backupStream.write(buf, 0, len);
                    backupStream.flush();
                }
                // Closing cis also closes the stream it wraps, so the later originStream.close is
                // a repeat.
                backupStream.close();
                cis.close();
                originStream.close();

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Inverse of encrypt with the same key text; bt must be the complete ciphertext, or doFinal
     * throws on a bad block length or padding.
     */
    public static byte[] decrypt(byte[] bt, String key) throws Exception {
        byte[] data = Base64Codec.decode(key);
        Key k = toKey(data);
        byte[] encode = k.getEncoded();
        SecretKeySpec secretKey = new SecretKeySpec(encode, KEY_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return cipher.doFinal(bt);
    }

    public static boolean decryptFile(String key, String originPath, String backupPath) {
        File originFile = new File(originPath);
        File backupFile = new File(backupPath);
        // Declared outside the try so the finally block can reach them.
        FileInputStream originStream = null;
        FileOutputStream backupStream = null;
        try {
            if (originFile.exists() && originFile.isFile()) {
                if (!backupFile.getParentFile().exists()) {
                    backupFile.getParentFile().mkdirs();
                }
                backupFile.createNewFile();
                originStream = new FileInputStream(originFile);

                backupStream = new FileOutputStream(backupFile);
                byte[] data = Base64Codec.decode(key);
                Key k = toKey(data);
                byte[] encode = k.getEncoded();
                SecretKeySpec secretKey = new SecretKeySpec(encode, KEY_ALGORITHM);
                Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
                cipher.init(Cipher.DECRYPT_MODE, secretKey);

                // Decryption happens on write: plaintext flows through cos into backupStream, and
                // cos.close() runs doFinal and writes the last block, so it must be closed before
                // backupStream.
                CipherOutputStream cos = new CipherOutputStream(backupStream, cipher);
                byte[] buf = new byte[BUFFER_SIZE];
                int len = -1;
                while ((len = originStream.read(buf)) != -1) {
                    cos.write(buf, 0, len);
                    cos.flush();
                }
                cos.close();
                backupStream.close();
                originStream.close();

                return true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                originStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                backupStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Only wraps the bytes as an AES key spec; SecretKeySpec rejects a null or empty array, while
     * the key length is checked later when a cipher is initialised.
     */
    private static Key toKey(byte[] key) throws Exception {
        SecretKey secretKey = new SecretKeySpec(key, KEY_ALGORITHM);
        return secretKey;
    }

    /**
     * 解密
     *
     * @param encodedStr 待解密的字符串
     * @param strKey     密钥
     * @param iv         iv向量
     */
    public static String decryptString(String encodedStr, String strKey, String iv) throws Exception {
        // Key and IV are UTF-8 bytes, not Base64: the key must come to 16, 24 or 32 bytes and the
        // IV to 16, or cipher.init throws; for example a 16-character ASCII key gives a 128-bit
        // key.
        byte[] byteMi = Base64Codec.decode(encodedStr);
        byte[] byteKey = strKey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(byteKey, "AES");
        byte[] ivBytes = iv.getBytes("utf-8");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
        return new String(cipher.doFinal(byteMi), "utf-8");
    }


}
