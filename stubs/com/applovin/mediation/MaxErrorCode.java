// Stand-in for the AppLovin MAX SDK (ads are not rebuilt here): loads no ad and reports no fill through the listeners.
package com.applovin.mediation;

public final class MaxErrorCode {
    public static final int NO_FILL = 204;

    private MaxErrorCode() {
    }
}
