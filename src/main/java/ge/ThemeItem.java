package ge;

/**
 * 键值对
 *
 */

public final class ThemeItem implements Comparable<ThemeItem> {
    /**
     * Plain key/value pair; fields are public, so the accessors are optional.
     */
    public String key;
    public String value;

    /**
     * A reading theme, style or layout as ConfigMgr lists it: file is the theme file's name
     * without its suffix, name its display name, thumb its thumbnail, weight its sort order.
     */
    public String file;
    public String name;
    public String thumb;
    public int weight;

    /**
     * Ascending weight, so the user theme (weight -1000) comes first.
     */
    @Override
    public int compareTo(ThemeItem another) {
        return Integer.compare(weight, another.weight);
    }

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
