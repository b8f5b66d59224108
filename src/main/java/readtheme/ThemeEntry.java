/*
 * A theme entry with order, priority, weight, path, key and name, which sorts by ascending
 * priority.
 */
package readtheme;

public class ThemeEntry implements Comparable<ThemeEntry>{

    public int order;
    public int priority;
    public float weight;

    public String path;
    public String key;
    public String name;

    @Override
    public int compareTo(ThemeEntry another) {
        return ThemeEntry.this.priority - another.priority;
    }
}
