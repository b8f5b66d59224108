package searchmodel;

/**
 * An activity found by the search; active is true while it runs.
 */
public class ActivityItem {
    public String name;
    public long time;
    public boolean active;
    public String url;
    public String fullUrl;
}
