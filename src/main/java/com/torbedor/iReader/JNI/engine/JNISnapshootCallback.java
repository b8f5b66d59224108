package com.torbedor.iReader.JNI.engine;

import android.graphics.Bitmap;

/**
 * Results of snapshot requests. A success may answer several request ids with one bitmap, while a
 * failure reports a single id.
 */
public interface JNISnapshootCallback {


	/**
	 * 返回快照图片
	 * @param requestIds 请求对象的id
	 * @param bitmap 快照图片
	 */
	void onSnapshootLoadSucess(long[] requestIds, Bitmap bitmap);
	
	void onSnapshootLoadFail(long requestId);
}
