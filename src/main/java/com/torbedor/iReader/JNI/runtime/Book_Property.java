/*
 * Holds book metadata: a name, a type and a sub-type as fields, plus an Integer-keyed map of boxed
 * properties. The BookInfo constructor stores BookInfo values under the PROPERTY_KEY constants.
 * The typed getters read them back and return the caller's default when a key is missing or holds
 * a different boxed class. The forbidden-features value is a bitmask that canTextToSpeach and
 * canFanjianConversion test one bit each.
 */
package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.JNI.parser.BookInfo;

import java.util.HashMap;
import java.util.Map;

public class Book_Property { // 用于JNI回调,请不要修改本类中的属性以及函数名称
	public static final int PROPERTY_KEY_BOOK_ID = 0x0;
	public static final int PROPERTY_KEY_BOOK_AUTHOR = 0x1;
	public static final int PROPERTY_KEY_ZY_EPUB = 0x2;
	public static final int PROPERTY_KEY_ZY_EPUB_TRAIL = 0x3;

	public static final int PROPERTY_KEY_MAGAZINE_ID = 0x4; // 期刊id
	public static final int PROPERTY_KEY_MAGAZINE_NAME = 0x5; // 期刊名称
	public static final int PROPERTY_KEY_CART_CHAP_ID = 0x6; // 漫画卡片ID
	public static final int PROPERTY_KEY_FORBIDEN_FEATURES = 0xa; // 禁止的功能ID
	public static final int PROPERTY_KEY_LAYOUT_TYPE = 0xb; // 版式类型

	public static final int FORBIDEN_FLAG_TTS = 0x1; // 禁止听书
	public static final int FORBIDEN_FLAG_FJC = 0x2; // 禁止繁简转换功能

	private String mBookName;
	private int mBookType;
	private int mZYBookType;

	protected Map<Integer, Object> mPropertyMap = new HashMap<Integer, Object>();

	/**
	 * Each value is autoboxed by its BookInfo field type. The getters match the exact boxed class,
	 * so a value stored as a Long comes back from getPropertyInt as the default.
	 */
	public Book_Property(BookInfo bookInfo) {
		mBookName = bookInfo.mTitle;
		mBookType = bookInfo.mBookType;
		mZYBookType = bookInfo.mBookProperty;
		setProperty(PROPERTY_KEY_BOOK_AUTHOR, bookInfo.mAuthor);
		setProperty(PROPERTY_KEY_BOOK_ID, bookInfo.mBookID);
		setProperty(PROPERTY_KEY_ZY_EPUB, bookInfo.mIsTorbeDorEpub);
		setProperty(PROPERTY_KEY_ZY_EPUB_TRAIL, bookInfo.mIsTrail);
		setProperty(PROPERTY_KEY_MAGAZINE_ID, bookInfo.mMagaID);
		setProperty(PROPERTY_KEY_MAGAZINE_NAME, bookInfo.mMagaName);
		setProperty(PROPERTY_KEY_FORBIDEN_FEATURES, bookInfo.mProhibitFlag);
		setProperty(PROPERTY_KEY_LAYOUT_TYPE, bookInfo.mLayoutType);
		setProperty(PROPERTY_KEY_CART_CHAP_ID, bookInfo.mCartChapID);
	}

	/**
	 * The property map stays empty here, so every map-backed getter returns its default: false, 0
	 * or null.
	 */
	public Book_Property(String bookName, int bookType, int zyBookType) {
		mBookName = bookName;
		mBookType = bookType;
		mZYBookType = zyBookType;
	}

	public boolean isOnline() {
		return mBookType == 10;
	}

	public boolean isZYEpub() {
		return getPropertyBoolean(PROPERTY_KEY_ZY_EPUB, false);
	}

	public boolean isZYMagazine() {
		return mZYBookType == 1;
	}

	// 是否是试读本
	public boolean isZYEpubTrail() {
		return getPropertyBoolean(PROPERTY_KEY_ZY_EPUB_TRAIL, false);
	}

	public int getBookId() {
		return getPropertyInt(PROPERTY_KEY_BOOK_ID, 0);
	}

	public boolean isZYCartoon() {
		return mZYBookType == 2;
	}

	public int getBookType() {
		return mBookType;
	}

	public int getLayoutType() {
		return getPropertyInt(PROPERTY_KEY_LAYOUT_TYPE, 0);
	}

	public int getZYBookType() {
		return mZYBookType;
	}

	public String getBookName() {
		return mBookName;
	}

	public String getBookAuthor() {
		return getPropertyString(PROPERTY_KEY_BOOK_AUTHOR, null);
	}

	/**
	 * 获取期刊名称
	 */
	public String getBookMagazineName() {
		return getPropertyString(PROPERTY_KEY_MAGAZINE_NAME, null);
	}

	/**
	 * 获取期刊id
	 */
	public int getBookMagazineId() {
		return getPropertyInt(PROPERTY_KEY_MAGAZINE_ID, 0);
	}
	
	/**
	 * 获取漫画id
	 */
	public int getCartoonPaintId(){
		return getPropertyInt(PROPERTY_KEY_CART_CHAP_ID, 0);
	}

	/**
	 * 是否允许听书
	 */
	public boolean canTextToSpeach() {
		// Example: flag 0x3 sets both bits, so TTS and conversion are both refused. Flag 0x2
		// allows TTS only. A missing key reads as 0 and allows both.
		int flag = getPropertyInt(PROPERTY_KEY_FORBIDEN_FEATURES, 0);

		if ((flag & FORBIDEN_FLAG_TTS) != FORBIDEN_FLAG_TTS) {
			return true;
		}

		return false;
	}

	/**
	 * 是否允许繁简转换
	 */
	public boolean canFanjianConversion() {
		int flag = getPropertyInt(PROPERTY_KEY_FORBIDEN_FEATURES, 0);

		if ((flag & FORBIDEN_FLAG_FJC) != FORBIDEN_FLAG_FJC) {
			return true;
		}

		return false;
	}

	/**
	 * A put replaces any earlier value. A stored null reads back as missing.
	 */
	public void setProperty(int key, Object value) {
		mPropertyMap.put(key, value);
	}

	/**
	 * There is no numeric conversion: a Long 5 under this key yields defaultValue.
	 */
	public int getPropertyInt(int key, int defaultValue) {
		Object object = mPropertyMap.get(key);

		if (object != null && object instanceof Integer) {
			return (Integer) object;
		}
		return defaultValue;
	}

	public long getPropertyLong(int key, long defaultValue) {
		Object object = mPropertyMap.get(key);
		if (object != null && object instanceof Long) {
			return (Long) object;
		}
		return defaultValue;
	}

	public String getPropertyString(int key, String defaultValue) {
		Object object = mPropertyMap.get(key);

		if (object != null && object instanceof String) {
			return (String) object;
		}
		return defaultValue;
	}

	public boolean getPropertyBoolean(int key, boolean defaultValue) {
		Object object = mPropertyMap.get(key);

		if (object != null && object instanceof Boolean) {
			return (Boolean) object;
		}
		return defaultValue;
	}

}
