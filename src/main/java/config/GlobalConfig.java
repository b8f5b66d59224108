package config;

/**
 * Flags kept for the life of the process.
 */
public class GlobalConfig {

    /**
     * Whether the font screen may still show its "download over wifi" tip; cleared once the tip has
     * been shown, so it appears at most once per process.
     */
    public static boolean showWifiDownloadTip = true;
}
