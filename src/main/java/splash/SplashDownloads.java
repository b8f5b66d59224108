/*
 * Tracks splash files being downloaded, keyed by file path; the synchronized methods guard the
 * shared map, and put keeps the first entry for a key.
 */
package splash;

import java.util.HashMap;

public class SplashDownloads {
	public static HashMap<String, SplashData> readings = new HashMap<String, SplashData>();

	synchronized public static void put(String key, SplashData data) {
		if (!readings.containsKey(key)) {
			readings.put(key, data);
		}
	}

	synchronized public static void remove(String key) {
		readings.remove(key);
	}

	synchronized public static boolean contains(String key) {
		return readings.containsKey(key);
	}
}
