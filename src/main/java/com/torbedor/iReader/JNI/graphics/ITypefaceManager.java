/*
 * Contract that AndroidFontContext loads by reflection to turn typeface names into Typeface
 * objects and check font support.
 */
package com.torbedor.iReader.JNI.graphics;

import android.graphics.Typeface;

public interface ITypefaceManager {
	Typeface getTypeFace(String name, int style);
	boolean isHyFontSupport(String name);
	boolean isSystemFontSupport(String name);
	String getHyFontPath(String name);
}
