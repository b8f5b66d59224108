/*
 * Class-wide registry of which string keys are marked: mark stores STATE_MARKED, unmark removes
 * the entry, and isMarked checks for that value. Keys rejected by StringUtil.isNullString are
 * ignored, and every method locks on the class.
 */
package updater;

import java.util.LinkedHashMap;

import util.StringUtil;

public class KeyStateRegistry {
    public static final int STATE_MARKED = 6;
    public static final boolean ENABLED = true;
    public static final LinkedHashMap<String, Integer> stateMap = new LinkedHashMap<String, Integer>();

    public static synchronized void mark(String key) {
        if (StringUtil.isNullString(key)) {
            return;
        }
        stateMap.put(key, STATE_MARKED);
    }

    public static synchronized void unmark(String key) {
        if (StringUtil.isNullString(key)) {
            return;
        }
            stateMap.remove(key);
    }

    public static synchronized boolean isMarked(String key) {
        if (StringUtil.isNullString(key)) {
            return false;
        }
        if (stateMap.containsKey(key)) {
            // The == unboxes the stored Integer, so the comparison tests value equality.
            return stateMap.get(key) == STATE_MARKED;
        }
        return false;
    }
}
