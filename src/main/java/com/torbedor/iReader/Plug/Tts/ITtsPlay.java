/*
 * Declares a text-to-speech player contract: init supplies the listener, pushContent queues lists
 * of TTSContent to read, and the other methods drive playback, step between sentences, set voice,
 * volume, speed and online mode, and report a TTSStatus.
 */
package com.torbedor.iReader.Plug.Tts;

import java.util.List;

public interface ITtsPlay {
	

	public void init(ITtsPlayListener itpl);
	
	 /**
     * push the content which need to play
     * @param list
     */
    public abstract void pushContent(List<TTSContent> list);
    
    /**
     * start the task of play
     */
    public abstract void notifyPlay();
    
    
    public abstract void play();
    
    public abstract void nextSentence();
    
    public abstract void preSentence();
    
    public abstract void setPlayProgressListener(final ITtsPlayProgressListener progressListener);
    
    public abstract void pause();
    
    public abstract void resume();
    
    public abstract void stop();
    
    public abstract void clear();
    
    public abstract void cancel(boolean auto);
    
    public abstract void setTTSMode(boolean isOnlineMode);
    
    public abstract void setVoice(String voice);
    public abstract void setVolume(int volume);
    public abstract void setSpeed(int speed);
    
    public abstract TTSStatus getStatus();
}
