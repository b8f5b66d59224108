/*
 * Records one sentence's length and its start time.
 */
package com.torbedor.iReader.JNI.engine;

public class JNITwsSentenceData {
	public int sentenceLen;
	public int startTime;
	public JNITwsSentenceData(int sentenceLen,int time){
		this.sentenceLen = sentenceLen;
		this.startTime = time;		
	}
}
