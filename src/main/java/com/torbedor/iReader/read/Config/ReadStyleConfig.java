/*
 * Holds a reading text style (name, thumbnail, and line, paragraph and indent spacing) together
 * with device-dependent spacing defaults. Every construction, done only by load(), rewrites the
 * static defaults from DeviceInfor.getScreenSize(). That way the line and paragraph fallbacks
 * load() uses follow the current screen size. The other statics (page padding, scale, indent
 * factor, line-space factor) are public for other code to read. load() reads from a named
 * SharedPreferences file, and save() writes the same five keys to a stream through
 * Util.saveSetting.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

public class ReadStyleConfig{
	/**
	 * Overwritten by the constructor, so these initial values only matter before the first load().
	 */
	private static float defaultLineSpace  = 0.22f;		//行间距
	private static float defaultSectSpace  =0.5f;		//段间距
	public static float defaultLineSpaceFactor = 1.2f;  
	/// 3种比例配置
	public static final float SMALL_SPACE  = 0.1f;
	public static final float LINE_SPACE_BASE  = 0.22f;
	public static final float UNIT_SCALE  = 1.0f;
	public static final float THIRD_SPACE     =  0.3f;
	public static final float HALF_SPACE     =  0.5f;
	public static final float LINE_SPACE_LARGE  = 1.2f;
	public static final float MIN_SPACE =  0.1f;
	
	public static final float LINE_SPACE_ALT  = 0.22f;     /// 行间距基准	
	public static final float SPACE_EIGHTH =  0.8f;

	public static final float SPACE_TWO_TENTHS     =  0.3f;	  
	public static final float SPACE_HALF_ALT     =  0.5f;

    public static final float LINE_SPACE_XL  = 1.2f;

	public static final float SPACE_TENTH_ALT  = 0.1f;
	public static final float SPACE_FOUR_TENTHS   =  0.4f;

	public static final float SCALE_ONE  = 1.0f;
	public static final float SPACE_THIRD_ALT     =  0.3f;
	public static final float SCALE_ONE_ALT     =  1.0f;
	public static final float LINE_SPACE_XXL  = 1.2f;
	/**
	 * These public statics start at the values below and are reassigned on every construction.
	 */
	public static float devicePagePadding = SMALL_SPACE;
	public static float deviceScale = UNIT_SCALE;	
	public static float deviceIndentFactor = THIRD_SPACE;

		public String styleName;
	public String styleThumb;
	public float lineSpace;		//行间距
	public float sectSpace;		//段间距
	public float indentChar;
 
	
	/**
	 * Only SEVEN changes the scale (0.8), and only TEN changes the line and section defaults.
	 * Every branch sets the same page padding, indent factor and line-space factor.
	 */
	private ReadStyleConfig()
	{		
		// 按屏幕尺寸设置默认间距
		switch (DeviceInfor.getScreenSize())
		{
		case THREE:
		case FOUR:
		case FIVE:
			defaultLineSpace  = LINE_SPACE_ALT; /// 行间距基准
			defaultSectSpace  = HALF_SPACE;     // sect space 
			devicePagePadding = SMALL_SPACE;
			deviceScale       = UNIT_SCALE;
			deviceIndentFactor = THIRD_SPACE;
			defaultLineSpaceFactor = LINE_SPACE_LARGE;
			break;
		case SEVEN:
			defaultLineSpace  = LINE_SPACE_ALT; /// 行间距基准
			defaultSectSpace  = HALF_SPACE;     // sect space 
			devicePagePadding = SMALL_SPACE;
			deviceScale       = SPACE_EIGHTH;
			deviceIndentFactor = THIRD_SPACE;
			defaultLineSpaceFactor = LINE_SPACE_LARGE;
			break;
		// For example, on a TEN screen with no stored keys, load() gives lineSpace 0.4 and
		// sectSpace 1.0, versus 0.22 and 0.5 on other sizes.
		case TEN:
			defaultLineSpace  =  SPACE_FOUR_TENTHS;
			defaultSectSpace  =  UNIT_SCALE;
			devicePagePadding = SMALL_SPACE;	// 0.1
			deviceScale       = UNIT_SCALE; //1.0
			deviceIndentFactor = THIRD_SPACE;
			defaultLineSpaceFactor = LINE_SPACE_LARGE;
			break;
		default:
            defaultLineSpace  = LINE_SPACE_ALT; /// 行间距基准
			defaultSectSpace  = HALF_SPACE;     // sect space 
			devicePagePadding = SMALL_SPACE;
			deviceScale       = UNIT_SCALE;
			deviceIndentFactor = THIRD_SPACE;
			defaultLineSpaceFactor = LINE_SPACE_LARGE;
			break;
		}
	}
	
	public static final ReadStyleConfig load(String fileName)
	{
		// The constructor must run before the getFloat calls below, because they read the defaults
		// it has just recomputed.
		ReadStyleConfig config = new ReadStyleConfig();

		SharedPreferences pref = APP.getAppContext().getSharedPreferences(fileName, APP.getMultiProcessMode());
		String styleName = pref.getString("StyleName", "@string/custom");
		config.styleName = APP.getStringOrDefault(styleName,styleName);
		config.styleThumb = pref.getString("StyleThumb", null);
		config.lineSpace = pref.getFloat("LineSpace", defaultLineSpace);
		config.sectSpace  = pref.getFloat("SectSpace", defaultSectSpace);
		// The indent falls back to a fixed 2 whatever the screen size; deviceIndentFactor plays no
		// part here.
		config.indentChar = pref.getFloat("IndentChar", 2f);

		return config;
	}

	/**
	 * Writes the same key names load() reads; the stream format is whatever Util.saveSetting
	 * produces.
	 */
	public void save(OutputStream os) throws IOException {
		Util.saveSetting(os, "StyleName", styleName);
		Util.saveSetting(os, "StyleThumb", styleThumb);
		Util.saveSetting(os, "LineSpace", lineSpace);
		Util.saveSetting(os, "SectSpace", sectSpace);
		Util.saveSetting(os, "IndentChar", indentChar);
	}
}
