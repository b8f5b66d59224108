/*
 * Keeps one static map from string keys to splash data entries.
 */
package splash;

import java.util.HashMap;

public class SplashCache {
	public static HashMap<String, SplashData> readings = new HashMap<String, SplashData>();
}
