package com.torbedor.iReader.JNI.tuya;

import java.util.List;

/**
 * Storage bridge for tuya notes. It loads notes by ID and saves or deletes them.
 */
public interface JNITuyaDataLoader 
{
	//return data need get valid and data != null
	List<JNITuyaNote> requestLoadTuyaNote(String[] tuyaIDs);
	/**
	 * One call saves the changed notes and removes deletedTuyaIDS, with tuyaIDs passed alongside
	 * both.
	 */
	void requestSaveTuyaNote(JNITuyaNote[] tuyaDatas, String[] deletedTuyaIDS, String[] tuyaIDs);
}
