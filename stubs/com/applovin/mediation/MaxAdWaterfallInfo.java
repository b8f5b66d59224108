// Stand-in for the AppLovin MAX SDK (ads are not rebuilt here): loads no ad and reports no fill through the listeners.
package com.applovin.mediation;

/** The networks tried for one load; none are tried here. */
public interface MaxAdWaterfallInfo {
    String getName();
}
