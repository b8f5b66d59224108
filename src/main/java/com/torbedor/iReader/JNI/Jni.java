/*
 * Holds one shared static Signature field, which is null until something assigns it.
 */
package com.torbedor.iReader.JNI;

import android.content.pm.Signature;

public class Jni {
	public static Signature ac = null;
}
