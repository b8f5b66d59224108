/*
 * Mutable holder pairing one string key with one string value; the public fields and the accessors
 * share the same state.
 */
package ge;

/**
 * 键值对
 *
 */

public final class ThemeItem {
    public String key;
    public String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
