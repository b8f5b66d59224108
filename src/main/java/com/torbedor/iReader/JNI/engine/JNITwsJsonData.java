/*
 * Carries audio and paragraph details plus a list of sentence nodes; the ints stay 0 and the list
 * stays null until the setters run. setSentenceNodeList stores the given list itself, not a copy.
 */
package com.torbedor.iReader.JNI.engine;

import java.util.List;

public class JNITwsJsonData {
	public int audioBid;
	public int audioChapId;
	public int startTime;
	public int endTime;
	public int paraId;
	public int paraIndex;
	public List<JNITwsSentenceData> sentence_node_list;

	public void setAudioInfo(int audioBid, int audioChapId, int startTime, int endTime, int paraId, int paraIndex) {
		this.audioBid = audioBid;
		this.audioChapId = audioChapId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.paraId = paraId;
		this.paraIndex = paraIndex;
	}

	public void setSentenceNodeList(List<JNITwsSentenceData> sentenceNodeList) {
		sentence_node_list = sentenceNodeList;
	}
}
