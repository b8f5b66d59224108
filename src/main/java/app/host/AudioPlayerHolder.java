/*
 * Holds one shared MediaPlayer behind a lazily created singleton. getPlayer creates the player on
 * demand. release stops and frees it, then nulls the field so the next getPlayer builds a new one.
 * isPlaying reports false when no player exists.
 */
package app.host;

import android.media.MediaPlayer;

/**
 * 单例持有 MediaPlayer
 */
public class AudioPlayerHolder {
    public MediaPlayer mediaPlayer;

    /** 唯一实例 */
    public static AudioPlayerHolder instance;

    /**
     * 单例
     */
    public static AudioPlayerHolder getInstance() {
        if(instance == null) {
            synchronized (AudioPlayerHolder.class) {
                // The second null check inside the lock keeps two threads that both passed the
                // outer check from each creating an instance.
                if(instance == null) instance = new AudioPlayerHolder();
            }
        }
        return instance;
    }

    /**
     * 获取含有的 MediaPlayer. 如果为空, 则新建 MediaPlayer 返回.
     */
    public MediaPlayer getPlayer() {
        if(mediaPlayer == null) mediaPlayer = new MediaPlayer();
        return mediaPlayer;
    }

    /**
     * 释放资源
     */
    public void release() {
        if(mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        if(mediaPlayer == null) return false;
        else return mediaPlayer.isPlaying();
    }
}
