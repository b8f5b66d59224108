/*
 * A navigation item holding a display name, a url and either a nesting level or a folder flag,
 * depending on which constructor is used; PARENT is a shared ".." marker.
 */
package e8;

/**
 * 导航目录实体。
 */
public final class NavigationEntry {
    public static final NavigationEntry PARENT = new NavigationEntry("..", "..", false);
    public String name;
    public String url;
    /**
     * 目录层级。
     */
    public int level;
    /**
     * 是否是文件夹
     */
    public boolean folder;

    public NavigationEntry(String name, String url, int level) {
        this.name = name;
        this.url = url;
        this.level = level;
    }

    public NavigationEntry(String name, String url, boolean isFolder) {
        this.name = name;
        this.url = url;
        this.folder = isFolder;
    }

    public NavigationEntry() {
    }

    public final int getLevel() {
        return level;
    }

    public final boolean isFolder() {
        return folder;
    }

    public final String getUrl() {
        return url;
    }

    public final String getName() {
        return name;
    }

    public final boolean isParent() {
        // Matches by url only, so any entry whose url is ".." counts as the parent, not just the
        // PARENT instance.
        return null != url && url.equals(PARENT.url);
    }

    @Override
    public final String toString() {
        return name;
    }
}
