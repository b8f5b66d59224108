// Stand-in for an ad SDK (ads are not rebuilt here): Facebook Audience Network's build flags; this SDK build is a release one.
package com.facebook.ads;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
