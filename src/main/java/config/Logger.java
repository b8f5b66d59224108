/*
 * Writes messages at error level, tagged with StatManager's simple name, gated by a flag read once
 * from StatManager's config when the class loads.
 */
package config;

import android.util.Log;

import stat.StatManager;

public class Logger {

    public static final String TAG = StatManager.class.getSimpleName();

    public static boolean enabled = StatManager.getInstance().getConfig().isInverted();

    public static void log(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }

}
