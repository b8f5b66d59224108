/*
 * Adds audio details to positioned text; the five int fields stay 0 until setAudioInfo sets them
 * all at once.
 */
package com.torbedor.iReader.JNI.engine;

public class JNITwsContent extends JNIPositionContent {
	public int audioBid;
	public int audioChapId;
	public int startTime;
	public int endTime;
	public int paraId;

	public JNITwsContent(String content, String posStart, String posEnd) {
		super(content, posStart, posEnd);
	}

	public void setAudioInfo(int audioBid, int audioChapId, int startTime, int endTime, int paraId) {
		this.audioBid = audioBid;
		this.audioChapId = audioChapId;
		this.startTime = startTime;
		this.endTime = endTime;
		this.paraId = paraId;
	}
}
