/*
 * Extends the native layout core. For fine-typeset books it adjusts config flags and the effect
 * mode before passing them up. It also tracks auto-scroll state and builds a Book_Property lazily
 * from the current book info.
 */
package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.iReader.JNI.ui.JNIGLRender;
import com.torbedor.iReader.read.Config.ConfigMgr;

public class LayoutCore extends core {

	public boolean mIsAutoScrolling;
	private Book_Property mBookProperty = null;
	private boolean mFineBook;// 精排本,不支持动画（不兼容切换动画），长网页模式
	private int currentEffectMode;

	public LayoutCore(JNIGLRender renderObject) {
		super(renderObject);
	}
	
	/**
	 * 设置精排本
	 * 
	 * @param isFineBook
	 */
	public void setFineBook(boolean isFineBook) {
		mFineBook = isFineBook;
	}

	/**
	 * 外界要判断是否是精排本
	 * 
	 * @return
	 */
	public boolean isFineBook() {
		return mFineBook;
	}

	@Override
	public void setConfigEnableFlag(int flag) {
		// Example with flag 0x203: a fine book clears 0x2 to get 0x201, then sets 0x10 and 0x20 to
		// get 0x231. A normal book clears 0x200 to get 0x3.
		int enableEffectFlag = flag;
		if (mFineBook) {
			// 精排本禁用繁简转换支持精排 + 支持图文混排
			enableEffectFlag = (flag & (~0x2)) | 0x10 | 0x20;
		} else {
			// 普通本连续模式，禁用图片精排
			enableEffectFlag = flag & (~0x200);
		}
		super.setConfigEnableFlag(enableEffectFlag);
	}

	@Override
	public void setConfigEffectMode(int mode) {
		// Mode 3 becomes 1 for fine books or when the read config's mIsVLayout is set. The stored
		// value is the one passed up, so getcurrentEffectMode reports the substituted mode.
		if (isFineBook() || ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
			if (mode == 3) {
				mode = 1;
			}
		}
		currentEffectMode = mode;
		super.setConfigEffectMode(mode);
	}

	public int getcurrentEffectMode() {
		return currentEffectMode;
	}
	
	
	public boolean appendChap(String filename, int format) {
		
		// Format 5 goes to appendEpub. Every other format goes to appendChap with a null second
		// argument.
		if (format == 5) 
			return super.appendEpub(filename);
		else 
			return super.appendChap(filename, null);
	}

	@Override
	public void onTryStartAutoScroll() {
		// The flag is set before the superclass call, so it is already true while that call runs.
		mIsAutoScrolling = true;
		super.onTryStartAutoScroll();
	}

	@Override
	public void onStopAutoScroll() {
		mIsAutoScrolling = false;
		super.onStopAutoScroll();
	}

	/**
	 * Built on first use and then cached; nothing in this class resets it. While getBookInfo
	 * returns null the method returns null and tries again on the next call.
	 */
	public Book_Property getBookProperty() {
		if (mBookProperty == null) {
			BookInfo bookInfo = getBookInfo();
			if (bookInfo != null) {
				mBookProperty = new Book_Property(bookInfo);
			}
		}

		return mBookProperty;
	}
	
	/**
	 * Reads a file's info without an open book. Returns null when the core finds no info.
	 */
	public static Book_Property getFileBookProperty(String filePath)
	{
		BookInfo bookInfo = core.getFileBookInfo(filePath);
		if(bookInfo == null)
			 return null;
		return new Book_Property(bookInfo);
	}
}
