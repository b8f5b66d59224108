package com.torbedor.iReader.Plug.Tts;

/**
 * Speaking progress within the current sentence, from 0 to 1.
 */
public interface ITtsPlayProgressListener {
	public void onSpeakProgress(TTSContent content, float progress);
}
