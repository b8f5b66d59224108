/*
 * Holds one day-reading theme: text and background colors, an optional background image, font
 * families and an info-bar color pair. load() builds an instance from a named SharedPreferences
 * file, fills missing keys with defaults, and drops an unusable background image for the custom
 * theme. save() writes the same values to a stream through Util.saveSetting, so the key strings in
 * both methods must stay identical for a saved theme to read back.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class DayThemeConfig {
	public String themeName;		//主题名字
	public String themeThumb;		//缩略图路径
	public int fontColor;
	public int bgColor;
	public boolean useBgImage;
	public boolean nightMode;
	public String bgImagePath;
	public String fontFamily;
	public int infoFontColor;
	public int infoBgColor;
	public String infoFontFamily;
	public String extraSetting;
	/**
	 * Neither load() nor save() touches this field, so a loaded config leaves it at 0.
	 */
	public int fontSizeIndex;

	/**
	 * Private, so instances come only from load().
	 */
	private DayThemeConfig() {
		
	};

	public static final DayThemeConfig load(String fileName){
		DayThemeConfig config = new DayThemeConfig();
		SharedPreferences pref = APP.getAppContext().getSharedPreferences(fileName, APP.getMultiProcessMode());
		String themeName = pref.getString("DayThemeName", "@string/custom");
		// The custom-theme check below compares this result against
		// APP.getString(R.string.custom), so the stored name has to resolve to that text for the
		// image check to run.
		config.themeName = APP.getStringOrDefault(themeName, themeName);
		config.themeThumb = pref.getString("DayThumb", null);
		config.fontColor = pref.getInt("DayFontColor", -13421773);
		config.bgColor = pref.getInt("DayBgColor", -1286);
		config.useBgImage =  pref.getBoolean("DayUseBgImg", false);
		// This key has no Day prefix, unlike its neighbours; save() uses the same name.
		config. nightMode =  pref.getBoolean("NightMode", false);
		config.bgImagePath = pref.getString("DayBgImgPath", null);
		config.fontFamily = pref.getString("DayFontFamily", null);

		config.infoFontColor = pref.getInt("DayInfoFontColor",
				-16777216);
		config.infoBgColor = pref.getInt("DayInfoBgColor", 0);
		config.infoFontFamily = pref.getString("DayInfoFontFamily", null);

		// 自定义主题的背景图不存在时，不使用背景图
		if(config.useBgImage && config.themeName.equals(APP.getString(R.string.custom))){
			// A null path, a missing file and a zero-length file are treated alike: both the flag
			// and the path are cleared, so a later save() writes the cleared values.
			File file = config.bgImagePath == null ? null : new File(config.bgImagePath);
			if(file == null || !file.exists() || file.length() <= 0){
				config.useBgImage = false;
				config.bgImagePath = null;
				}
			}

		return config;
	}

	/**
	 * Writes back every key load() reads; fontSizeIndex is never saved.
	 */
	public void save(OutputStream os) throws IOException {
		Util.saveSetting(os, "DayThemeName", themeName);
		Util.saveSetting(os, "DayThumb", themeThumb);
		Util.saveSetting(os, "DayFontColor", fontColor);
		Util.saveSetting(os, "DayBgColor", bgColor);
		Util.saveSetting(os, "DayUseBgImg", useBgImage);
		Util.saveSetting(os, "NightMode", nightMode);
		Util.saveSetting(os, "DayBgImgPath", bgImagePath);
		Util.saveSetting(os, "DayFontFamily", fontFamily);
		Util.saveSetting(os, "DayInfoFontColor", infoFontColor);
		Util.saveSetting(os, "DayInfoBgColor", infoBgColor);
		Util.saveSetting(os, "DayInfoFontFamily", infoFontFamily);

	}

}
