/*
 * Declares hooks for a position merge: one supplies the request positions, the others receive
 * per-page results, failures and completion.
 */
package com.torbedor.iReader.JNI.tuya;

import java.util.List;

public interface JNISnapshootPosMergeCallback 
{
	List<JNISnapshootRequestPos> onLoadRequestPos();
	void onMergePosAdd(String sPagePos, String[] stTuyaIDs);//stTuyaIDs 为空则为查询失败
	void onMergePosFail(String pagePos);
	void onMergePosFinish();
}
