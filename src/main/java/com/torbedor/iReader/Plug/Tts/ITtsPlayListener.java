/*
 * Declares the callbacks a text-to-speech player raises on init results, requests for more text,
 * errors, status changes and content progress.
 */
package com.torbedor.iReader.Plug.Tts;

public interface ITtsPlayListener {
	/**
	 * Each flag is a distinct bit, so the flag passed to onInitComplete can OR them together:
	 * volume plus speed gives 0x0005.
	 */
	public static final int FLAG_SUPPORT_VOLUME=0x0001;
	public static final int FLAG_SUPPORT_VOICE=0x0002;
	public static final int FLAG_SUPPORT_SPEED=0x0004;
	public static final int FLAG_SUPPORT_ONLINE=0x0008;
	
	public void onInitComplete(boolean success,int flag,String voices[],String voiceNames[],String speeds[],String volumes[]) ;
    public void onNeedMoreContent(LoadDirction dir, TTSContent curContent);
    
    public void onError(ErrorCode errorCode);
    public void onStatusChange(TTSStatus status);
    public void onContentChange(TTSContent content);
    public void onContentComplete(TTSContent content);
}
