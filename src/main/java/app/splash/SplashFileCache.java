/*
 * Synchronized static map from target file path to the SplashAd downloading it, used as an
 * in-progress marker. putEntry keeps the first ad for a path and ignores later ones.
 */
package app.splash;

import java.util.HashMap;

class SplashFileCache {
    private static HashMap<String, SplashAd> entries = new HashMap<>();

    public SplashFileCache() {
    }

    public static synchronized void putEntry(String path, SplashAd entry) {
        if (!entries.containsKey(path)) {
            entries.put(path, entry);
        }
    }

    public static synchronized void removeEntry(String path) {
        if (entries.containsKey(path)) {
            entries.remove(path);
        }
    }

    public static synchronized boolean hasEntry(String path) {
        return entries.containsKey(path);
    }
}
