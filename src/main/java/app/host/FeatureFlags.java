/*
 * Static entry point that forwards story, novel and channel queries to one shared ChannelDetector
 * created at class load.
 */
package app.host;

/**
 * 渠道与功能开关入口
 */
public class FeatureFlags {
    public static ChannelDetector channel = new ChannelDetector();

    public static boolean isStoryEnabled() {
        return channel.isStoryEnabled();
    }

    public static boolean isNovelEnabled() {
        return channel.isNovelEnabled();
    }

    public static String getChannel() {
        return channel.getChannel();
    }
}
