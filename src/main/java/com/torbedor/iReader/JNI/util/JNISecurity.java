/*
 * Loading UiControl in the static block binds the native method before its first call.
 */
package com.torbedor.iReader.JNI.util;

import java.security.KeyFactory;
import java.security.Signature;

public class JNISecurity {

	static {
		System.loadLibrary("UiControl");
	}

	public static native byte[] hash(Signature sig, KeyFactory fact, byte[] data);

}
