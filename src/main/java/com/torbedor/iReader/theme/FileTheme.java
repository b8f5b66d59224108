/*
 * Holds a skin selection and its version. Colour lookups go to the app's own resources, and the
 * drawable and bitmap lookups return null. initVersion stores the current version, passes it to
 * VolleyLoader and ThemeColors, and creates the shared colors and typedValue if missing.
 * initThemeVersion reports whether that stored version is "3", so it depends on an earlier
 * initVersion call.
 */
package com.torbedor.iReader.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;

import java.io.File;

public final class FileTheme extends AbsTheme {
					
	private ThemeColors colors; 
			
	public FileTheme(String themeName, Context context) {
		this.themeName = themeName;
		this.context = context;
		colors = new ThemeColors();
		hasSkinFile();
	}
	
	/**
	 * True only when the skins directory path is non-empty and exists on disk. The constructor
	 * calls it but does not keep the result.
	 */
	private boolean hasSkinFile() {

		String path = PATH.getSkinsDir();
		if (path != null && !path.equals("")) {
			File file = new File(path);
			if (file.exists())
				return true;
			return false;
		}
		return false;
	}
	
	@Override
	public boolean isCurrDefaultSkin( String skinName ) {
		return (themeName == null || themeName.equals(skinName));
	}

	private Drawable createDrawable(String path, int id) {
		return null;
	}

	@Override
	public boolean isNinePath(int resId){
		return is9PathDrawble(resId);
	}

	@Override
	public boolean isXMLDrawable( int resId ){
		return isXmlDrawble(resId);
	}
	
	@Override
	public boolean loadThemeCheckXML(int resId){
		return false;
	}

	@Override
	public Drawable theme(int res) {
		return null;
	}

	@Override
	public Drawable loadDrawable(int res) {
		return null;
	}

	@Override
	public int loadColor(int id) {
		return APP.getResources().getColor(id);
	}

	@Override
	public void initVersion(String version) {
		VolleyLoader.getInstance().setThemeVersion( version );
		mCurrThemeVersion = version;
		if (colors == null) {
			colors = new ThemeColors();
		}
		if (typedValue == null) {
			typedValue = new TypedValue();
		}
		colors.loadVersion(mCurrThemeVersion);
	}

	@Override
	public boolean initThemeVersion(String version) {
		if (colors == null) {
			colors = new ThemeColors();
		}
		if (colors == null) {
			colors = new ThemeColors();
		}
		if (typedValue == null) {
			typedValue = new TypedValue();
		}
		colors.loadThemeVersion(version);
		
		if ("3".equals(mCurrThemeVersion)) {
			return true;
		} else {
			return false;
		}
	}
	


	@Override
	public void doSkin(String skinURL) {
	}
	
	@Override
	public Bitmap getBitmapByNoState(int id) {
		return null;
	}

	@Override
	public Bitmap getBitmapByNoState160(int id) {
		return null;
	}
}
