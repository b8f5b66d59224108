package tab;

/**
 * One tab of an online page: its title, the page it loads, and whether that page has to be loaded
 * again the next time the tab is shown (set after a login change, cleared once it is loaded).
 */
public class OnlineTab {

    private String title;
    private String url;
    private boolean needReload = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNeedReload() {
        return needReload;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }
}
