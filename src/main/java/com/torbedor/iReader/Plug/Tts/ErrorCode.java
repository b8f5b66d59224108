package com.torbedor.iReader.Plug.Tts;

/**
 * Error reported by the TTS player through ITtsPlayListener.onError; the host shows its name.
 */
public enum ErrorCode {
    SDK_TOKEN_ERROR
}
