/*
 * Registers font files from a directory tree into the shared TypefaceManager map and list.
 * File.list serves only as a per-entry callback, and subdirectories are walked by listing them
 * with this same filter. A file whose name lookup throws is skipped silently.
 */
package com.torbedor.iReader.JNI.reflect;

import java.io.File;
import java.io.FilenameFilter;

class FontFileFilter implements FilenameFilter
{
	final TypefaceManager typefaceManager;
	String fontPath = null;
	String fontName = null;
	File fontFile = null;
	
	FontFileFilter(TypefaceManager manager) {
		this.typefaceManager = manager;
	}

	@Override
	public boolean accept(File dir, String filename)
	{
		File file = new File(dir, filename);
		if(file.isFile())
		{
			fontPath = dir + "/" + filename;
			try {
				fontName = typefaceManager.mCurFont.findFontName(fontPath);
				fontName = fontName.toLowerCase();
				 
				 if(fontName == null)
					 return true;
				 
				 fontFile = new File(fontPath);
				 typefaceManager.mFontFileMap.put(fontName, fontFile);
				 typefaceManager.mFontList.add(fontName);
			} catch (Exception e) {
			}
		} else {
			// This recursion reuses this instance, so nested entries overwrite the scratch fields
			// fontPath, fontName and fontFile.
			file.list(this);
		}
		return false;
	}
}
