/*
 * Keeps a map from a type string to an integer id: put creates the map on first use, and get
 * returns -1 when the map is absent or empty or holds no value for the key.
 */
package od;

import java.util.HashMap;
import java.util.Map;

public class MagicIdMap {


    public static final String MAGIC_ID_KEY = "magicId";

    public BookType type;
    public Map<String, Integer> values;
    public int count;
    public int lastId;

    public enum BookType {
        EBK3, MAGIC
    }

    public void put(String type, Integer magicId) {
        if (values == null) {
            values = new HashMap<>();
        }
        values.put(type, magicId);
    }

    /**
     * Returns -1 as the not-found value, so a caller cannot tell a missing key from an id stored
     * as -1.
     */
    public int get(String type) {
        if (values == null || values.isEmpty()) {
            return -1;
        }
        Integer value = values.get(type);
        return value == null ? -1 : value;
    }

}
