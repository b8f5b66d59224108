/*
 * Checks whether the MD5 hex of a string equals a value recovered by RSA public-key decryption of
 * an encoded hash, combining HashUtils and RsaCipher.
 */
package app.security;

import android.text.TextUtils;

public class HashVerifier {
	
	final static String CHARSET = "utf-8";
	
	/**
     * 判断一个字符串的hash值与一个RSA私钥加密后的数据(经公钥解密)是否相等
     * @param str 原始数据
     * @param originHash RSA私钥加密后的编码数据
     * @return 如果相等返回TRUE，否则返回FALSE。
     */
	public static boolean matchesHashedValue(final String str, final String originHash) {
		if (TextUtils.isEmpty(str)) {
			return false; 
		}
		
		String newhash = HashUtils.hashString(str);
		
		return matchesDecryptedValue(newhash, originHash);
	}
	
	private static boolean matchesDecryptedValue(String v1, String v2) {
		if (TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2)) {
			return false; 
		}
		
		// If decoding or decryption fails, decryptWithPublicKey returns null and equals yields
		// false, so every failure reads as a mismatch.
		byte[] hashvalue = AbsTtsPlugin.decode(v2);
		String decryped = RsaCipher.decryptWithPublicKey(hashvalue, RsaCipher.EMPTY);
		return v1.equals(decryped);
	}

	/**
	 * 始终返回FALSE。
	 */
	public static boolean matchesValue(String str, String originValue) {
		return false;
	}
}
