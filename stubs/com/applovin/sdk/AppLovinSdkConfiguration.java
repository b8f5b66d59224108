// Stand-in for the AppLovin MAX SDK (ads are not rebuilt here): loads no ad and reports no fill through the listeners.
package com.applovin.sdk;

/** What the SDK learned at start; this stand-in learns nothing. */
public interface AppLovinSdkConfiguration {
    String getCountryCode();
}
