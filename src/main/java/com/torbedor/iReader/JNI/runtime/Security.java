/*
 * Produces a Base64 string from a native JNISecurity call given an RSA KeyFactory, a SHA1WithRSA
 * Signature and the input's UTF-8 bytes. Any exception, including one from a null input, is
 * printed and yields null.
 */
package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.JNI.util.JNISecurity;
import app.region.Base64Codec;

import java.security.KeyFactory;
import java.security.Signature;

public class Security {
	static final String SIGN_ALGORITHMS = "SHA1WithRSA";
	public static final String ALGORITHM = "RSA";

	public static String hash(String data) {
		try {
			KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
			Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
			byte[] byteData = JNISecurity.hash(signature, keyFactory, data.getBytes("utf-8"));
			return Base64Codec.encode(byteData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
