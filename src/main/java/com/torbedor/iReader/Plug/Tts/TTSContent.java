package com.torbedor.iReader.Plug.Tts;

/**
 * One sentence handed to the TTS player: its text and the book position it was read from (the
 * host's own position type, given back unchanged).
 */
public class TTSContent {
	public Object mPos;
	public String mContent;

	public TTSContent(Object pos, String content) {
		mPos = pos;
		mContent = content;
	}
}
