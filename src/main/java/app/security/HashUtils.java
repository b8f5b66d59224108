/*
 * Computes MD5 digests of strings, byte arrays and files, and converts between bytes and lowercase
 * hex text. Each hashing method creates its own MessageDigest, so no state is shared between
 * calls. String inputs are turned into bytes with the platform default charset, so the same text
 * can hash differently on devices with different defaults. Failure reporting differs by method:
 * some return an empty string and others return null.
 */
package app.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 处理hash
 */
public class HashUtils {

    /**
     * Lookup table indexed by a nibble value from 0 to 15, used by bytesToHex.
     */
    private static final char[] HEX_CHARS  = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 获取字符串hash值
     *
     * @param source
     */
    public static String hashString(String source) {
        // A null source gives "" rather than null, so callers that build names from the result get
        // a plain suffix.
        if (source == null) {
            return "";
        }
        MessageDigest messageDigest;
        try {
        	messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        messageDigest.update(source.getBytes());

        byte[] byteBuffer = messageDigest.digest();
        return toHexString(byteBuffer);
    }

    public static String hashBytes(byte[] source) {
        // Unlike hashString, a null input yields null here, while a missing MD5 provider still
        // yields "".
        if (source == null) {
            return null;
        }
        MessageDigest messageDigest;
        try {
        	messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
        messageDigest.update(source);

        byte[] byteBuffer = messageDigest.digest();
        return toHexString(byteBuffer);
    }

    public static byte[] hashToBytes(String source) {
        if (source == null) {
            return null;
        }
        MessageDigest messageDigest;
        try {
        	messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        messageDigest.update(source.getBytes());

        // Returns the raw 16-byte digest, not hex text.
        return messageDigest.digest();
    }

    public static String toHexString(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i <b.length; i ++){
            // "%02x" on a Byte prints negative values in unsigned form, so -1 becomes "ff" and 10
            // becomes "0a". Each byte adds exactly two characters.
            sb.append(String.format("%02x", b[i]));
        }
        return sb.toString();
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks so large files are never loaded whole.
     * Returns the 16-byte digest, or null if the file is missing or reading fails.
     */
    public static byte[] hashFile(File input) {
        byte[] buff;
        FileInputStream in = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(input);
            byte[] bytes = new byte[1024];
            int byteRead;
            while ((byteRead = in.read(bytes)) > -1) {
                md5.update(bytes, 0, byteRead);
            }
            buff = md5.digest();
            return buff;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released both on the success return and on
            // every caught error.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 将16进制字符串转化为字节码
     * @param hex
     * @return
     */
    public static byte[] fromHexString(String hex) {
        // The input must have even length. With an odd length, the last substring(i, i + 2) runs
        // past the end and throws. Each pair is parsed as a value from 0 to 255 and then narrowed,
        // so "ff" becomes 255 and then byte -1.
        StringBuffer sb = new StringBuffer(hex);
        byte[] data = new byte[sb.length() / 2];
        for (int i = 0; i < sb.length(); i += 2) {
            String ss = sb.substring(i, i + 2);
            BigInteger bi = new BigInteger(ss, 16);
            byte b = bi.byteValue();
            data[i / 2] = b;
        }
        return data;
    }

    private static final String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // High nibble: masking 0xAB with 0xF0 gives 0xA0, and shifting right by 4 gives 10,
            // which indexes 'a'. The low nibble 0x0B on the next line indexes 'b'.
            sb.append(HEX_CHARS[((char) (bytes[i] & 0xF0)) >>> 4]);
            sb.append(HEX_CHARS[((char) (bytes[i] & 0xF))]);
        }
        return sb.toString();
    }
    
    /**
     * Produces the same digest as hashString but converts it through the nibble table. Any
     * exception, including one from a null src, is printed and turned into "".
     */
    public final static String hashStringHex(String src) {
        MessageDigest messageDigest;
        
        try {
			messageDigest = MessageDigest.getInstance("MD5");
			
			messageDigest.update(src.getBytes());

			byte[] digest = messageDigest.digest();
			return bytesToHex(digest).toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}
        return "";
    }
}
