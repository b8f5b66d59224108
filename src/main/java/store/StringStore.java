/*
 * Declares a string store supporting clear, remove, single or set puts, update and contains.
 */
package store;

import java.util.Set;

public interface StringStore {
    void clear();

    void remove(String oldStr);

    void put(String key, String value);

    void put(String key, Set<String> list);

    void update(String oldStr, String newStr);

    boolean contains(String oldStr);
}
