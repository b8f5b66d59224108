/*
 * Exposes a native patch routine taking three path strings; its library loads when the class
 * initializes.
 */
package com.torbedor.iReader.tools;

public class PatchUtil {
	
	public static native int patch(String oldapk ,String path , String patch);
	
	static {
		System.loadLibrary("patchMerge");
	}
}
