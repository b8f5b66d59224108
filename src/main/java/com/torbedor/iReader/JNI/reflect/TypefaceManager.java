/*
 * Keeps one process-wide table of usable fonts and turns font names into Android Typefaces.
 * refreshFonts or addNewFont fill mFontFileMap and mFontList with lowercased names. mapZYFonts
 * then adds ZY alias keys that point at the same File objects. getTypeFace looks names up there
 * and loads files through a small FIFO cache, falling back to built-in typefaces or the configured
 * family. fixZYFontName rewrites alias names in place from mFontNameMap. None of these collections
 * are synchronized.
 */
package com.torbedor.iReader.JNI.reflect;

import android.graphics.Typeface;
import android.os.Environment;

import com.torbedor.iReader.JNI.graphics.ITypefaceManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Font.FontNameReader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypefaceManager implements ITypefaceManager {

	/**
	 * Maps a lowercased alias to a lowercased target name. mapFont never overwrites an entry, so
	 * the first pairing in FONT_NAME_MAP wins and this map is never cleared.
	 */
	private HashMap<String, String> mFontNameMap = new HashMap<String, String>();
	/**
	 * Maps a lowercased real or alias name to its font file. FontFileFilter also writes to it
	 * directly.
	 */
	HashMap<String, File> mFontFileMap = new HashMap<String, File>();
	/**
	 * Names in the order they were found. Adds are not checked, so registering the same file twice
	 * lists its name twice.
	 */
	ArrayList<String> mFontList = new ArrayList<String>();

	public static final int TYPEFACE_MAX_CACHE = 10;
	private ArrayList<TypefaceItem> mTypefaceBuff = new ArrayList<TypefaceItem>();
	/**
	 * Pairs of alias and target name, both lowercased by mapFont. ZY-SERIF appears twice:
	 * mFontNameMap keeps the first target, but the file of the later target overwrites the alias
	 * in mFontFileMap when both files are present.
	 */
	public final static String[][] FONT_NAME_MAP = {
			{ "ZY-HEITI", "\u7fbf\u521b\u65d7\u9ed1" },
			{ "ZY-FANGSONG", "\u7fbf\u521b\u4eff\u5b8b" },
			{ "ZY-XIHEITI", "\u7fbf\u521b\u4e2d\u9ed1" },
			{ "ZY-KAITI", "\u7fbf\u521b\u6977\u4f53" },
			{ "ZY-SONGTI", "\u7fbf\u521b\u4e66\u5b8b\u4e8c" },
			{ "ZY-XIAOBIAOSONG", "\u7fbf\u521b\u4e2d\u5b8b" },
			{ "ZY-CODE", "Inconsolata" },
			{ "ZY-SERIF", "Palatino" },
			{ "ZY-SYMBOL", "Symbol" },
			{ "ZY-ZW-SONGTI", "\u7fbf\u521b\u4e66\u5b8b\u4e8c" },
			{ "ZY-ZW-HEITI", "\u7fbf\u521b\u65d7\u9ed1" },
			{ "ZY-LIBIAN", "\u7fbf\u521b\u5c0f\u96b6\u4e66" },
			{ "ZY-SERIF", "Lusitana" },
			{ "ZY-HANDWRITTEN", "Niconne" },
			{ "ZY-SANSSERIF-B", "Quattrocento Sans" },
			{ "ZY-SANSSERIF", "Questrial" } };

	/**
	 * Alias and absolute path pairs. refreshFonts registers only the paths that exist.
	 */
	public final static String[][] SYSTEM_FONT_NAME_MAP = {
			{ "ZY-SYSTEM", "/system/fonts/DroidSansFallback.ttf" },
			{ "ZY-CODE", "/system/font/DroidSans.ttf" },
			{ "ZY-SERIF", "/system/font/DroidSans.ttf" },
			{ "ZY-SYMBOL", "/system/font/DroidSans.ttf" } };
	FontNameReader mCurFont = new FontNameReader();

	private static final TypefaceManager mInstance = new TypefaceManager();

	public static TypefaceManager getInstance() {
		return mInstance;
	}

	private TypefaceManager() {
	}

	/**
	 * A null name is ignored. Exceptions are printed and not rethrown. Aliases are remapped
	 * afterwards so they can point at the new file.
	 */
	public void addNewFont(String fontFile) {
		try {
			String fontName = mCurFont.findFontName(fontFile);
			if (fontName == null) {
				return;
			}
			fontName = fontName.toLowerCase();
			mFontFileMap.put(fontName, new File(fontFile));
			mFontList.add(fontName);
			mapZYFonts();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both collections are cleared before the storage check, so when external storage is not
	 * mounted the method returns with no fonts and no remapped aliases. If the state query itself
	 * throws, the scan still runs.
	 */
	public void refreshFonts(final File fontsDir) {
		mFontFileMap.clear();
		mFontList.clear();

		try {
			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				return;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		if (fontsDir.exists()) {
			fontsDir.list(new FontFileFilter(this));
		}
		// System entries are added after the directory scan, so a system alias overwrites a
		// scanned font with the same lowercased name. mapZYFonts runs last so aliases can resolve
		// to either source.
		for (int i = 0; i < SYSTEM_FONT_NAME_MAP.length; i++) {
			File file = null;
			file = new File(SYSTEM_FONT_NAME_MAP[i][1]);
			if (file.exists()) {
					mFontFileMap.put(SYSTEM_FONT_NAME_MAP[i][0].toLowerCase(), file);
					mFontList.add(SYSTEM_FONT_NAME_MAP[i][0].toLowerCase());
			}
		}
		mapZYFonts();
	}

	/**
	 * mFontNameMap and the typeface cache are left intact. A cleared map makes getTypeFace skip
	 * the cache anyway.
	 */
	public void releaseFonts() {
		mFontFileMap.clear();
		mFontList.clear();
	}

	/**
	 * Returns the live list, so changes made by a caller change the manager's list.
	 */
	public List<String> getFontList() {
		return mFontList;
	}
	
	/**
	 * The map lookup is case-sensitive against lowercased keys, while the three built-in aliases
	 * match in any case.
	 */
	public boolean isSupportFont(String fontName) {
		return mFontFileMap.containsKey(fontName) || 
				fontName.compareToIgnoreCase("ZY-CODE") == 0 ||
				fontName.compareToIgnoreCase("ZY-SERIF") == 0 || 
				fontName.compareToIgnoreCase("ZY-SYMBOL") == 0;
	}
	
	/**
	 * Only the first size entries are checked, and each name is lowercased first. Unsupported
	 * slots are left untouched, so the caller must initialize fontSupport.
	 */
	public void isSupportFont(String[] fontNames, int size, boolean [] fontSupport) 
	{
		int i;
		String fontName;
		for(i=0; i< size; ++i) {
			fontName = fontNames[i].toLowerCase();
			if( mFontFileMap.containsKey(fontName) || 
					fontName.compareToIgnoreCase("ZY-CODE") == 0 ||
					fontName.compareToIgnoreCase("ZY-SERIF") == 0 || 
					fontName.compareToIgnoreCase("ZY-SYMBOL") == 0 ) {
				System.out.println("support font:" + fontName);
				fontSupport[i] = true;
			}
		}
	}

	/**
	 * Resolution order is file map with cache, then the built-in aliases, then the configured
	 * family when mEnableEpubChangeFont is set, then the style default. The cache compares File
	 * objects by reference. An alias and its target share one File object, so "zy-code" and its
	 * real name hit the same cache entry.
	 */
	@Override
	public Typeface getTypeFace(String fontName, int typefaceStyle) {
		Typeface t = null;

		if (fontName == null) {
			return Typeface.defaultFromStyle(typefaceStyle);
		}

		File file = mFontFileMap.get(fontName);
		if (file != null) {
			for (int i = 0; i < mTypefaceBuff.size(); ++i) {
				if (mTypefaceBuff.get(i).file == file)
					return mTypefaceBuff.get(i).tf;
			}
			t = addFont(fontName, file);
		}
		// Reached when the name has no file or its file failed to load.
		if (t == null) {
			if (fontName.compareToIgnoreCase("ZY-CODE") == 0) {
				t = Typeface.MONOSPACE;
			} else if (fontName.compareToIgnoreCase("ZY-SERIF") == 0) {
				t = Typeface.SERIF;
			} else if (fontName.compareToIgnoreCase("ZY-SYMBOL") == 0) {
				t = Typeface.SANS_SERIF;
			} else if (ConfigMgr.getInstance().getReadConfig().mEnableEpubChangeFont) {
				fontName = ConfigMgr.getInstance().getReadConfig().mFontFamily;
				file = mFontFileMap.get(fontName);
				if (file != null) {
					int i;
					for (i = 0; i < mTypefaceBuff.size(); ++i) {
						if (mTypefaceBuff.get(i).file == file)
							return mTypefaceBuff.get(i).tf;
					}
					t = addFont(fontName, file);
				}
				if (t == null) {
					t = Typeface.defaultFromStyle(typefaceStyle);
				}
			} else {
				t = Typeface.defaultFromStyle(typefaceStyle);
			}
		}

		return t;
	}

	/**
	 * Each name is replaced by its lowercased mapped target, or by an empty string when it has no
	 * mapping. Null entries stay null.
	 */
	public void fixZYFontName(String[] fontNames) {
		if (fontNames == null)
			return;
		for (int i = 0; i < fontNames.length; i++) {
			String fontName = fontNames[i];
			if (fontName == null)
				continue;
			fontName = fontName.toLowerCase();
			if (mFontNameMap.containsKey(fontName)) {
				fontNames[i] = mFontNameMap.get(fontName);
			} else {
				fontNames[i] = "";
			}
		}
	}

	private void mapZYFonts() {
		for (int i = 0; i < FONT_NAME_MAP.length; i++) {
			mapFont(FONT_NAME_MAP[i][0], FONT_NAME_MAP[i][1]);
		}
	}

	/**
	 * Example: mapFont("ZY-CODE", "Inconsolata") records "zy-code" to "inconsolata". If
	 * "inconsolata" has a file, "zy-code" gets that same File object.
	 */
	private void mapFont(String zyfont, String font) {
		font = font.toLowerCase();
		zyfont = zyfont.toLowerCase();
		if (!mFontNameMap.containsKey(zyfont)) {
			mFontNameMap.put(zyfont, font);
		}
		File file = mFontFileMap.get(font);
		if (file != null) {
			mFontFileMap.put(zyfont, file);
		}
	}

	/**
	 * A FIFO of at most TYPEFACE_MAX_CACHE entries. When full, the oldest item, at index 0, is
	 * removed, refilled and appended. If loading throws, null is returned and nothing is cached,
	 * so getTypeFace falls back.
	 */
	private Typeface addFont(String fontName, File file) {
		Typeface t = null;
		try {
			t = Typeface.createFromFile(file);
			if (mTypefaceBuff.size() < TYPEFACE_MAX_CACHE) {
				TypefaceItem item = new TypefaceItem();
				item.file = file;
				item.tf = t;
				mTypefaceBuff.add(item);
			} else {
				TypefaceItem item = mTypefaceBuff.remove(0);
				item.file = file;
				item.tf = t;
				mTypefaceBuff.add(item);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return t;
	}
	
	/**
	 * These three interface methods return fixed values whatever the font name.
	 */
	@Override
	public String getHyFontPath(String fontName) {
		return null;
	}

	@Override
	public boolean isSystemFontSupport(String fontName) {
		return true;
	}

	@Override
	public boolean isHyFontSupport(String fontName) {
		return false;
	}
}
