// Stand-in for an ad SDK (ads are not rebuilt here): Facebook Audience Network's settings; keeps what the app sets.
package com.facebook.ads;

public final class AdSettings {
    private static boolean debugBuild;
    private static String[] dataProcessingOptions = new String[0];

    private AdSettings() {
    }

    public static void setDebugBuild(boolean debug) {
        debugBuild = debug;
    }

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options == null ? new String[0] : options.clone();
    }
}
