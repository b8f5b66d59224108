/*
 * Public class holding a private static HashMap from strings to SplashAd objects, with no methods.
 */
package app.splash;

import java.util.HashMap;

public class SplashRegistry {
    private static HashMap<String, SplashAd> cache = new HashMap<>();
}
