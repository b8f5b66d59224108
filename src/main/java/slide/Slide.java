/*
 * Serializable model of one sidebar entry: names, links, icon, an on-demand list of plugins and an
 * active or inactive state. The plugin accessors treat a list that was never created the same as
 * an empty one.
 */
package slide;

import java.io.Serializable;
import java.util.ArrayList;

public class Slide implements Serializable {
    public static final long serialVersionUID = 7079638521683611035L;

    public String name;
    public String showName;
    public String slideId = "";
    public String url;
    public String introduce;
    public String iconUrl;

    public boolean embedded;
    public boolean hidden = false;
    public ArrayList<Plugin> plugins;
    public static final int STATE_INACTIVE = 0;
    public static final int STATE_ACTIVE = 1;
    /**
     * Defaults to 0, which equals STATE_INACTIVE, until something assigns STATE_ACTIVE.
     */
    public int state;

    public Slide(String name, String showName, String iconUrl) {
        this.name = name;
        this.showName = showName;
        this.iconUrl = iconUrl;
    }

    public Slide(String name, String url, String iconUrl, boolean embedded) {
        // Passes an empty show name, and the icon goes to the third parameter of the
        // three-argument constructor.
        this(name, "", iconUrl);
        this.url = url;
        this.embedded = embedded;
    }

    public Slide(String name, String icon, String showName, String url, String introduce, String id) {
        this(name, showName, icon);
        this.url = url;
        this.introduce = introduce;
        this.slideId = id;
        // Repeats the icon assignment already made by the chained constructor, so iconUrl ends up
        // equal to icon either way.
        this.iconUrl = icon;
    }

    public void addPlugin(Plugin plugin) {
        // The list is created on the first add, so plugins stays null for a slide that never
        // receives a plugin.
        if (plugins == null) {
            plugins = new ArrayList<>();
        }
        plugins.add(plugin);
    }

    public boolean isActive() {
        return state == STATE_ACTIVE;
    }

    /**
     * 是否插件集合为空
     */
    public boolean isPluginsEmpty() {
        return plugins == null || plugins.isEmpty();
    }

    /**
     * 获取插件个数
     */
    public int getPluginCount() {
        return plugins == null ? 0 : plugins.size();
    }

    /**
     * 获取插件
     */
    public Plugin getPlugin(int index) {
        if (isPluginsEmpty()) {
            return null;
        }
        // Out-of-range indices return null instead of throwing; with two plugins, index 2 or -1
        // both yield null.
        if (index >= 0 && index < getPluginCount()) {
            return plugins.get(index);
        }
        return null;
    }
}
