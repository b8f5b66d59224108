/*
 * Colour lookup for themes, answered from the application's own resources.
 */
package com.torbedor.iReader.theme;

import com.torbedor.iReader.app.APP;

import java.util.LinkedHashMap;

public class ThemeColors {
	
	private static final String TAG_THEME_COLOR = "theme_color";

	private static final String TAG_COLOR = "color";
	
	private static final String TAG_NAME = "name";
	
	private static final String TAG_VALUE = "value";
	
	private LinkedHashMap<String, Integer> colorMap;
		
	/**
	 * The name argument is not used; the colour comes only from colorId.
	 */
	public int getColor2( String name,int colorId ){
		return APP.getAppContext().getResources().getColor( colorId );
	}

	public void loadVersion( String path ) {
	}

	public void loadThemeVersion( String path ) {
	}
	
	public void putColor(String name, Integer color) {
	}

}
