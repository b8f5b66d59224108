// Stand-in for an ad SDK (ads are not rebuilt here): InMobi's SDK; keeps the settings the app gives it and loads no ad.
package com.inmobi.sdk;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";

    private static LogLevel logLevel = LogLevel.NONE;

    private InMobiSdk() {
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public enum LogLevel {
        NONE, ERROR, DEBUG
    }
}
