/*
 * Hashing helpers: MD5 of a string, a byte array or a whole file, plus conversion between bytes
 * and hex text. toHex gives uppercase digits while getString gives lowercase, and failures come
 * back as an empty string or null depending on the method.
 */
package com.torbedor.iReader.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	public final static char[] HEX_DIGITS = new char[] { '0', '1', '2', '3',
			'4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Each byte becomes two uppercase digits, high nibble first; masking after the shift drops
	 * sign extension, so byte -1 gives "FF" and 0x3C gives "3C".
	 */
	public static String toHex(byte[] b) {
		StringBuilder localStringBuilder = new StringBuilder(b.length * 2);
		for (int j = 0;; j++) {
			if (j >= b.length)
				return localStringBuilder.toString();
			localStringBuilder.append(HEX_DIGITS[(0xF & b[j] >>> 4)]);
			localStringBuilder.append(HEX_DIGITS[(b[j] & 0xF)]);
		}
	}

	/**
	 * Reverse of toHex for an even-length string, e.g. "0aFF" gives {10, -1}; with an odd length
	 * the last pair runs past the end and substring throws.
	 */
	public static byte[] getByte(String modeTem) {
		StringBuffer sb = new StringBuffer(modeTem);
		byte[] bytes = new byte[sb.length() / 2];

		int i = 0;
		for (i = 0; i < sb.length();) {
			String hexPair = sb.substring(i, i + 2);
			BigInteger ai = new BigInteger(hexPair, 16);
			bytes[i / 2] = ai.byteValue();
			i = i + 2;
		}
		return bytes;
	}

	public static String getMD5(String data) {
		String result = "";
		if (data == null) {
			return result;
		}

		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return result;
		}
		// getBytes uses the platform default charset, so non-ASCII input is hashed in that
		// encoding.
		digest.update(data.getBytes());
		result = getString(digest.digest());
		return result;
	}

	public static byte[] getMD5Bytes(String data) {
		if (data == null) {
			return null;
		}

		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
		digest.update(data.getBytes());
		return digest.digest();
	}


	/**
	 * Lowercase, two digits per byte via %02x.
	 */
	public static String getString(byte[] b) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			sb.append(String.format("%02x", b[i]));
		}
		return sb.toString();
	}

	/**
	 * Reads in 1 KB chunks so a large file is never held in memory whole; any lookup or read
	 * failure returns null, and the stream is closed in finally either way. Algorithm names are
	 * case-insensitive, so "md5" finds MD5.
	 */
	public static byte[] md5(File file) {
		// 缓冲区大小（这个可以根据情况自己控制大小）
		int bufferSize = 1024;
		FileInputStream fileInputStream = null;
		try {
			// 拿到一个MD5转换器
			MessageDigest messageDigest =  MessageDigest.getInstance("md5");
			fileInputStream = new FileInputStream(file);

			// read的过程中进行MD5处理，直到读完文件
			byte[] buffer = new byte[bufferSize];
			int readLength = fileInputStream.read(buffer);
			while (readLength > -1) {
				messageDigest.update(buffer, 0, readLength);
				readLength = fileInputStream.read(buffer);
			}
			return messageDigest.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * Null input gives null, but a missing algorithm gives an empty string.
	 */
	public static String getMD5(byte[] data) {
		if (data == null) {
			return null;
		}

		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
		digest.update(data);
		return getString(digest.digest());
	}



	public static String md5(String string) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(string.getBytes());
			byte[] b = md.digest();
			// Same lowercase output as getMD5(String); a null string throws inside the try and
			// yields an empty string.
			return toHex(b).toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
}
