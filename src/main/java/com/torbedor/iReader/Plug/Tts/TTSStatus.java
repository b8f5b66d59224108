package com.torbedor.iReader.Plug.Tts;

/**
 * State of the TTS player.
 */
public enum TTSStatus {
	Play,
	Pause
}
