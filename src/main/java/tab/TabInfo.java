package tab;

/**
 * One tab of the home screen's bottom navigation: its position, title and icon resources, the
 * fragment class it shows and the tag that names it in events.
 */
public class TabInfo {

    public final int index;
    public final int titleRes;
    public final int iconRes;
    public final Class fragmentClass;
    public final String tag;

    public TabInfo(int index, int titleRes, int iconRes, Class fragmentClass, String tag) {
        this.index = index;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
        this.tag = tag;
    }
}
