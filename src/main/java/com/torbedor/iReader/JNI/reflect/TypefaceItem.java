/*
 * Pairs a Typeface with a File; the empty constructor leaves both null.
 */
package com.torbedor.iReader.JNI.reflect;

import android.graphics.Typeface;

import java.io.File;

public class TypefaceItem 
{
	public Typeface tf;
	public File file;
	
	public TypefaceItem()
	{
		
	}
}
