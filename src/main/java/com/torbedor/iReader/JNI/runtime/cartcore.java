/*
 * Wraps a native handle, mPtr, obtained from Init, together with an epub path. Instance methods
 * pass the handle to native calls. Each native call except Init and DecodeHeader runs under the
 * class-wide lock, so calls from all instances run one at a time. After closeCart the handle is 0,
 * and later calls pass 0 to the native side.
 */
package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.JNI.JNICartCore;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

public class cartcore extends JNICartCore {
	private long mPtr = 0L;
	private String mEpubPath = null;
	/**
	 * Only stored and read in this class; it is never passed to native code.
	 */
	private boolean isTokenStatus = false;

	public cartcore(final String epubPath) {
		super();
		mPtr = Init();
		mEpubPath = epubPath;
		isTokenStatus = false;
	}

	public boolean havaEpub() {
		return FILE.isExist(mEpubPath);
	}

	public void setTokenStatus(boolean status) {
		isTokenStatus = status;
	}

	public boolean isTokenStatus() {
		return isTokenStatus;
	}

	public void closeCart() {
		synchronized (cartcore.class) {
			Close(mPtr);
			mPtr = 0L;
		}
	}

	public static String decodeHeader(String oldStr) {
		return DecodeHeader(oldStr);
	}

	public String getEpubHeader() {
		synchronized (cartcore.class) {
			return GetHeader(mPtr);
		}
	}

	public static String getEpubHeader(String oldEpubPath) {
		synchronized (cartcore.class) {
			return GetEpubHeader(oldEpubPath);
		}
	}

	public void setToken(String token) {
		synchronized (cartcore.class) {
			SetToken(mPtr, token);
		}
	}

	public int openBook(String path) {
		synchronized (cartcore.class) {
			return Open(mPtr, path);
		}
	}

	public int openBook() {
		synchronized (cartcore.class) {
			return Open(mPtr, mEpubPath);
		}
	}

	/**
	 * Stays -1 when the native call throws. A null data array throws inside the try block, so it
	 * also yields -1.
	 */
	public int decodeOnlinePage(int cid, int pid, byte[] data) {
		int ret = -1;
		try {
			synchronized (cartcore.class) {
				ret = DecodeData(mPtr, cid, pid, data, data.length);
			}
		} catch (Exception e) {
			LOG.E("cartcore", "decodeOnlinePage()-->decode fail");
		}
		return ret;
	}

	public int getImageData(int imageId, int chapterId, byte[] buffer) {
		// A null or empty buffer returns 0 without calling native code.
		if (buffer == null || buffer.length == 0) {
			return 0;
		}
		synchronized (cartcore.class) {
			return GetImageData(mPtr, imageId, buffer, buffer.length);
		}
	}

	/**
	 * Requires more than 12 bytes because bytes up to index 11 are read. Then it compares fixed
	 * values at indices 0 to 3 and 8 to 11.
	 */
	private static final boolean isWebp(byte[] buffer) {
		if (buffer == null || buffer.length <= 12) {
			return false;
		}

		if (buffer[0] != 0x52 || buffer[1] != 0x49 || buffer[2] != 0x46 || buffer[3] != 0x46 || buffer[8] != 0x57 ||
				buffer[9] != 0x45 || buffer[10] != 0x42 || buffer[11] != 0x50) {
			return false;
		}

		return true;
	}
}
