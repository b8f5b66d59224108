/*
 * Sortable option carrying a key, group, label, value, name and description, plus a rank and a
 * priority. The rank starts at LEVEL_NONE, which is -1. Ordering depends on priority alone.
 * SORT_MID and SORT_TWO share the value 2.
 */
package ia;

public class SortOrder implements Comparable<SortOrder> {
    public static final int LEVEL_NONE = -1;
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;

    public static final int FIRST = 0;
    public static final int SECOND = 1;

    public static final int SORT_ZERO = 0;
    public static final int SORT_ONE = 1;
    public static final int SORT_MID = 2;
    public static final int SORT_TWO = 2;
    public static final int SORT_THREE = 3;


    public String key;
    public int priority; // 排序权重，用于 compareTo，默认 0
    public int rank = LEVEL_NONE;
    public String group;
    public String label;
    public String value;
    public String name;
    public String description;

    @Override
    public int compareTo(@androidx.annotation.NonNull SortOrder o) {
        // Ascending by priority: with this.priority 5 and o.priority 2, p < priority gives 1, so
        // this sorts after o. Equal priorities give 0 whatever the other fields hold.
        int p = o.priority;
        if (p > priority) return -1;
        if (p < priority) return 1;
        return 0;
    }
}
